/*
 * Picks one activity to handle an implicit Intent and pins the Intent to that activity's package,
 * so only that package can receive it. bindPackage returns early for a null intent or a missing
 * scheme. findTargetActivity queries the package manager and ranks the matches, and
 * matchesDataAuthority checks whether a candidate's filter names the intent's data host. Each
 * method first defers to PatchProxy.proxy when its result is supported.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import mimo_1011.text.codec.StringDecoder;

public class IntentPackageResolver {
    public static ChangeQuickRedirect changeQuickRedirect;

    private IntentPackageResolver() {
    }

    // pins the intent to the package of the best matching activity
    public static void bindPackage(Intent intent, Context context) {
        if (PatchProxy.proxy(new Object[]{intent, context}, null, changeQuickRedirect, true, 2118, new Class[]{Intent.class, Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // getScheme reads the data URI, so an intent without data is never pinned.
        if (intent == null || intent.getScheme() == null) {
            return;
        }

        ResolveInfo resolveInfo = findTargetActivity(intent, context);
        // If no activity resolves, the intent is left unchanged.
        if (resolveInfo == null) {
            return;
        }

        intent.setPackage(resolveInfo.activityInfo.packageName);
    }

    private static ResolveInfo findTargetActivity(Intent intent, Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent, context}, null, changeQuickRedirect, true, 2119, new Class[]{Intent.class, Context.class}, ResolveInfo.class);
        if (proxy.isSupported) {
            return (ResolveInfo) proxy.result;
        }
        PackageManager pm = context.getPackageManager();
        // GET_RESOLVED_FILTER fills ResolveInfo.filter, which matchesDataAuthority reads; an empty
        // list falls through to return null.
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (resolveInfoList == null) {
            return null;
        }

        if (resolveInfoList.size() == 1) {
            return resolveInfoList.get(0);
        } else if (resolveInfoList.size() > 1) {
            // sort ascending
            Collections.sort(resolveInfoList, new ResolveInfo.DisplayNameComparator(pm));
            // look for the preferred and the fallback package
            ResolveInfo preferredActivity = null, targetSystemActivity = null;
            // Two fixed package names are looked for; if a package appears more than once, the
            // last matching entry in sorted order is kept.
            for (ResolveInfo resolveInfoIter : resolveInfoList) {
                if (TextUtils.equals(resolveInfoIter.activityInfo.packageName, StringDecoder.decode(new byte[]{}, ""))) {
                    targetSystemActivity = resolveInfoIter;
                } else if (TextUtils.equals(resolveInfoIter.activityInfo.packageName, StringDecoder.decode(new byte[]{}, ""))) {
                    preferredActivity = resolveInfoIter;
                }
            }

            // Ranking is the preferred package first, then the first sorted entry whose filter
            // names the data host, then the fallback package, then the first sorted entry; for
            // example, with no preferred package and a host-matching entry B alongside the
            // fallback package, B wins.
            if (null != preferredActivity) {
                return preferredActivity;
            }

            ResolveInfo suitableResolveInfo = null;
            for (ResolveInfo resolveInfoIter : resolveInfoList) {
                if (matchesDataAuthority(intent, resolveInfoIter)) {
                    suitableResolveInfo = resolveInfoIter;
                    break;
                }
            }

            if (suitableResolveInfo == null) {
                if (targetSystemActivity != null) {
                    return targetSystemActivity;
                } else {
                    return resolveInfoList.get(0);
                }
            }
            return suitableResolveInfo;
        }

        return null;
    }

    private static boolean matchesDataAuthority(Intent intent, ResolveInfo resolveInfoIter) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent, resolveInfoIter}, null, changeQuickRedirect, true, 2120, new Class[]{Intent.class, ResolveInfo.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        Uri data = intent.getData();
        if (null == data) {
            return false;
        }
        if (resolveInfoIter.filter.hasDataAuthority(data)) {
            Iterator<IntentFilter.AuthorityEntry> authorityEntryIterator = resolveInfoIter.filter.authoritiesIterator();
            // authoritiesIterator returns null when the filter declares no authorities, hence the
            // null check.
            while (authorityEntryIterator != null && authorityEntryIterator.hasNext()) {
                IntentFilter.AuthorityEntry entry = authorityEntryIterator.next();
                if (TextUtils.equals(entry.getHost(), data.getHost())) {
                    return true;
                }
            }
        }

        return false;
    }

}
