package com.miui.zeus.mimo.sdk;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import mimo_1011.text.codec.StringDecoder;

public class VideoCacheManager2 extends ResourceCache {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static volatile VideoCacheManager2 instance = null;

    private VideoCacheManager2(CacheStore cacheStore, AbstractEventDispatcher eventDispatcher) {
        super(cacheStore, eventDispatcher);
    }

    public static void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2270, new Class[]{Context.class}, Void.TYPE).isSupported) return;
        if (instance == null) {
            synchronized (VideoCacheManager2.class) {
                if (instance == null) {
                    DiskCacheStore diskCacheStore = DiskCacheStore.open(
                            PathResolver.resolve(context, StringDecoder.decode(new byte[]{}, "")),
                            500L * 1024 * 1024);
                    FileDownloader fileDownloader = new FileDownloader();
                    instance = new VideoCacheManager2(diskCacheStore, fileDownloader);
                }
            }
        }
    }

    public static VideoCacheManager2 getInstance() {
        return instance;
    }

}
