package com.miui.zeus.mimo.sdk;

/**
 * Turns a url into the name of its cache file.
 */
public interface StringTransformer {
    /**
     * Equal urls should give equal names, so that cached files are found again.
     */
    String transform(String url);
}
