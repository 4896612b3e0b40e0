/*
 * Maps a stored style code to a popup style, whose create() builds the popup controller.
 */
package com.miui.zeus.mimo.sdk.activate;

import com.miui.zeus.mimo.sdk.ActivatePopup;
import com.miui.zeus.mimo.sdk.ActivatePopupController;

/**
 * Styles of the activation popup; style A is the only one.
 */
public enum ActivatePopupStyleType {
    POPUP_A(0);

    private final int code;

    ActivatePopupStyleType(int code) {
        this.code = code;
    }

    public static ActivatePopupStyleType typeOf(int code) {
        for (ActivatePopupStyleType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        // An unmatched code, such as 7, falls back to POPUP_A, so the result is never null.
        return POPUP_A;
    }

    public ActivatePopup create() {
        return new ActivatePopupController();
    }
}
