package com.miui.zeus.mimo.sdk.server.http;

/** Holder of {@link AdConfig}, the identity of the host app an ad is requested for. */
public class URLParser {

    public static class AdConfig {
        public String packageName;
        public long versionCode;
        public String versionName;

        /**
         * Leaves packageName and versionName null and versionCode 0 until they are set.
         */
        public AdConfig() {
        }

        public AdConfig(String packageName, long versionCode, String versionName) {
            this.packageName = packageName;
            this.versionCode = versionCode;
            this.versionName = versionName;
        }
    }
}
