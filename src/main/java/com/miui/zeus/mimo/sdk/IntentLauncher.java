/*
 * Opens an ad's deep link or target app. launchByUri passes through to launchUriOrPackage with no
 * package. That method builds an Intent from the URI, pins it to the package when that package is
 * installed, or otherwise uses the package's launch intent, then sets task flags. launchIntent
 * first tries a copy with a package bound by IntentPackageResolver when the intent has none, then
 * the intent as given. startActivitySafely turns any exception into false.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.net.URISyntaxException;
import mimo_1011.text.codec.StringDecoder;

public class IntentLauncher implements LaunchHandler {
   public static ChangeQuickRedirect changeQuickRedirect;
   private static final String TAG = StringDecoder.decode(new byte[]{}, "");

   @Override
   public boolean launchByUri(Context context, String uri) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, uri}, this, changeQuickRedirect, false, 2122, new Class[]{Context.class, String.class}, Boolean.TYPE);
      if (proxy.isSupported) {
         return (Boolean)proxy.result;
      }

      return this.launchUriOrPackage(context, uri, null);
   }

   @Override
   public boolean launchUriOrPackage(Context context, String uri, String pkg) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, uri, pkg}, this, changeQuickRedirect, false, 2123, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE);
      if (proxy.isSupported) {
         return (Boolean)proxy.result;
      }

      Intent linkIntent = null;
      if (!TextUtils.isEmpty(uri)) {
         try {
            // Component and selector are cleared, so only the URI's action, data, categories and
            // package decide the target. A malformed URI is logged and leaves linkIntent null, so
            // a valid installed pkg can still launch the app alone.
            linkIntent = Intent.parseUri(uri, 0);
            linkIntent.setComponent(null);
            linkIntent.setSelector(null);
         } catch (URISyntaxException e) {
            MimoLog.logError(TAG, StringDecoder.decode(new byte[]{}, ""), e);
         }
      }

      // When pkg is installed, an unusable URI falls back to the app's launch intent, which is
      // null if the app has no launcher activity. Otherwise the link is restricted to that
      // package. An empty or uninstalled pkg leaves the link unrestricted.
      if (!TextUtils.isEmpty(pkg) && AndroidUtils.isPackageInstalled(context, pkg)) {
         if (linkIntent == null) {
            linkIntent = context.getPackageManager().getLaunchIntentForPackage(pkg);
         } else {
            linkIntent.setPackage(pkg);
         }
      }

      if (linkIntent != null) {
         // URIs with the fixed prefix replace all flags with NEW_TASK, SINGLE_TOP and CLEAR_TASK,
         // clearing the target's existing task. Other URIs only add NEW_TASK, which startActivity
         // needs when the context is not an Activity.
         if (uri != null && uri.startsWith(StringDecoder.decode(new byte[]{}, ""))) {
            linkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
         } else {
            linkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         }

         return this.launchIntent(context, linkIntent);
      }

      return false;
   }

   @Override
   public boolean launchIntent(Context context, Intent intent) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 2124, new Class[]{Context.class, Intent.class}, Boolean.TYPE);
      if (proxy.isSupported) {
         return (Boolean)proxy.result;
      }

      if (context != null && intent != null) {
         boolean started = false;
         // The package is bound on a copy, so if that launch fails the second try below uses the
         // untouched original. An intent that already names a package skips straight to that
         // second try.
         if (TextUtils.isEmpty(intent.getPackage())) {
            Intent safeIntent = new Intent(intent);
            IntentPackageResolver.bindPackage(safeIntent, context);
            started = this.startActivitySafely(safeIntent, context);
         }

         if (!started) {
            started = this.startActivitySafely(intent, context);
         }

         return started;
      } else {
         MimoLog.logError(TAG, StringDecoder.decode(new byte[]{}, ""));
         return false;
      }
   }

   /**
    * Any failure from startActivity, such as no matching activity, gives false instead of
    * throwing.
    */
   private boolean startActivitySafely(Intent intent, Context context) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent, context}, this, changeQuickRedirect, false, 2125, new Class[]{Intent.class, Context.class}, Boolean.TYPE);
      if (proxy.isSupported) {
         return (Boolean)proxy.result;
      }

      try {
         context.startActivity(intent);
         return true;
      } catch (Exception e) {
         return false;
      }
   }
}
