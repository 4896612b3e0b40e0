/*
 * Immutable bundle of settings the proxy shares across urls: cache directory, size limit,
 * url-to-filename transformer, source info store and header supplier. getCacheFile places each
 * url's file directly under cacheRoot, named by keyGenerator. Two urls that transform to the same
 * name therefore share one file.
 */
package com.miui.zeus.mimo.sdk;

import java.io.File;

/**
 * Settings shared by every url the local video proxy serves.
 */
public class ProxyConfig {
    public final File cacheRoot;
    public final CacheSource.SizeLimit cacheSize;
    public final StringTransformer keyGenerator;
    public final KeyedCache sourceInfo;
    public final StringMapSupplier headerInjector;

    public ProxyConfig(File cacheRoot, long maxSize, StringTransformer keyGenerator, KeyedCache sourceInfo,
                       StringMapSupplier headerInjector) {
        this.cacheRoot = cacheRoot;
        this.cacheSize = new CacheSource.SizeLimit(cacheRoot, maxSize);
        this.keyGenerator = keyGenerator;
        this.sourceInfo = sourceInfo;
        this.headerInjector = headerInjector;
    }

    public File getCacheFile(String url) {
        return new File(cacheRoot, keyGenerator.transform(url));
    }
}
