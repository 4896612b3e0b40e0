/*
 * Contract for opening something from a Context: a URI, a URI or package, or an Intent, each
 * reporting success as a boolean.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.Intent;

public interface LaunchHandler {
    boolean launchByUri(Context context, String uri);

    boolean launchUriOrPackage(Context context, String uri, String pkg);

    boolean launchIntent(Context context, Intent intent);
}
