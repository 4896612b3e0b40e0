/*
 * Shows a non-cancelable dialog on the current top activity that holds a popup style view,
 * forwards its button clicks, show and dismiss events to an optional listener, and closes it after
 * a delay taken from the popup info or when the registry reports a dismissed state. The
 * constructor registers with WeakListenerRegistry and dismiss unregisters, so after the first
 * dismiss this controller no longer receives state changes. The dialog field is shared between
 * show and dismiss, and each show that gets as far as creating a dialog overwrites it.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.miui.zeus.mimo.sdk.activate.ActivatePopupInfo;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewA;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

/**
 * 应用激活弹窗
 */
public class ActivatePopupController implements StateChangeListener, ActivatePopup {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the dialog from the latest show that reached dialog creation; dismiss clears it only
     * when that dialog was showing.
     */
    private Dialog dialog;

    /**
     * Registration happens at construction, so a state change can arrive before any show;
     * onStateChanged then calls dismiss, which unregisters even though there is no dialog yet.
     */
    public ActivatePopupController() {
        WeakListenerRegistry.getInstance().addListener(this);
    }

    @Override
    public void show(final ActivatePopupInfo popupInfo, final ActivatePopup.ActivatePopupListener listener) {
        // When PatchProxy reports isSupported, the method returns without running its body; the
        // same early return guards every method in this file.
        if (PatchProxy.proxy(new Object[]{popupInfo, listener}, this, changeQuickRedirect, false, 173, new Class[]{ActivatePopupInfo.class, ActivatePopup.ActivatePopupListener.class}, Void.TYPE).isSupported) return;
        if (null == popupInfo) {
            return;
        }
        // With no top activity, or a destroyed one, show returns quietly: no dialog is built and
        // the listener is never called, because a Dialog needs a live activity window.
        Activity activity = ActivityManager.getInstance().getTopActivity();
        if (null == activity || ActivityUtils.isActivityDestroyed(activity)) {
            return;
        }
        ActivatePopupStyleViewA activatePopupStyleViewA = ActivatePopupStyleViewA.create(activity);
        activatePopupStyleViewA.setTitle(buildTitle(popupInfo));
        // The buttons only notify the listener and do not close the dialog themselves, so closing
        // after a click is up to the listener or the timer.
        activatePopupStyleViewA.setClickCancelBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 178, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (null != listener) {
                    listener.onCancelClick(v);
                }
            }
        });
        activatePopupStyleViewA.setClickOpenBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 179, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (null != listener) {
                    listener.onOpenClick(v);
                }
            }
        });
        // The auto-close timer is posted on the view with popupInfo.getDelay() as its delay, and
        // it calls this controller's dismiss when it fires.
        activatePopupStyleViewA.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 180, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                dismiss();
            }
        }, popupInfo.getDelay());
        dialog = new Dialog(activity , Res.MimoDialogStyle);
        dialog.setContentView(activatePopupStyleViewA);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 181, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (null != listener) {
                    listener.onShow();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 182, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (null != listener) {
                    listener.onDismiss();
                }
            }
        });
        // The window width is applied before show, so the dialog appears at its final size.
        applyWindowLayout(dialog);
        // Neither outside touches nor the back key close the dialog, which leaves dismiss as the
        // only way shown here to close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }


    @Override
    public void dismiss() {
        // Unregistering comes before the showing check, so even a call with no dialog stops later
        // onStateChanged callbacks.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 176, new Class[0], Void.TYPE).isSupported) return;
        WeakListenerRegistry.getInstance().removeListener(this);
        // A null or hidden dialog returns early and leaves the field unchanged.
        if (null == dialog || !dialog.isShowing()) {
            return;
        }
        dialog.dismiss();
        dialog = null;
    }

    /**
     * Builds the title by appending popupInfo's title between decoded pieces; a null or empty
     * title contributes nothing to the result.
     */
    private String buildTitle(ActivatePopupInfo popupInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{popupInfo}, this, changeQuickRedirect, false, 174, new Class[]{ActivatePopupInfo.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(new byte[]{}, ""));
        stringBuilder.append(StringDecoder.decode(new byte[]{}, ""));
        String title = popupInfo.getTitle();
        stringBuilder.append(TextUtils.isEmpty(title) ? "" : title);
        stringBuilder.append(StringDecoder.decode(new byte[]{}, ""));
        stringBuilder.append(StringDecoder.decode(new byte[]{}, ""));
        return stringBuilder.toString();
    }

    /**
     * Sizes the dialog window to the screen width minus 12dp on each side, with wrap-content
     * height. For example, on a 1080px-wide screen at density 3, 12dp is 36px, so the width is
     * 1080 - 72 = 1008px.
     */
    private void applyWindowLayout(Dialog dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 175, new Class[]{Dialog.class}, Void.TYPE).isSupported) return;
        Window window = dialog.getWindow();
        // Without a window or its attributes, the dialog keeps its default size.
        if (null == window) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (null == layoutParams) {
            return;
        }
        layoutParams.width = AndroidUtils
                .getScreenWidth(SdkContext.getAppContext()) - AndroidUtils.dp2px(SdkContext.getAppContext(), 12.0F) * 2;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * This is the registry callback: only true closes the popup, and false is ignored.
     */
    @Override
    public void onStateChanged(boolean dismissed) {
        if (PatchProxy.proxy(new Object[]{new Byte(dismissed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 177, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) return;
        if (dismissed) {
            dismiss();
        }
    }
}
