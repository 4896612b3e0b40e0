/*
 * Each constant carries a level, a reason prefix and a default suggestion. The reason getter that
 * matches the level builds the report line. getThrowableReason puts the detail on a new line below
 * the prefix, getErrorReason(code, message) appends the code and message straight after the
 * prefix, and getErrorReason() returns the prefix alone. getSuggest(code) swaps in a
 * server-failure hint for 5xx codes.
 */
package com.miui.zeus.mimo.sdk.diagnosis;

/**
 * A step of ad loading or resource caching that can fail, with the reason and the suggestion the
 * debug diagnosis report prints for it. Reason level: 1 = reason with the failure detail (a
 * throwable or a message), 2 = reason with an error code and message, 3 = reason alone.
 */
public enum DiagnosisStep {
    KEY_FAIL_WHEN_NO_NETWORK(3, "No network when the ad request started.",
            "Check that the device is online and the app holds the network permissions."),
    KEY_EXCEPTION_WHEN_START_AD_REQUEST(1, "The ad request could not start: ",
            "Check the SDK initialisation and the request parameters."),
    KEY_EXCEPTION_WHEN_EXECUTE_AD_REQUEST(1, "The ad request failed while running: ",
            "Check the ad position id and the network."),
    KEY_EXCEPTION_WHEN_PERFORM_AD_REQUEST(1, "The HTTP call to the ad server failed: ",
            "Check the network and the ad server address."),
    KEY_FAIL_WHEN_AD_SERVER_HTTP_STATUS_CODE_IS_NOT_200(2, "The ad server answered with HTTP status ",
            "Check the ad server address and the request parameters."),
    KEY_EXCEPTION_WHEN_PERFORM_DOWNLOAD_REQUEST(1, "The resource download failed: ",
            "Check the network and the resource URL."),
    KEY_FAIL_WHEN_DOWNLOAD_HTTP_STATUS_CODE_IS_NOT_200(2, "The resource server answered with HTTP status ",
            "Check the resource URL."),
    KEY_EXCEPTION_WHEN_DOWNLOAD_TO_FILE(1, "The resource could not be written to a file: ",
            "Check the free storage space and the cache directory."),
    KEY_FAIL_WHEN_DOWNLOAD_COMMIT_FILE_CACHE(1, "The resource could not be committed to the disk cache: ",
            "Check the free storage space and the cache directory.");

    /**
     * The level only tells which reason getter fits. The getters do not check it, and any of them
     * works on any constant.
     */
    private final int reasonLevel;
    private final String reason;
    private final String suggest;

    DiagnosisStep(int reasonLevel, String reason, String suggest) {
        this.reasonLevel = reasonLevel;
        this.reason = reason;
        this.suggest = suggest;
    }

    public int getReasonLevel() {
        return reasonLevel;
    }

    public String getThrowableReason(String detail) {
        // A null detail leaves the prefix alone. For example, "timeout" gives "The ad request
        // could not start: \ntimeout".
        return detail == null ? reason : reason + "\n" + detail;
    }

    public String getErrorReason(int code, String message) {
        // The level-2 prefixes end with "status ", so code 404 with message "Not Found" gives
        // "…HTTP status 404 Not Found". A null message leaves just the code.
        return reason + code + (message == null ? "" : " " + message);
    }

    public String getErrorReason() {
        return reason;
    }

    public String getSuggest() {
        return suggest;
    }

    public String getSuggest(int code) {
        // Any code of 500 or above, including values past 599, gets the retry hint; 503 gives "The
        // server failed (503); try again later." Lower codes keep the step's own suggestion.
        if (code >= 500) {
            return "The server failed (" + code + "); try again later.";
        }
        return suggest;
    }
}
