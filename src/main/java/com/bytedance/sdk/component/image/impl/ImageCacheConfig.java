package com.bytedance.sdk.component.image.impl;

/**
 * Which caches a request may look in: the engine's own ones, or every cache it knows.
 */
public class ImageCacheConfig {
    private final boolean searchAllCaches;

    /**
     * ImageEngine builds this with false.
     */
    public ImageCacheConfig(boolean searchAllCaches) {
        this.searchAllCaches = searchAllCaches;
    }

    public boolean isSearchAllCaches() {
        return searchAllCaches;
    }
}
