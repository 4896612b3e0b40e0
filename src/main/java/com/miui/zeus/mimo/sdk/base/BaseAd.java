package com.miui.zeus.mimo.sdk.base;

/** Base of the public ad types. */
public class BaseAd {

    /** Why an ad lost a bidding. */
    public enum LossReason {
        /**
         * The only reason there is. Callers get 10001 from getValue() and the text from
         * getMessage().
         */
        TYPE_OTHER(10001, "other:");

        private final int value;
        private final String message;

        LossReason(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }
}
