/*
 * Holds one ad entry's fields and a map of stat items keyed by string. putItem is the only method:
 * it stores an item in the map unless the call is taken over by PatchProxy.proxy.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;

public final class AdData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ClickInfo clickInfo;
    public List<StatItem> items;
    public int kind;
    public int status;
    public String title;
    public String url;
    public HashMap<String, StatItem> itemMap = new HashMap<>();

    public void putItem(String key, StatItem item) {
        if (PatchProxy.proxy(new Object[]{key, item}, this, changeQuickRedirect, false, 2457, new Class[]{String.class, StatItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // A key that is already present has its item replaced. The separate items list is not
        // touched.
        this.itemMap.put(key, item);
    }
}
