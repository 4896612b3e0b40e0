/*
 * A process-wide ResourceCache singleton backed by a disk store capped at 500 MB and a
 * FileDownloader. init builds it once using double-checked locking, and getInstance returns null
 * until init has run.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import mimo_1011.text.codec.StringDecoder;

public class ResourceCacheManager extends ResourceCache {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * volatile ensures other threads see a fully constructed instance through the unlocked first
     * check.
     */
    private static volatile ResourceCacheManager instance = null;

    private ResourceCacheManager(CacheStore cacheStore, ResourceFetcher eventDispatcher) {
        super(cacheStore, eventDispatcher);
    }

    public static void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2270, new Class[]{Context.class}, Void.TYPE).isSupported) return;
        // Once the instance exists, later init calls are ignored, whatever context they pass.
        if (instance == null) {
            synchronized (ResourceCacheManager.class) {
                if (instance == null) {
                    DiskCacheStore diskCacheStore = DiskCacheStore.open(
                            PathResolver.resolve(context, StringDecoder.decode(new byte[]{}, "")),
                            500L * 1024 * 1024);
                    FileDownloader fileDownloader = new FileDownloader();
                    instance = new ResourceCacheManager(diskCacheStore, fileDownloader);
                }
            }
        }
    }

    public static ResourceCacheManager getInstance() {
        return instance;
    }

}
