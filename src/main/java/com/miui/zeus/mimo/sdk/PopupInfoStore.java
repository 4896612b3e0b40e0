/*
 * Persists a list of ActivatePopupInfo entries as one JSON string in a lazily created
 * PreferenceStore, beside a stored entry count and a stored long time value. savePopupList merges
 * new entries into the decoded stored list, sorts by ascending order and writes list and count
 * together; removePopup deletes one entry by id and rewrites both keys the same way. getPopupCount
 * and isPopupListEmpty read only the count, while getFirstPopup decodes the list, so both write
 * paths keep the two keys in step. Each method first asks PatchProxy and, when it reports the call
 * as supported, returns its result instead of running the body.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.activate.ActivatePopupInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mimo_1011.text.codec.StringDecoder;

public final class  PopupInfoStore {
 public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    private static final String PREFS_NAME = StringDecoder.decode(new byte[]{}, "");
    private static final String KEY_POPUP_LIST = StringDecoder.decode(new byte[]{}, "");
    private static final String KEY_POPUP_COUNT = StringDecoder.decode(new byte[]{}, "");
    private static final String KEY_LAST_TIME = StringDecoder.decode(new byte[]{}, "");
    private static PreferenceStore prefs;

    private static PreferenceStore getPrefs() {
        // The store is built from PREFS_NAME on the first call and then shared by every static
        // method.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 118, new Class[0], PreferenceStore.class);
        if (patchProxyResult.isSupported) {
            return (PreferenceStore) patchProxyResult.result;
        }
        if (prefs == null) {
            prefs = new PreferenceStore(PREFS_NAME);
        }
        return prefs;
    }

    public static void setLastTime(long j) {
        if (!PatchProxy.proxy(new Object[]{new Long(j)}, null, changeQuickRedirect, true, 119, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            getPrefs().putLong(KEY_LAST_TIME, j);
        }
    }

    public static long getLastTime() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 120, new Class[0], Long.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Long) patchProxyResult.result).longValue();
        }
        // Returns 0 when no time has been stored, including after clearPrefs.
        return getPrefs().getLong(KEY_LAST_TIME, 0);
    }

    public static void savePopupList(List<ActivatePopupInfo> list, boolean replaceSameId) {
        // Null or empty input returns at once and leaves stored data untouched. When nothing is
        // stored or the JSON cannot be decoded, getPopupList gives null, so the caller's own list
        // is sorted in place and saved, and the caller sees it reordered.
        if (!PatchProxy.proxy(new Object[]{list, Byte.valueOf(replaceSameId ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 121, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported && list != null && !list.isEmpty()) {
            int i;
            List<ActivatePopupInfo> popupList = getPopupList();
            if (popupList != null) {
                // Stored entries whose id matches an incoming entry are dropped before appending,
                // so the new copy replaces the old. Example: stored [A id1, B id2] with incoming
                // [C id1] gives [B, C]; with replaceSameId false it gives [A, B, C] and id1
                // appears twice.
                if (replaceSameId) {
                    List<ActivatePopupInfo> arrayList = new ArrayList<>();
                    for (ActivatePopupInfo activatePopupInfo : list) {
                        i = indexOfPopup(popupList, activatePopupInfo);
                        if (i != -1) {
                            arrayList.add(popupList.get(i));
                        }
                    }
                    popupList.removeAll(arrayList);
                }
                popupList.addAll(list);
                list = popupList;
            }
            // Collections.sort is stable, so entries with equal order keep their relative position
            // and stored entries stay ahead of newly added ones.
            Collections.sort(list, new Comparator<Object>() {
                public ChangeQuickRedirect changeQuickRedirect;

                public int compareOrder(ActivatePopupInfo activatePopupInfo, ActivatePopupInfo activatePopupInfo2) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activatePopupInfo, activatePopupInfo2}, this, changeQuickRedirect, false, 129, new Class[]{ActivatePopupInfo.class, ActivatePopupInfo.class}, Integer.TYPE);
                    if (patchProxyResult.isSupported) {
                        return ((Integer) patchProxyResult.result).intValue();
                    }
                    if (activatePopupInfo.getOrder() == activatePopupInfo2.getOrder()) {
                        return 0;
                    }
                    // Ascending by getOrder: for orders 3 and 1 this returns 1, so the order-1
                    // entry comes first and is what getFirstPopup returns.
                    return activatePopupInfo.getOrder() < activatePopupInfo2.getOrder() ? -1 : 1;
                }

                @Override
                public int compare(Object o1, Object o2) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 130, new Class[]{Object.class, Object.class}, Integer.TYPE);
                    if (patchProxyResult.isSupported) {
                        return ((Integer) patchProxyResult.result).intValue();
                    }
                    return compareOrder((ActivatePopupInfo) o1, (ActivatePopupInfo) o2);
                }
            });
            getPrefs().putString(KEY_POPUP_LIST, GsonHolder.getGson().toJson(list));
            // The count is written from the same list right after the JSON; it is the value
            // getPopupCount and isPopupListEmpty later read.
            getPrefs().putInt(KEY_POPUP_COUNT, list.size());
        }
    }

    /**
     * Returns null both when no JSON is stored and when decoding throws; the exception message is
     * only logged, so callers cannot tell the two cases apart.
     */
    private static List<ActivatePopupInfo> getPopupList() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 128, new Class[0], List.class);
        if (patchProxyResult.isSupported) {
            return (List) patchProxyResult.result;
        }
        List<ActivatePopupInfo> list = null;
        String string = getPrefs().getString(KEY_POPUP_LIST, null);
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            list = GsonHolder.getGson().fromJson(string, new TypeToken<List<ActivatePopupInfo>>() {
            }.getType());
        } catch (Exception e) {
            MimoLog.logError(TAG, e.getMessage());
        }
        return list;
    }

    private static int indexOfPopup(List<ActivatePopupInfo> list, ActivatePopupInfo activatePopupInfo) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{list, activatePopupInfo}, null, changeQuickRedirect, true, 125, new Class[]{List.class, ActivatePopupInfo.class}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        // Linear scan returning the first index whose id matches; null entries are skipped, and
        // TextUtils.equals also treats two null ids as a match. The target must not be null
        // because getId is called on it for each entry.
        for (int i = 0; i < list.size(); i++) {
            ActivatePopupInfo activatePopupInfo2 = list.get(i);
            if (activatePopupInfo2 != null && TextUtils.equals(activatePopupInfo2.getId(), activatePopupInfo.getId())) {
                return i;
            }
        }
        return -1;
    }

    public static int getPopupCount() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 126, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        return getPrefs().getInt(KEY_POPUP_COUNT, 0);
    }

    public static boolean isPopupListEmpty() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 127, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Uses the stored count alone and never decodes the list.
        return getPopupCount() == 0;
    }

    public static ActivatePopupInfo getFirstPopup() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 122, new Class[0], ActivatePopupInfo.class);
        if (patchProxyResult.isSupported) {
            return (ActivatePopupInfo) patchProxyResult.result;
        }
        List<ActivatePopupInfo> popupList = getPopupList();
        if (popupList == null || popupList.isEmpty()) {
            return null;
        }
        // Since the list is saved sorted by ascending order, the first non-null entry is the one
        // with the lowest order. Null comes back when nothing is stored, the JSON cannot be
        // decoded, or every entry is null.
        int i = -1;
        for (int i2 = 0; i2 < popupList.size(); i2++) {
            if (popupList.get(i2) != null) {
                i = i2;
                break;
            }
        }
        return i == -1 ? null : popupList.get(i);
    }

    public static void clearPrefs() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 123, new Class[0], Void.TYPE).isSupported) {
            // Clears the whole store, so list, count and last time are all reset.
            getPrefs().clear();
        }
    }

    public static void removePopup(ActivatePopupInfo activatePopupInfo) {
        // Returns without decoding when the stored count is 0, even if a list string is still
        // present.
        if (!PatchProxy.proxy(new Object[]{activatePopupInfo}, null, changeQuickRedirect, true, 124, new Class[]{ActivatePopupInfo.class}, Void.TYPE).isSupported && !isPopupListEmpty()) {
            List<ActivatePopupInfo> popupList = getPopupList();
            // The count said non-empty but the list is missing or undecodable, so the count is
            // reset to 0 and later calls stop trying.
            if (popupList == null || popupList.isEmpty()) {
                getPrefs().putInt(KEY_POPUP_COUNT, 0);
                return;
            }
            int indexOfPopup = indexOfPopup(popupList, activatePopupInfo);
            // Only the first entry with a matching id is removed; when none matches, nothing is
            // written.
            if (indexOfPopup != -1) {
                popupList.remove(indexOfPopup);
                getPrefs().putString(KEY_POPUP_LIST, GsonHolder.getGson().toJson(popupList));
                getPrefs().putInt(KEY_POPUP_COUNT, popupList.size());
            }
        }
    }
}
