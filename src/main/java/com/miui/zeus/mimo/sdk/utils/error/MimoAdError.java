package com.miui.zeus.mimo.sdk.utils.error;

/** The error handed to the app's ad listeners: a code and a message. */
public class MimoAdError {
    /**
     * Public fields that listeners read directly, so renaming them breaks code that reads them.
     */
    public int ERROR_CODE;
    public String ERROR_MSG;

    public MimoAdError(int code, String message) {
        ERROR_CODE = code;
        ERROR_MSG = message;
    }
}
