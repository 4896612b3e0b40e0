/*
 * Manages video caching through a local proxy server. resolveVideoPath hands out a proxy URL for
 * playback, and preload streams the same proxy URL on a background thread and then checks the
 * resulting cache file. Finished cache files are copied into a resolved directory and recorded in
 * the shared resource cache by asyncPersist, which is reached from both preload and the
 * CacheDownloadCallback registered for playback. The downloading map, keyed by the URL digest,
 * lets resolveVideoPath stop a running preload of the same URL. Cache names come from
 * CacheKeyGenerator, and the manager is a lazily built singleton.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.URLParser;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.BufferedInputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mimo_1011.text.codec.StringDecoder;

public final class VideoCacheManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String logTag = StringDecoder.decode(new byte[]{}, "");
    /**
     * Two name suffixes that hasPartialSuffix treats as marking an unfinished cache file.
     */
    private static final String partialSuffix = StringDecoder.decode(new byte[]{}, "");
    private static final String incompleteSuffix = StringDecoder.decode(new byte[]{}, "");

    private ResourceCache storage;
    private VideoProxyServer diskCache;
    /**
     * true means a preload is streaming and false asks it to stop; a missing entry never stops
     * one. The map is concurrent because the flag is written on the caller's thread and read
     * inside the preload worker.
     */
    private Map<String, Boolean> downloading = new ConcurrentHashMap<>();//下载状态 以链接摘要为键

    private VideoCacheManager() {
        // The proxy is built with setMaxSize of 200 * 1024 * 1024 = 209,715,200 bytes and with
        // CacheKeyGenerator for names, so one URL always maps to the same cache name.
        diskCache = new VideoProxyServer.Builder(SdkContext.getAppContext()).setMaxSize(200 * 1024 * 1024L).setKeyGenerator(new CacheKeyGenerator()).build();
        storage = ResourceCacheManager.getInstance();
    }

    /**
     * 缓存管理单例
     */
    public static VideoCacheManager getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1856, new Class[0], VideoCacheManager.class);
        if (patchProxyResult.isSupported) {
            return (VideoCacheManager) patchProxyResult.result;
        }
        return ManagerHolder.getInstance();
    }

    /**
     * 是否可用状态
     */
    public boolean isReady() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1860, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return diskCache.isAvailable();
    }

    /**
     * 复制文件到缓存目录
     */
    public static void persistFile(VideoCacheManager videoCacheManager, File src, String cacheKey, boolean useMsaCache) {
        if (PatchProxy.proxy(new Object[]{videoCacheManager, src, cacheKey, new Byte(useMsaCache ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1863, new Class[]{VideoCacheManager.class, File.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        videoCacheManager.asyncPersist(src, cacheKey, useMsaCache);
    }

    /**
     * Static forwarder to hasPartialSuffix, used by CacheDownloadCallback.
     */
    public static boolean isPartialFile(VideoCacheManager videoCacheManager, File cache) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{videoCacheManager, cache}, null, changeQuickRedirect, true, 1864, new Class[]{VideoCacheManager.class, File.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return videoCacheManager.hasPartialSuffix(cache);
    }

    /**
     * 返回可用的代理视频链接
     */
    public String resolveVideoPath(String realUrl, boolean useMsaCache) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{realUrl, new Byte(useMsaCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1857, new Class[]{String.class, Boolean.TYPE}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }

        // Writing false under this URL's digest makes a running preload of the same URL leave its
        // read loop after its next chunk. The entry stays false until a later preload sets it back
        // to true.
        downloading.put(HashUtils.digestHex(realUrl), false);//停止对应链接的预加载
        // Each call registers a new callback. It deregisters itself once a complete file is handed
        // to persisting or an error arrives; partial-progress reports leave it registered.
        diskCache.fetch(new CacheDownloadCallback(useMsaCache, realUrl), realUrl);//回调注册
        return diskCache.getProxyUrl(realUrl);
    }

    /**
     * 仅返回已缓存的文件
     */
    public File getCachedFile(String realUrl) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{realUrl}, this, changeQuickRedirect, false, 1858, new Class[]{String.class}, File.class);
        if (patchProxyResult.isSupported) {
            return (File) patchProxyResult.result;
        }
        // Only a fully cached URL yields a file; anything else returns null, so callers must
        // handle the miss.
        if (diskCache.isCached(realUrl)) {
            return diskCache.getCacheFile(realUrl);
        }
        return null;
    }

    /**
     * 异步下载并缓存
     */
    public void preload(final BaseAdInfo adInfo) {
        if (PatchProxy.proxy(new Object[]{adInfo}, this, changeQuickRedirect, false, 1859, new Class[]{BaseAdInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both values are read on the caller's thread before the worker is queued, and the worker
        // uses these captured copies.
        final String url = adInfo.getVideoUrl();//真实的视频链接
        final boolean useMsaCache = adInfo.isUseMsaDiskLruCache();

        ThreadPools.executor.execute(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1865, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                String digest = HashUtils.digestHex(url);//生成一个数据摘要
                // The flag is set before streaming, so resolveVideoPath can flip it to false while
                // the loop runs.
                downloading.put(digest, true);
                // The bytes read below are only counted and then dropped; afterwards the worker
                // inspects the cache file for the URL.
                String proxyUrl = diskCache.getProxyUrl(url);//本地访问连接
                HttpURLConnection connection = null;

                try {
                    URL localUrl = new URL(proxyUrl);
                    connection = (HttpURLConnection) localUrl.openConnection();
                    // Ten-second connect and read timeouts apply. A timeout throws into the empty
                    // catch, which leaves the cache file untouched.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    //下载视频
                    BufferedInputStream inputStream = new BufferedInputStream(connection.getInputStream());
                    byte[] bytes = new byte[8192];
                    // total starts at -1 and is only compared with -1 afterwards, so it keeps that
                    // value only when the first read hits end of stream. For example, reads of
                    // 8192 and 100 bytes leave it at 8291.
                    int len, total = -1;
                    while ((len = inputStream.read(bytes)) != -1) {
                        total += len;
                        //控制停止下载
                        //1.不在下载map中 则一直下载
                        //2.在下载map中 若出现取消下载动作 则退出循环
                        Boolean flag = downloading.get(digest);
                        if (flag != null && !flag) {
                            break;
                        }
                    }

                    File file = diskCache.getCacheFile(url);//缓存的文件
                    // Nothing was read, so any file under this URL's cache name is deleted.
                    if (total == -1) {
                        //删除
                        if (file.exists()) {
                            file.delete();
                        }
                    } else {
                        // The file is persisted only when the proxy reports the URL as cached and
                        // the file exists. A stopped or partial download leaves the file where it
                        // is, without persisting it.
                        if (diskCache.isCached(url) && file.exists()) {
                            MimoLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, "") + file.getAbsolutePath());
                            persistFile(VideoCacheManager.this, file, url, useMsaCache);
                        }
                    }

                } catch (Exception e) {
                    // handle exception
                } finally {
                    // This runs on success, on failure and after an early break, so the proxy
                    // connection is released in every case.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });

        //上报事件
        String contentId = adInfo.getUpId();
        URLParser.AdConfig adConfig = adInfo.getAdConfig();
        // showTime is taken when preload is requested, not when the download ends. The event goes
        // out on the caller's thread whatever the download's outcome.
        long showTime = System.currentTimeMillis();
        AdEventReporter.reportEvent(contentId, adConfig, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), showTime, null);
    }

    /**
     * 判断缓存文件是否带有未完成的后缀
     */
    private boolean hasPartialSuffix(File file) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 1861, new Class[]{File.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Either suffix marks the file as unfinished; any other name counts as complete.
        return file.getName().endsWith(partialSuffix) || file.getName().endsWith(incompleteSuffix);
    }

    /**
     * 持久化存储
     */
    private void asyncPersist(final File src, final String cacheKey, final boolean useMsaCache) {
        if (PatchProxy.proxy(new Object[]{src, cacheKey, new Byte(useMsaCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1862, new Class[]{File.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ThreadPools.executor.execute(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1866, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // Copies the file into a directory resolved under the app context, keeping its
                    // name plus a decoded suffix. The resource-cache calls below run only when the
                    // copy succeeds.
                    String targetDir = PathResolver.resolve(SdkContext.getAppContext(), StringDecoder.decode(new byte[]{}, ""));
                    if (FileUtils.copyFile(src.getAbsolutePath(), targetDir, src.getName() + StringDecoder.decode(new byte[]{}, ""))) {
                        //管理跟表记录信息
                        storage.peekCache(cacheKey);
                        boolean cached = storage.checkCached(cacheKey, true);
                        if (cached) {
                            MimoLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, ""));
                        } else {
                            MimoLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, ""));
                        }
                    }

                    //取消原缓存
                    if (useMsaCache) {
                        String cachePath = storage.readCache(cacheKey, false);

                        if (!TextUtils.isEmpty(cachePath)) {
                            storage.removeFromCache(cacheKey);
                        }
                    }
                } catch (Throwable throwable) {
                }
            }
        });
    }

    /**
     * Builds the manager, and with it the proxy server, the first time getInstance reaches this
     * class.
     */
    public static class ManagerHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private static final VideoCacheManager instance = new VideoCacheManager();

        private ManagerHolder() {
        }

        public static VideoCacheManager getInstance() {
            return instance;
        }
    }

    /**
     * An inner class, so it can reach the manager's diskCache and helpers; resolveVideoPath
     * registers one per call for its URL.
     */
    public class CacheDownloadCallback implements DownloadListener {
        public ChangeQuickRedirect changeQuickRedirect;

        private String url;
        private boolean persist;

        public CacheDownloadCallback(boolean persist, String url) {
            this.persist = persist;
            this.url = url;
        }

        @Override
        public void onComplete(File cachedFile, String cacheKey, int percent) {
            if (PatchProxy.proxy(new Object[]{cachedFile, cacheKey, new Integer(percent)}, this, changeQuickRedirect, false, 1867, new Class[]{File.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Progress reports on unfinished files only log the percentage and keep the callback
            // registered for a later report.
            if (isPartialFile(VideoCacheManager.this, cachedFile)) {
                MimoLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, "") + percent + StringDecoder.decode(new byte[]{}, ""));
                return;
            }
            MimoLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, "") + cachedFile.getAbsolutePath() + StringDecoder.decode(new byte[]{}, "") + cacheKey);
            persistFile(VideoCacheManager.this, cachedFile, cacheKey, persist);
            // The callback deregisters after queuing the copy; asyncPersist runs on the executor,
            // so the copy may still be pending when this returns.
            diskCache.removeCallback(this, url);
        }

        @Override
        public void onError(Throwable throwable) {
            if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 1868, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                return;
            }
            MimoLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, "") + throwable.getMessage());
            // Errors also deregister the callback, and nothing is persisted.
            diskCache.removeCallback(this, url);
        }
    }

    public static class CacheKeyGenerator implements StringTransformer {
        public static ChangeQuickRedirect changeQuickRedirect;

        private CacheKeyGenerator() {
        }

        @Override
        public String transform(String url) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 1869, new Class[]{String.class}, String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            // The name is the URL's hex digest plus a decoded postfix, so the same URL always
            // gives the same name, made only of hex characters and the postfix.
            String postfix = StringDecoder.decode(new byte[]{}, "");
            return HashUtils.digestHex(url) + postfix;
        }
    }
}
