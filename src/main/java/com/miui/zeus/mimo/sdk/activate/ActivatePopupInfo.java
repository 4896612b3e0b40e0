package com.miui.zeus.mimo.sdk.activate;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.ActivityManager;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.URLParser;

/**
 * One queued activation popup: what the popup needs of the installed ad, plus its timing.
 * Written to and read from the popup queue by Gson, so plain fields and a no-arg constructor.
 */
public class ActivatePopupInfo {
    /** how long a popup stays up before it dismisses itself */
    public static final long SHOW_MILLIS = 5000;
    /** how long after its install a popup may still be shown */
    public static final long VALID_MILLIS = 60 * 60 * 1000;

    /**
     * key is the numeric ad id and id is its decimal string; for example, 42 gives key 42 and id
     * "42".
     */
    private long key;
    private String id;
    private String adUnitId;
    private URLParser.AdConfig adConfig;
    private String packageName;
    private String title;
    /**
     * slotType, styleCode and suppressFlags are not set by fromAdInfo. styleCode 0 reads as
     * POPUP_A.
     */
    private String slotType;
    private String activityName;
    private int styleCode;
    private int suppressFlags;
    /**
     * Gson runs the no-arg constructor, so these initial values stay whenever the stored JSON
     * lacks the field.
     */
    private boolean enabled = true;
    private long order;
    private long lastShowTime;
    private long interval = VALID_MILLIS;
    private long delay = SHOW_MILLIS;
    /**
     * Nothing here sets these two, so they stay 0 unless the stored JSON carries them.
     */
    private long delayMillis;
    private long durationMillis;

    /**
     * Gson needs this constructor to keep the field defaults above.
     */
    public ActivatePopupInfo() {
    }

    /**
     * The popup for an ad app installed at {@code eventTime}; it notes the Activity on top now, over which it is held back.
     */
    public static ActivatePopupInfo fromAdInfo(BaseAdInfo adInfo, long eventTime) {
        ActivatePopupInfo info = new ActivatePopupInfo();
        info.key = adInfo.getId();
        info.id = String.valueOf(adInfo.getId());
        info.adUnitId = adInfo.getUpId();
        info.adConfig = adInfo.getAdConfig();
        info.packageName = adInfo.getPackageName();
        info.title = adInfo.getAppName();
        // Both start at the install time. For example, an install at t may still show a popup
        // until t + 3,600,000 ms.
        info.order = eventTime;
        info.lastShowTime = eventTime;
        Activity activity = ActivityManager.getInstance().getTopActivity();
        // Null when no Activity is on top; otherwise the Activity's class name.
        info.activityName = activity == null ? null : activity.getClass().getName();
        return info;
    }

    public long getKey() {
        return key;
    }

    public String getId() {
        return id;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public URLParser.AdConfig getAdConfig() {
        return adConfig;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getSlotType() {
        return slotType;
    }

    public String getActivityName() {
        return activityName;
    }

    public int getStyleCode() {
        return styleCode;
    }

    public int getSuppressFlags() {
        return suppressFlags;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public long getOrder() {
        return order;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public long getInterval() {
        return interval;
    }

    public long getDelay() {
        return delay;
    }

    public long getDelayMillis() {
        return delayMillis;
    }

    public long getDurationMillis() {
        return durationMillis;
    }
}
