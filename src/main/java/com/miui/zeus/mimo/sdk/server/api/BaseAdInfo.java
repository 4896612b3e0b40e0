/*
 * Gson fills the private fields by name from the server JSON, and the SDK attaches its own state
 * later through the setters. Most getters return fields as they are. A few derive values:
 * isVideoAd and getFirstAssetUrl choose between video and image, typeOf checks a clicked area
 * against the clickArea and nonAutoDownloadArea tag lists, and isShowSkipButton compares play time
 * with the skip time. getVideoLocalFile and getVideoUri prefer the cached video file over the URL.
 */
package com.miui.zeus.mimo.sdk.server.api;

import android.net.Uri;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.InstallGuideToast;
import com.miui.zeus.mimo.sdk.RewardGuideDialog;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.server.http.URLParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One ad as the ad server describes it (a plain model that Gson fills from the server JSON), plus
 * what the SDK adds to it: the host app's AdConfig, local cache paths and runtime state.
 */
public class BaseAdInfo {
    private long id;
    private String upId;
    private String templateType;
    private long adStyle;
    private boolean rewardAd;
    private boolean verticalAd;
    private String assetOrientation;

    private String title;
    private String summary;
    private String brand;
    private String adMark;
    private String iconUrl;
    private String imgUrl;
    private String videoUrl;
    private String landingPageUrl;
    private String actionUrl;
    private String packageName;

    private String appName;
    private String templateAppName;
    private String appDeveloper;
    private String appVersion;
    private String appPrivacy;
    private String appPermission;
    private String appIntroduction;
    private List<String> appTags;
    private float appRatingScore;
    private String appCommentNum;
    private String totalDownloadNum;
    private String apkSize;
    private boolean appDownloadAd;
    private boolean useAppElements;
    /**
     * Gson builds the object through the implicit no-arg constructor, so this initialiser runs.
     * The -1 stays when the JSON has no such key, and a JSON value replaces it.
     */
    private int marketScreenshotType = -1;

    private List<String> clickMonitorUrls;
    private List<String> viewMonitorUrls;
    private List<String> playMonitorUrls;
    private List<String> stopMonitorUrls;
    private List<String> finishMonitorUrls;
    private String adPassBack;

    /** Area tags (ClickAreaType tags, comma separated) that react to a click; empty = all. */
    private String clickArea;
    /** Area tags whose click does not start the app download at once. */
    private String nonAutoDownloadArea;
    private String topCardType;
    private boolean showTopCard;
    private boolean shakeNeed;
    private boolean showFullVideoTips;
    private boolean showInstallGuideToast;
    private int installGuideToastType;
    private int incentiveDetainStyle;
    private int skipMode;
    private long skipTimeMillis;
    private long adPictureLooperDuration;
    private boolean popupActivate;
    private boolean fastModeVideo;
    private boolean useXiaomiVideoPlayer;
    private boolean useMsaDiskLruCache;

    private String iconLocalPath;
    private String imgLocalPath;
    private String videoLocalPath;
    private List<String> appScreenshotsLocalPath;

    private URLParser.AdConfig adConfig;
    private long refreshInterval;
    private int circulationMaxTime;
    private long downloadStartTime;
    private String videoPlayerType;
    private boolean buttonDownload;

    public long getId() {
        return id;
    }

    public String getUpId() {
        return upId;
    }

    public String getTemplateType() {
        return templateType;
    }

    public long getAdStyle() {
        return adStyle;
    }

    public boolean isRewardAd() {
        return rewardAd;
    }

    public boolean isVerticalAd() {
        return verticalAd;
    }

