/*
 * Holds a named, typed group of StatItem objects. put stores each one under its stat key in a
 * HashMap, where a repeated key replaces the earlier item. The items list is not touched by put.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;

public final class ItemRegistry {
   public static ChangeQuickRedirect changeQuickRedirect;
   public String name;
   public String type;
   public HashMap<String, StatItem> itemMap = new HashMap();
   public List<StatItem> items;

   public void put(String statKey, StatItem item) {
      if (!PatchProxy.proxy(new Object[]{statKey, item}, this, changeQuickRedirect, false, 2474, new Class[]{String.class, StatItem.class}, Void.TYPE).isSupported) {
         this.itemMap.put(statKey, item);
      }
   }
}
