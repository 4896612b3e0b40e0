/*
 * Null-tolerant size, emptiness and lookup helpers for arrays, lists, maps, sets and the org.json
 * types. Each sizeOf method counts null as 0, each isXEmpty compares that size with 0 and each
 * isXNotEmpty negates isXEmpty, so null always counts as empty. The index and key getters return
 * null instead of throwing for a null container or an out-of-range index. Most methods first call
 * PatchProxy.proxy and return its result when isSupported is true.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CollectionUtils {
    /**
     * When PatchProxy reports isSupported for this redirect, the proxied methods return
     * proxy.result instead of running their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T> T getArrayItem(T[] array, int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{array, new Integer(index)}, null, changeQuickRedirect, true, 2530, new Class[]{Object[].class, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // Example: for a 3-element array, index 3 fails the check because sizeOfArray gives 3 and
        // 3 <= 3, and index -1 fails the sign check; both return null. A null element at a valid
        // index also returns null, so the result alone does not tell the two cases apart.
        if (array == null || index < 0 || sizeOfArray(array) <= index) {
            return null;
        }
        return array[index];
    }

    public static <T> T getListItem(List<T> list, int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, new Integer(index)}, null, changeQuickRedirect, true, 2528, new Class[]{List.class, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // Same range check as getArrayItem, with the size taken from sizeOfCollection; a list of 2
        // accepts only indexes 0 and 1.
        if (list == null || index < 0 || sizeOfCollection(list) <= index) {
            return null;
        }
        return list.get(index);
    }

    public static <K, V> V getMapValue(Map<K, V> map, K key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map, key}, null, changeQuickRedirect, true, 2529, new Class[]{Map.class, Object.class}, Object.class);
        if (proxy.isSupported) {
            return (V) proxy.result;
        }
        // Only a null map is guarded; the key goes straight to map.get, so whether a null key is
        // accepted depends on the Map implementation.
        if (map == null) {
            return null;
        }
        return map.get(key);
    }

    public static <T> boolean isArrayEmpty(T[] array) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{array}, null, changeQuickRedirect, true, 2533, new Class[]{Object[].class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A null array has size 0 here and therefore counts as empty.
        return sizeOfArray(array) == 0;
    }

    public static <T> boolean isArrayNotEmpty(T[] array) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{array}, null, changeQuickRedirect, true, 2537, new Class[]{Object[].class}, Boolean.TYPE);
        // The negation goes through isArrayEmpty, so a null array gives false.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : !isArrayEmpty(array);
    }

    public static boolean isCollectionEmpty(Collection collection) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{collection}, null, changeQuickRedirect, true, 2531, new Class[]{Collection.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Null and a collection of size 0 both give true.
        return sizeOfCollection(collection) == 0;
    }

    public static boolean isCollectionNotEmpty(Collection collection) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{collection}, null, changeQuickRedirect, true, 2536, new Class[]{Collection.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : !isCollectionEmpty(collection);
    }

    public static boolean isJsonArrayEmpty(JSONArray jsonArray) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonArray}, null, changeQuickRedirect, true, 2534, new Class[]{JSONArray.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Null and a JSONArray of length 0 both give true.
        return sizeOfJsonArray(jsonArray) == 0;
    }

    public static boolean isJsonArrayNotEmpty(JSONArray jsonArray) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonArray}, null, changeQuickRedirect, true, 2539, new Class[]{JSONArray.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : !isJsonArrayEmpty(jsonArray);
    }

    public static boolean isJsonObjectEmpty(JSONObject jsonObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 2535, new Class[]{JSONObject.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // JSONObject.length counts keys, so an object with no keys, or null, gives true.
        return sizeOfJsonObject(jsonObject) == 0;
    }

    public static boolean isJsonObjectNotEmpty(JSONObject jsonObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 2540, new Class[]{JSONObject.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : !isJsonObjectEmpty(jsonObject);
    }

    public static boolean isMapEmpty(Map map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 2532, new Class[]{Map.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Null and a map with no entries both give true.
        return sizeOfMap(map) == 0;
    }

    public static boolean isMapNotEmpty(Map map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 2538, new Class[]{Map.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : !isMapEmpty(map);
    }

    public static List nullToEmptyList(List list) {
        // A null list becomes the shared immutable Collections.EMPTY_LIST, and adding to it throws
        // UnsupportedOperationException; a non-null list is returned as the same instance.
        return list == null ? Collections.EMPTY_LIST : list;
    }

    public static Map nullToEmptyMap(Map map) {
        // A null map becomes the shared immutable Collections.EMPTY_MAP; any other map is returned
        // unchanged.
        return map == null ? Collections.EMPTY_MAP : map;
    }

    public static Set nullToEmptySet(Set set) {
        // A null set becomes the shared immutable Collections.EMPTY_SET; any other set is returned
        // unchanged.
        return set == null ? Collections.EMPTY_SET : set;
    }

    /**
     * Unlike the other sizeOf methods, this one does no PatchProxy check and always computes the
     * size itself.
     */
    public static <T> int sizeOfArray(T[] array) {
        if (array != null) {
            return array.length;
        }
        return 0;
    }

    public static int sizeOfCollection(Collection collection) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{collection}, null, changeQuickRedirect, true, 2524, new Class[]{Collection.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (collection != null) {
            return collection.size();
        }
        return 0;
    }

    public static int sizeOfJsonArray(JSONArray jsonArray) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonArray}, null, changeQuickRedirect, true, 2526, new Class[]{JSONArray.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (jsonArray != null) {
            // JSONArray.length counts entries, including ones that hold JSON null.
            return jsonArray.length();
        }
        return 0;
    }

    public static int sizeOfJsonObject(JSONObject jsonObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 2527, new Class[]{JSONObject.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (jsonObject != null) {
            return jsonObject.length();
        }
        return 0;
    }

    public static int sizeOfMap(Map map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 2525, new Class[]{Map.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (map != null) {
            return map.size();
        }
        return 0;
    }

    private CollectionUtils() {
    }
}
