/*
 * Process-wide registry of StateChangeListener objects held only through WeakReferences, so
 * registering one does not keep it alive. notifyListeners first prunes entries whose referent was
 * collected, then calls onStateChanged on each live listener in the order it was added. The single
 * instance lives in InstanceHolder and is created when that nested class is first initialised.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class WeakListenerRegistry {
   public static ChangeQuickRedirect changeQuickRedirect;
   private final List<WeakReference<StateChangeListener>> listeners = new ArrayList();

   private void removeDeadReferences() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1850, new Class[0], Void.TYPE).isSupported) {
         // removeAll deletes every list element equal to a member, and WeakReference uses identity
         // equality. For example, [r1 live, r2 cleared, null] gives garbageRef [null, r2] and
         // leaves [r1].
         List<WeakReference<StateChangeListener>> garbageRef = new ArrayList();
         // also drops null entries from the list
         garbageRef.add(null);

         for(int i = 0; i < this.listeners.size(); ++i) {
            WeakReference<StateChangeListener> reference = this.listeners.get(i);
            if (reference != null) {
               StateChangeListener listener = reference.get();
               if (listener == null) {
                  garbageRef.add(reference);
               }
            }
         }

         this.listeners.removeAll(garbageRef);
      }
   }

   public static WeakListenerRegistry getInstance() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1849, new Class[0], WeakListenerRegistry.class);
      if (proxy.isSupported) {
         return (WeakListenerRegistry)proxy.result;
      }

      return InstanceHolder.get();
   }

   private WeakListenerRegistry() {
   }

   /**
    * Compares by identity and removes only the first matching entry. A listener added twice
    * therefore needs two calls, and a null argument removes nothing.
    */
   public void removeListener(StateChangeListener listener) {
      if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 1852, new Class[]{StateChangeListener.class}, Void.TYPE).isSupported) {
         for(int i = 0; i < this.listeners.size(); ++i) {
            WeakReference<StateChangeListener> reference = this.listeners.get(i);
            if (reference != null) {
               StateChangeListener l = reference.get();
               if (l != null && l == listener) {
                  this.listeners.remove(reference);
                  break;
               }
            }
         }

      }
   }

   /**
    * Duplicates are not checked, so adding a listener twice makes it get notified twice. A null
    * listener becomes an entry with a null referent that the next notify prunes.
    */
   public void addListener(StateChangeListener listener) {
      if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 1851, new Class[]{StateChangeListener.class}, Void.TYPE).isSupported) {
         this.listeners.add(new WeakReference(listener));
      }
   }

   /**
    * The boolean is boxed as a Byte for the PatchProxy argument array. The referent is read again
    * after pruning because collection can clear it in between.
    */
   public void notifyListeners(boolean state) {
      if (!PatchProxy.proxy(new Object[]{new Byte(state ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1853, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
         this.removeDeadReferences();

         for(int i = 0; i < this.listeners.size(); ++i) {
            WeakReference<StateChangeListener> reference = this.listeners.get(i);
            if (reference != null) {
               StateChangeListener l = reference.get();
               if (l != null) {
                  l.onStateChanged(state);
               }
            }
         }

      }
   }

   /**
    * Holder idiom: the JVM builds INSTANCE once, on first access to this class through get.
    */
   public static class InstanceHolder {
      public static ChangeQuickRedirect changeQuickRedirect;
      private static final WeakListenerRegistry INSTANCE = new WeakListenerRegistry();

      private InstanceHolder() {
      }

      public static WeakListenerRegistry get() {
         return INSTANCE;
      }
   }
}
