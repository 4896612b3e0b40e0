/*
 * Parses the header block of a player's request into the target path and an optional start offset.
 * read collects lines until the first empty line or end of stream. The constructor then finds the
 * GET request line and a Range header anywhere in that text.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A GET request a player sent to the local video proxy: the path (the encoded source url) and the
 * first byte it asks for.
 */
public class ProxyRequest {
    /**
     * Only GET is accepted; the greedy group takes everything between "GET /" and " HTTP", e.g.
     * "GET /abc HTTP/1.1" gives uri "abc".
     */
    private static final Pattern REQUEST_LINE = Pattern.compile("GET /(.*) HTTP");
    /**
     * Only the start of the range is read: "Range: bytes=500-999" gives offset 500 and the end is
     * ignored, so the reply runs to the end of the resource.
     */
    private static final Pattern RANGE = Pattern.compile("[Rr]ange:\\s*bytes=(\\d+)-");

    public final String uri;
    public final long rangeOffset;
    public final boolean partial;

    public ProxyRequest(String request) {
        Matcher line = REQUEST_LINE.matcher(request);
        if (!line.find()) {
            // processSocket catches this and closes the connection without a reply.
            throw new IllegalArgumentException("Not a GET request: " + request);
        }
        this.uri = line.group(1);
        Matcher range = RANGE.matcher(request);
        this.partial = range.find();
        // Long.parseLong throws NumberFormatException when the digits exceed the long range.
        this.rangeOffset = partial ? Long.parseLong(range.group(1)) : 0;
    }

    public static ProxyRequest read(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        StringBuilder request = new StringBuilder();
        String line;
        // readLine returns null at end of stream, which TextUtils.isEmpty treats as empty, so the
        // loop also stops on a truncated request.
        while (!TextUtils.isEmpty(line = reader.readLine())) {
            request.append(line).append('\n');
        }
        return new ProxyRequest(request.toString());
    }
}
