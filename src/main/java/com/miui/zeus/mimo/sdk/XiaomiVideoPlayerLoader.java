/*
 * Fetches and loads a set of native player libraries for ads that opt into the Xiaomi video
 * player, with the load done once per process. preloadVideoPlayer handles a video ad with a URL.
 * It checks whether each file in LIB_NAMES exists in a directory under the app's files dir; if any
 * is missing, it queries each library's status through MsaDiskLruCacheProxyService on a background
 * executor. loadVideoPlayer loads only when every file is present. It injects the directory into
 * the app class loader and calls System.loadLibrary for each library. The static loaded flag skips
 * later loads, and each method first lets PatchProxy supply a replacement result.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.cache.MsaDiskLruCacheProxyService;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.File;

import mimo_1011.text.codec.StringDecoder;

public final class XiaomiVideoPlayerLoader {
    public static final String CACHE_DIR_NAME;
    /**
     * Names are used three ways: as file names inside the library directory, as keys for status
     * queries, and, after rewriting, as System.loadLibrary arguments.
     */
    private static final String[] LIB_NAMES;
    private static final String LOG_TAG;
    public static final String PLAYER_DIR_NAME;
    public static final String PLAYER_SO_NAME;
    public static final String PLAYER_VERSION_NAME;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile XiaomiVideoPlayerLoader instance;
    /**
     * Static and set false at the start of each load attempt; it becomes true only after every
     * library has loaded.
     */
    private static boolean loaded;

    static {
        LIB_NAMES = new String[]{StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")};
        PLAYER_VERSION_NAME = StringDecoder.decode(new byte[]{}, "");
        PLAYER_DIR_NAME = StringDecoder.decode(new byte[]{}, "");
        PLAYER_SO_NAME = StringDecoder.decode(new byte[]{}, "");
        CACHE_DIR_NAME = StringDecoder.decode(new byte[]{}, "");
        LOG_TAG = StringDecoder.decode(new byte[]{}, "");
    }

    private XiaomiVideoPlayerLoader() {
    }

    /**
     * Static entry used by the background Runnable. It routes through PatchProxy as a static call,
     * then delegates to checkLibraryFiles.
     */
    public static boolean verifyLibraries(XiaomiVideoPlayerLoader loader, File libDir) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{loader, libDir}, null, changeQuickRedirect, true, 1961, new Class[]{XiaomiVideoPlayerLoader.class, File.class}, Boolean.TYPE);
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : loader.checkLibraryFiles(libDir);
    }

    public static XiaomiVideoPlayerLoader getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1952, new Class[0], XiaomiVideoPlayerLoader.class);
        if (proxyResult.isSupported) {
            return (XiaomiVideoPlayerLoader) proxyResult.result;
        }
        // The outer check avoids locking once the instance exists; the inner check keeps two
        // racing threads from each creating one.
        if (instance == null) {
            synchronized (XiaomiVideoPlayerLoader.class) {
                if (instance == null) {
                    instance = new XiaomiVideoPlayerLoader();
                }
            }
        }
        return instance;
    }

    // Clears the directory, then requests every library; clears it again if any request fails.
    private boolean checkLibraryFiles(File libDir) {
        boolean allAvailable = true;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{libDir}, this, changeQuickRedirect, false, 1957, new Class[]{File.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        FileUtils.deleteRecursively(libDir);
        for (String libName : LIB_NAMES) {
            // Status 0 means available, and the loop stops at the first nonzero status. With three
            // names, a nonzero second status leaves the third unqueried and the directory deleted.
            if (getLibraryStatus(libName) != 0) {
                allAvailable = false;
                break;
            }
        }
        if (!allAvailable) {
            FileUtils.deleteRecursively(libDir);
        }
        return allAvailable;
    }

    public boolean loadVideoPlayer(BaseAdInfo baseAdInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{baseAdInfo}, this, changeQuickRedirect, false, 1954, new Class[]{BaseAdInfo.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Null ads or ads not opting in get false even when the libraries are already loaded.
        if (baseAdInfo == null || !baseAdInfo.isUseXiaomiVideoPlayer()) {
            return false;
        }
        if (loaded) {
            return true;
        }
        File libDir = new File(getLibraryDir(SdkContext.getAppContext()));
        // A missing file means no load attempt and no fetch here; preloadVideoPlayer is what
        // starts the status queries.
        if (hasAllLibraries(libDir)) {
            return loadNativeLibraries(libDir);
        }
        return false;
    }

    public void preloadVideoPlayer(BaseAdInfo baseAdInfo) {
        if (PatchProxy.proxy(new Object[]{baseAdInfo}, this, changeQuickRedirect, false, 1953, new Class[]{BaseAdInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (baseAdInfo != null && baseAdInfo.isUseXiaomiVideoPlayer()) {
            String videoUrl = baseAdInfo.getVideoUrl();
            boolean videoAd = baseAdInfo.isVideoAd();
            if (!TextUtils.isEmpty(videoUrl) && videoAd) {
                File libDir = new File(getLibraryDir(SdkContext.getAppContext()));
                // All files present means nothing is scheduled.
                if (hasAllLibraries(libDir)) {
                    return;
                }
                // Runs on ThreadPools.scheduledExecutor so the deletions and status queries do not
                // block the caller.
                ThreadPools.scheduledExecutor.execute(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1962, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (XiaomiVideoPlayerLoader.verifyLibraries(XiaomiVideoPlayerLoader.this, libDir)) {
                            MimoLog.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, ""));
                        } else {
                            MimoLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, ""));
                        }
                    }
                });
            }
        }
    }

    private boolean loadNativeLibraries(File libDir) {
        boolean success = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{libDir}, this, changeQuickRedirect, false, 1955, new Class[]{File.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        try {
            // Reset first so an exception partway through leaves the flag false, even if some
            // libraries had already loaded.
            loaded = false;
            // The library directory is handed to DexInjector with the app class loader before any
            // native library is loaded.
            DexInjector.injectDex(SdkContext.getAppContext().getClassLoader(), libDir);
            for (String libName : LIB_NAMES) {
                System.loadLibrary(libName.replaceAll(StringDecoder.decode(new byte[]{}, ""), "").replaceAll(StringDecoder.decode(new byte[]{}, ""), ""));
            }
            loaded = true;
            MimoLog.logError(LOG_TAG, StringDecoder.decode(new byte[]{}, ""));
            success = true;
        } catch (Throwable e) {
            loaded = false;
            MimoLog.logError(LOG_TAG, StringDecoder.decode(new byte[]{}, ""), e);
        }
        return success;
    }

    private boolean hasAllLibraries(File libDir) {
        boolean hasAllLibraries = true;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{libDir}, this, changeQuickRedirect, false, 1956, new Class[]{File.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        for (String libName : LIB_NAMES) {
            File lib = new File(libDir, libName);
            // A directory with a library's name counts as missing, and the check stops at the
            // first missing file.
            if (!(lib.exists() && lib.isFile())) {
                hasAllLibraries = false;
                break;
            }
        }
        return hasAllLibraries;
    }

    private int getLibraryStatus(String libraryName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{libraryName}, this, changeQuickRedirect, false, 1958, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Creates a new MsaDiskLruCacheProxyService for each query; a status of 0 and any other
        // status are logged with different messages.
        int status = new MsaDiskLruCacheProxyService(SdkContext.getAppContext()).queryStatus(libraryName);
        if (status == 0) {
            MimoLog.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, "") + libraryName + StringDecoder.decode(new byte[]{}, ""));
        } else {
            MimoLog.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, "") + libraryName + StringDecoder.decode(new byte[]{}, "") + status);
        }
        return status;
    }

    public boolean isLibraryName(String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 1960, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        for (String libName : LIB_NAMES) {
            // An exact, case-sensitive comparison against each entry of LIB_NAMES.
            if (TextUtils.equals(name, libName)) {
                return true;
            }
        }
        return false;
    }

    private String getLibraryDir(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1959, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The directory sits under getFilesDir and is created with any missing parents before its
        // absolute path is returned.
        File cacheDir = new File(context.getFilesDir(), CACHE_DIR_NAME);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir.getAbsolutePath();
    }
}
