package com.miui.zeus.mimo.sdk;

/**
 * A store of downloaded resources, keyed by their url.
 */
public interface CacheStore {
    /** The file path of the finished entry for name, or null. */
    String read(String name);

    /** The entry's file name inside the store. */
    String getFilePath(String name);

    /** Opens an entry for writing and returns the file path to write it to, or null. */
    String beginEdit(String name);

    /** Ends the edit opened by beginEdit: commits it when flag is true, aborts it otherwise. */
    CallResult<Boolean> commit(String name, boolean flag);
}
