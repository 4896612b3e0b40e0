/*
 * A KeyedCache that stores nothing: put and clear do nothing, and get always returns null.
 */
package com.miui.zeus.mimo.sdk;

public class EmptyKeyedCache implements KeyedCache {

    @Override
    public CacheValue get(String id) {
        return null;
    }

    @Override
    public void clear() {
    }

    @Override
    public void put(String id, CacheValue value) {
    }
}