    public String getAssetOrientation() {
        return assetOrientation;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getBrand() {
        return brand;
    }

    public CharSequence getAdMarkSpannable() {
        return adMark;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAssetImageUrl() {
        return imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isVideoAd() {
        // TextUtils.isEmpty treats null and "" alike, so an empty videoUrl makes the ad an image
        // ad.
        return !TextUtils.isEmpty(videoUrl);
    }

    /** The URL of the ad's main material: the video for a video ad, else the image. */
    public String getFirstAssetUrl() {
        // For example, videoUrl "" and imgUrl set gives imgUrl; both empty gives the empty imgUrl.
        return isVideoAd() ? videoUrl : imgUrl;
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getTemplateAppName() {
        return templateAppName;
    }

    public String getAppDeveloper() {
        return appDeveloper;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppPrivacy() {
        return appPrivacy;
    }

    public String getAppPermission() {
        return appPermission;
    }

    public String getAppIntroduction() {
        return appIntroduction;
    }

    public List<String> getAppTags() {
        // When the tags are missing, each call returns a new empty list that is not stored. When
        // they are present, the stored list itself is returned, so changes to it reach this ad.
        return appTags == null ? new ArrayList<String>() : appTags;
    }

    public float getAppRatingScore() {
        return appRatingScore;
    }

    public String getAppCommentNum() {
        return appCommentNum;
    }

    public String getTotalDownloadNum() {
        return totalDownloadNum;
    }

    public String getApkSize() {
        return apkSize;
    }

    public boolean isAppDownloadAd() {
        return appDownloadAd;
    }

    public boolean isUseAppElements() {
        return useAppElements;
    }

    /** -1 unknown, 0 landscape, 1 portrait. */
    public int getMarketScreenshotType() {
        return marketScreenshotType;
    }

    /**
     * The monitor URL lists are null when the server left them out; unlike the app tags, they have
     * no empty fallback.
     */
    public List<String> getClickMonitorUrls() {
        return clickMonitorUrls;
    }

    public List<String> getViewMonitorUrls() {
        return viewMonitorUrls;
    }

    public List<String> getPlayMonitorUrls() {
        return playMonitorUrls;
    }

    public List<String> getStopMonitorUrls() {
        return stopMonitorUrls;
    }

    public List<String> getFinishMonitorUrls() {
        return finishMonitorUrls;
    }

    public String getAdPassBack() {
        return adPassBack;
    }

    public String getClickArea() {
        return clickArea;
    }

    public String getNonAutoDownloadArea() {
        return nonAutoDownloadArea;
    }

    /** What a click on the area does: disabled outside clickArea, else with or without auto download. */
    public ClickEventType typeOf(ClickAreaType areaType) {
        // A null area skips both tag lists.
        if (areaType == null) {
            return ClickEventType.DEFAULT;
        }
        // The disable check runs first, so an area missing from a non-empty clickArea is disabled
        // even if it is also in nonAutoDownloadArea. With clickArea "TYPE_BUTTON, TYPE_ICON" and
        // nonAutoDownloadArea "TYPE_ICON", TYPE_VIDEO gives CLICK_DISABLE, TYPE_ICON gives
        // CLICK_NO_AUTO_DOWNLOAD and TYPE_BUTTON gives CLICK_AUTO_DOWNLOAD.
        if (!TextUtils.isEmpty(clickArea) && !hasTag(clickArea, areaType)) {
            return ClickEventType.CLICK_DISABLE;
        }
        if (!TextUtils.isEmpty(nonAutoDownloadArea) && hasTag(nonAutoDownloadArea, areaType)) {
            return ClickEventType.CLICK_NO_AUTO_DOWNLOAD;
        }
        return ClickEventType.CLICK_AUTO_DOWNLOAD;
    }

    private static boolean hasTag(String tags, ClickAreaType areaType) {
        // Spaces are trimmed only around commas, so leading or trailing spaces at the string's
        // ends stay and block a match: " TYPE_BUTTON" does not match. The match is exact and
        // case-sensitive against the enum name.
        return Arrays.asList(tags.split("\\s*,\\s*")).contains(areaType.getTag());
    }

    public String getTopCardType() {
        return topCardType;
    }

    public boolean isShowTopCard() {
        return showTopCard;
    }

    public boolean isShakeNeed() {
        return shakeNeed;
    }

    public boolean isShowFullVideoTips() {
        return showFullVideoTips;
    }

    public boolean isShowInstallGuideToast() {
        return showInstallGuideToast;
    }

    /** The install guide to show over the reward ad, null when the ad wants none. */
    public InstallGuideToast getInstallGuideToastType() {
        // Only the showInstallGuideToast flag decides, and each call builds a new
        // RewardGuideDialog.
        return showInstallGuideToast ? new RewardGuideDialog() : null;
    }

    public Object getInstallGuideToastTypeCode() {
        // Autoboxes the int to an Integer.
        return installGuideToastType;
    }

    public int getIncentiveDetainStyle() {
        return incentiveDetainStyle;
    }

    /** The ad's skip mode, 0 when there is no ad. */
    public static int getSkipMode(BaseAdInfo adInfo) {
        // Static so that a caller holding a possibly null ad gets 0 without a null check of its
        // own.
        return adInfo == null ? 0 : adInfo.skipMode;
    }

    /** The skip button shows once the skip time (or the whole video, if shorter) has played. */
    public boolean isShowSkipButton(long playedMillis, long durationMillis) {
        // With a skip time of 5000 and a duration of 3000, the button shows at 3000 played. A skip
        // time of 0, or a duration of 0, shows it from the start.
        return playedMillis >= Math.min(skipTimeMillis, durationMillis);
    }

    public long getAdPictureLooperDuration() {
        return adPictureLooperDuration;
    }

    public boolean isPopupActivate() {
        return popupActivate;
    }

    public boolean isFastModeVideo() {
        return fastModeVideo;
    }

    public boolean isUseXiaomiVideoPlayer() {
        return useXiaomiVideoPlayer;
    }

    public boolean isUseMsaDiskLruCache() {
        return useMsaDiskLruCache;
    }

    public String getIconLocalPath() {
        return iconLocalPath;
    }

    public String getImgLocalPath() {
        return imgLocalPath;
    }

    /** The cached video file, or null when it is not cached. */
    public File getVideoLocalFile() {
        // A null or empty path returns null without touching the disk.
        if (TextUtils.isEmpty(videoLocalPath)) {
            return null;
        }
        File file = new File(videoLocalPath);
        // Existence is checked on every call, so a cached file deleted later gives null and
        // getVideoUri falls back to the URL.
        return file.exists() ? file : null;
    }

    /** The cached video when there is one, else the video URL. */
    public Uri getVideoUri(boolean useXiaomiPlayer) {
        File file = getVideoLocalFile();
        if (file != null) {
            // A file-scheme Uri for the cached copy.
            return Uri.fromFile(file);
        }
        return TextUtils.isEmpty(videoUrl) ? null : Uri.parse(videoUrl);
    }

    /** A new list on each call: callers add to it. */
    public List<String> getAppScreenshotsLocalPath() {
        // The copy is shallow and holds the same path strings, so changes to the returned list
        // never reach the stored one.
        return appScreenshotsLocalPath == null ? new ArrayList<String>() : new ArrayList<>(appScreenshotsLocalPath);
    }

    public URLParser.AdConfig getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(URLParser.AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public void setRefreshInterval(long refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public void setCirculationMaxTime(int circulationMaxTime) {
        this.circulationMaxTime = circulationMaxTime;
    }

    public long getDownloadStartTime() {
        return downloadStartTime;
    }

    public void setDownloadStartTime(long downloadStartTime) {
        this.downloadStartTime = downloadStartTime;
    }

    public String getVideoPlayerType() {
        return videoPlayerType;
    }

    public void setVideoPlayerType(String videoPlayerType) {
        this.videoPlayerType = videoPlayerType;
    }

    /** Whether the last click came from a download button (read by the click handler). */
    public boolean isButtonDownload() {
        return buttonDownload;
    }

    public void setButtonDownload(boolean buttonDownload) {
        this.buttonDownload = buttonDownload;
    }
}
