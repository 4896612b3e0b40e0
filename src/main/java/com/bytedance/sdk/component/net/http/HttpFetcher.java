/*
 * Network client that downloads a URL with a plain GET over HttpURLConnection and returns the
 * whole body as a byte array inside an HttpResponse. Headers are read only when the request has
 * caching enabled. A malformed URL or an I/O error is logged rather than thrown. It becomes a
 * response with code 0, a null body and the exception message, so callers must check the code.
 */
package com.bytedance.sdk.component.net.http;

import android.util.Log;

import com.bytedance.sdk.component.image.NetClient;
import com.bytedance.sdk.component.image.NetRequest;
import com.xiaomi.ad.common.io.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpFetcher implements NetClient<HttpResponse> {

    @Override
    public HttpResponse<byte[]> call(NetRequest request) {
        byte[] data = null;
        InputStream is = null;
        int statusCode = 0;
        String msg = null;
        Map headers = null;
        HttpURLConnection conn = null;
        ByteArrayOutputStream bos = null;

        try {
            // real network transaction
            URL url = new URL(request.getUrl());
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // Connecting and reading may each take up to 5000 ms before failing with an
            // IOException.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.connect();
            is = conn.getInputStream();

            // The body is copied into memory 1 KB at a time; a 300 KB image takes about 300 reads
            // and is held whole.
            byte[] buffer = new byte[1024];
            bos = new ByteArrayOutputStream();
            int len;
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            data = bos.toByteArray();

            // The code 200 is set once the body has been read to the end; it is not taken from the
            // connection. An HTTP error status makes getInputStream throw, which lands in the
            // IOException branch.
            statusCode = HttpURLConnection.HTTP_OK;
            msg = "success";
            if (request.isCacheEnabled()) {
                headers = readHeaders(conn);
            }
        } catch (MalformedURLException e) {
            Log.w("InternalHttpClient", "MalformedURLException:" + e.getMessage());
            msg = e.getMessage();
        } catch (IOException e) {
            Log.w("InternalHttpClient", "IOException:" + e.getMessage());
            msg = e.getMessage();
        } finally {
            // Closing quietly keeps a close failure from replacing the response; either stream may
            // still be null if the failure came earlier.
            StreamUtils.closeQuietly(is);
            StreamUtils.closeQuietly(bos);
        }
        return new HttpResponse<byte[]>(statusCode, data, msg, headers);
    }

    /**
     * Keeps only the first value of each header name, so two Set-Cookie lines yield one entry.
     * HttpURLConnection also reports the status line under a null key, which the HashMap accepts.
     */
    private Map<String, String> readHeaders(HttpURLConnection conn) {
        Map headers = new HashMap();
        // read headers
        Map<String, List<String>> hs = conn.getHeaderFields();
        List<String> list = null;
        for (String k : hs.keySet()) {
            list = hs.get(k);
            if (list != null && list.size() > 0) {
                headers.put(k, list.get(0));
            }
        }
        return headers;
    }

}
