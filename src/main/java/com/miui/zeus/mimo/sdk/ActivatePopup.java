/*
 * Defines a dismissable popup that shows an ActivatePopupInfo and reports show, dismiss, open and
 * cancel events to an ActivatePopupListener.
 */
package com.miui.zeus.mimo.sdk;

import android.view.View;

import com.miui.zeus.mimo.sdk.activate.ActivatePopupInfo;

public interface ActivatePopup {
    public static interface ActivatePopupListener {
        void onDismiss();

        void onCancelClick(View view);

        void onShow();

        void onOpenClick(View view);
    }

    void dismiss();

    void show(ActivatePopupInfo activatePopupInfo, ActivatePopupListener activatePopupListener);
}
