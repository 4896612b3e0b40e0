/*
 * Mutable code and message of a failed ad request.
 */
package com.miui.zeus.mimo.sdk;

/** Why an ad request failed: an error code and a message. */
public class AdError {
    private int errorCode;
    private String errorMessage;

    /**
     * Defaults to the UNKNOWN code with no message.
     */
    public AdError() {
        this(com.miui.zeus.mimo.sdk.server.http.Error.UNKNOWN.value(), null);
    }

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public AdError(com.miui.zeus.mimo.sdk.server.http.Error error) {
        // Uses the enum constant's name as the message.
        this(error.value(), error.name());
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getDescription() {
        // Joins code and message with a colon; code 5 with no message set gives "5:null".
        return errorCode + ":" + errorMessage;
    }
}
