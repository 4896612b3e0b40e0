/*
 * Stores string values on disk through a DiskLruCache, reading and writing each entry's value at
 * index 0. Callers pass plain names, and toCacheKey turns every name into the cache key, so read,
 * beginEdit and the path getters address the same entry. Writing takes two steps: beginEdit opens
 * an editor and parks it in the editors map under the name, and commit(name, flag) later takes it
 * back out to commit or abort it. Failures in open, read and beginEdit become null, and failures
 * in commit come back as a CallResult failure.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import mimo_1011.text.codec.StringDecoder;

public class DiskCacheStore implements CacheStore {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final String TAG = StringDecoder.decode(new byte[]{}, "");
  private DiskLruCache diskCache;
  private String cacheDir;
  /**
   * Holds open editors keyed by the caller's plain name, not the hashed key. It is a concurrent
   * map, so beginEdit and commit can run on different threads.
   */
  private ConcurrentHashMap<String, DiskLruCache.Editor> editors = new ConcurrentHashMap<>();
  
  private DiskCacheStore() {
  }
  
  /**
   * 打开一个 DiskCache, 由 DiskLruCache 管理
   *
   * @param cacheDir     - 缓存文件放置位置, 文件夹路径
   * @param maxCacheSize - 缓存最大大小
   */
  public static DiskCacheStore open(String cacheDir, long maxCacheSize) {
    // Returns null instead of throwing when the cache cannot be opened, so callers must check the
    // result before use.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{cacheDir, new Long(maxCacheSize)}, null,
            changeQuickRedirect, true, 2341, new Class[]{String.class, long.class}, DiskCacheStore.class);
    if (result.isSupported) {
      return (DiskCacheStore) result.result;
    }
    try {
      DiskCacheStore store = new DiskCacheStore();
      store.cacheDir = cacheDir;
      store.diskCache = DiskLruCache.open(new File(cacheDir), 1, 1, maxCacheSize);
      return store;
    } catch (Exception e) {
      return null;
    }
  }
  
  private String toCacheKey(String name) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 2347,
            new Class[]{String.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    return HashUtils.digestBase64(name);
  }
  
  @Override
  public String read(String name) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 2344,
            new Class[]{String.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    // Stays null when the cache is missing, the entry is absent or reading fails.
    String val = null;
    try {
      if (diskCache == null) {
        return null;
      }
      
      DiskLruCache.Snapshot snapshot = diskCache.get(toCacheKey(name));
      if (snapshot != null) {
        val = snapshot.getString(0);
        // The snapshot is closed right after its single value is read, and then the cache is
        // flushed.
        snapshot.close();
        diskCache.flush();
      }
    } catch (Exception e) {
      MimoLog.logError(TAG, StringDecoder.decode(new byte[]{}, ""), e);
    }
    return val;
  }

  @Override
  public String getFilePath(String name) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 2345,
            new Class[]{String.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    // Gives a relative name: the hashed key plus a fixed suffix, with no directory part.
    return toCacheKey(name) + StringDecoder.decode(new byte[]{}, "");
  }

  public String getAbsolutePath(String name) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 2346,
            new Class[]{String.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    // cacheDir is concatenated as given, with no separator added, so it needs a trailing separator
    // for the result to name a file inside it.
    return cacheDir + getFilePath(name);
  }

  @Override
  public String beginEdit(String name) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 2342,
            new Class[]{String.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    try {
      if (diskCache == null) {
        return null;
      }
      
      DiskLruCache.Editor editor = diskCache.edit(toCacheKey(name));
      if (editor != null) {
        // Only the first editor registered for a name is kept; if one is already parked under this
        // name, the call returns null. On success it returns the entry's current string at index
        // 0.
        if (editors.putIfAbsent(name, editor) == null) {
          return editor.getString(0);
        }
      }
    } catch (Exception e) {
      MimoLog.logError(TAG, StringDecoder.decode(new byte[]{}, ""), e);
    }
    return null;
  }

  @Override
  public CallResult<Boolean> commit(String name, boolean flag) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{name, new Byte(flag ? (byte) 1 : (byte) 0)}, this,
            changeQuickRedirect, false, 2343, new Class[]{String.class, boolean.class}, CallResult.class);
    if (result.isSupported) {
      return (CallResult<Boolean>) result.result;
    }
    // The editor is removed before it is used, so the name can be edited again even if commit or
    // abort throws. A name with no parked editor counts as success.
    DiskLruCache.Editor editor = editors.get(name);
    editors.remove(name);
    if (editor != null) {
      try {
        // flag true publishes the written value; false discards it.
        if (flag) {
          editor.commit();
        } else {
          editor.abort();
        }
        
        if (diskCache == null) {
          return CallResult.failure(DiagnosisStep.KEY_FAIL_WHEN_DOWNLOAD_COMMIT_FILE_CACHE,
                  StringDecoder.decode(new byte[]{}, ""));
        }
        
        diskCache.flush();
      } catch (Exception e) {
        return CallResult.failure(DiagnosisStep.KEY_FAIL_WHEN_DOWNLOAD_COMMIT_FILE_CACHE,
                StringDecoder.decode(new byte[]{}, "") + e.getMessage());
      }
    }
    return CallResult.success(Boolean.TRUE);
  }
}
