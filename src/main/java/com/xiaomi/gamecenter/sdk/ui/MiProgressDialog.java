/*
 * Builds ProgressDialog instances, using the Material light dialog theme on API 21 and above and
 * the default dialog theme below it. The create* overloads form a chain: each one fills in one
 * more default (indeterminate false, cancelable false, no cancel listener) and passes the call to
 * showProgressDialog, which configures the dialog and shows it. create is the exception, returning
 * a dialog that is neither configured nor shown. Each method first asks PatchProxy.proxy, giving
 * its own index, and returns the proxy's result instead of running its body when isSupported is
 * set.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * Compat Progressdialog
 * <p/>
 */
public class MiProgressDialog {
    /**
     * Shared by every PatchProxy.proxy call in this class; it is public and static, so it can be
     * assigned from outside.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // V21(5.0) 及以上使用android.R.style.Theme_Material_Light_Dialog
    public static ProgressDialog create(Context context) {
        // The dialog returned below has no title or message and is not shown, so the caller must
        // set these and call show() itself.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1181, new Class[]{Context.class}, ProgressDialog.class);
        if (patchProxyResult.isSupported) {
            return (ProgressDialog) patchProxyResult.result;
        }
        // LOLLIPOP is API 21; below it, the one-argument constructor falls back to the context's
        // default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new ProgressDialog(context, android.R.style.Theme_Material_Light_Dialog);
        } else {
            return new ProgressDialog(context);
        }
    }

    public static ProgressDialog createWithMessage(Context context, CharSequence title, CharSequence message) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, title, message}, null, changeQuickRedirect, true, 1182, new Class[]{Context.class, CharSequence.class, CharSequence.class}, ProgressDialog.class);
        if (patchProxyResult.isSupported) {
            return (ProgressDialog) patchProxyResult.result;
        }
        // Fixes indeterminate to false, so the bar is determinate unless the caller changes it on
        // the returned dialog.
        return createIndeterminate(context, title, message, false);
    }

    public static ProgressDialog createIndeterminate(Context context, CharSequence title, CharSequence message, boolean indeterminate) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, title, message, new Byte(indeterminate ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1183, new Class[]{Context.class, CharSequence.class, CharSequence.class, boolean.class}, ProgressDialog.class);
        if (patchProxyResult.isSupported) {
            return (ProgressDialog) patchProxyResult.result;
        }
        // Fixes cancelable to false, so the back key will not dismiss the dialog.
        return createCancelable(context, title, message, indeterminate, false);
    }

    public static ProgressDialog createCancelable(Context context, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, title, message, new Byte(indeterminate ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1184, new Class[]{Context.class, CharSequence.class, CharSequence.class, boolean.class, boolean.class}, ProgressDialog.class);
        if (patchProxyResult.isSupported) {
            return (ProgressDialog) patchProxyResult.result;
        }
        // Passes a null listener, so cancelling the dialog notifies no one.
        return showProgressDialog(context, title, message, indeterminate, cancelable, null);
    }

    public static ProgressDialog showProgressDialog(Context context, CharSequence title,
                                                    CharSequence message, boolean indeterminate,
                                                    boolean cancelable,
                                                    DialogInterface.OnCancelListener cancelListener) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, title, message, new Byte(indeterminate ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0), cancelListener}, null, changeQuickRedirect, true, 1185, new Class[]{Context.class, CharSequence.class, CharSequence.class, boolean.class, boolean.class, DialogInterface.OnCancelListener.class}, ProgressDialog.class);
        if (patchProxyResult.isSupported) {
            return (ProgressDialog) patchProxyResult.result;
        }
        ProgressDialog progressDialog;
        // Repeats the theme choice made in create; change both together so dialogs built either
        // way look the same.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressDialog = new ProgressDialog(context, android.R.style.Theme_Material_Light_Dialog);
        } else {
            progressDialog = new ProgressDialog(context);
        }

        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(indeterminate);
        // With cancelable false the user cannot cancel the dialog, so cancelListener fires only
        // when code calls cancel() on it.
        progressDialog.setCancelable(cancelable);
        progressDialog.setOnCancelListener(cancelListener);
        // The dialog is shown before it is returned, so callers get a visible dialog and are
        // responsible for dismissing it.
        progressDialog.show();
        return progressDialog;
    }
}
