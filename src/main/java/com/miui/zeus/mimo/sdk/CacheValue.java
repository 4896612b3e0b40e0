package com.miui.zeus.mimo.sdk;

/**
 * What the video proxy knows about a source url: its length in bytes and its mime type.
 */
public class CacheValue {
    public final String url;
    /**
     * Length in bytes of the whole resource at url.
     */
    public final long length;
    public final String mime;

    public CacheValue(String url, long length, String mime) {
        this.url = url;
        this.length = length;
        this.mime = mime;
    }
}
