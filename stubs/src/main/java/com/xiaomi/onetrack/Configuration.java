/*
 * Stand-in for the com.xiaomi.onetrack analytics client's configuration (not available here):
 * holds the values its builder is given.
 */
package com.xiaomi.onetrack;

public class Configuration {
    private final String appId;
    private final String adEventAppId;
    private final String channel;
    private final OneTrack.Mode mode;
    private final boolean exceptionCatcherEnable;
    private final boolean autoTrackActivityAction;

    private Configuration(Builder builder) {
        appId = builder.appId;
        adEventAppId = builder.adEventAppId;
        channel = builder.channel;
        mode = builder.mode;
        exceptionCatcherEnable = builder.exceptionCatcherEnable;
        autoTrackActivityAction = builder.autoTrackActivityAction;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;
        private String adEventAppId;
        private String channel;
        private OneTrack.Mode mode;
        private boolean exceptionCatcherEnable;
        private boolean autoTrackActivityAction;

        public Builder setExceptionCatcherEnable(boolean enable) {
            exceptionCatcherEnable = enable;
            return this;
        }

        public Builder setMode(OneTrack.Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setAutoTrackActivityAction(boolean enable) {
            autoTrackActivityAction = enable;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAdEventAppId(String adEventAppId) {
            this.adEventAppId = adEventAppId;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
