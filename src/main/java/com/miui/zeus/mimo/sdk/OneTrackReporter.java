/*
 * Sends SDK log lines and ad lifecycle events to a single OneTrack instance, doing the work on a
 * background pool. A lazily created singleton configures OneTrack once and keeps the resulting
 * instance. Each public tracking method returns quickly on the caller's thread after queuing a
 * SafeTask on ThreadPools.executor; that task builds an EventParams map and hands it to track or
 * adTrack. For ad events, trackAd adds network, app, click and pass-back fields, then
 * fillExtraParams nests request and ad details as one JSON string, and the event type picks which
 * monitor URLs travel with the report. EventParams drops entries whose key is empty and, depending
 * on the value type, whose value is null or empty.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.base.BaseAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.URLParser;
import com.miui.zeus.mimo.sdk.track.AdEvent;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.utils.MimoSdkInitHolder;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import mimo_1011.text.codec.StringDecoder;

/**
 * Reporter behind both the EventTracker and AdTracker interfaces; obtain it only through
 * getInstance, since the constructor is private.
 */
public final class OneTrackReporter implements EventTracker, AdTracker {
    /**
     * Passed to every PatchProxy.proxy call in this class; when the proxy reports isSupported, the
     * method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed reporter
     * to other threads.
     */
    private static volatile OneTrackReporter instance;
    /**
     * Created once in the constructor and only read afterwards, by the background tasks through
     * getOneTrack.
     */
    private OneTrack oneTrack;
    /**
     * Task name shared by every SafeTask this class queues.
     */
    private static final String taskName = StringDecoder.decode(new byte[]{}, "");
    private static final String sdkTag = StringDecoder.decode(new byte[]{}, "");
    private static final String prefixTag = StringDecoder.decode(new byte[]{}, "");

    /**
     * Runs once, under the class lock in getInstance; SdkContext.getAppContext() must already
     * return a context, because both the static OneTrack settings and createInstance use it.
     */
    private OneTrackReporter() {
        // Static OneTrack settings are applied before the instance exists, so the instance is
        // created with the SDK's current debug flag and with network access enabled.
        OneTrack.setDebugMode(MimoSdkInitHolder.isDebugOn());
        OneTrack.setAccessNetworkEnable(SdkContext.getAppContext(), true);
        // Configuration for the SDK-mode instance: exception catching on and automatic activity
        // tracking off, with channel, app id and ad-event app id supplied as decoded constants.
        Configuration config = new Configuration.Builder()
                .setExceptionCatcherEnable(true)
                .setMode(OneTrack.Mode.SDK)
                .setChannel(StringDecoder.decode(new byte[]{}, ""))
                .setAutoTrackActivityAction(false)
                .setAppId(StringDecoder.decode(new byte[]{}, ""))
                .setAdEventAppId(StringDecoder.decode(new byte[]{}, ""))
                .build();
        // The only place oneTrack is assigned; every track and adTrack call in this class goes to
        // this instance.
        oneTrack = OneTrack.createInstance(SdkContext.getAppContext(), config);
        oneTrack.setCustomPrivacyPolicyAccepted(true);

        // Logs the debug flag that was in effect when the instance was built.
        final String debugInfo = StringDecoder.decode(new byte[]{}, "") + MimoSdkInitHolder.isDebugOn();
        MimoLog.logInfo(StringDecoder.decode(new byte[]{}, ""), debugInfo);
    }

    /**
     * Lazy singleton: the first caller builds the reporter and later callers get the same object.
     */
    public static OneTrackReporter getInstance() {
        // Static proxy call, so the target argument is null; a supported result replaces the
        // singleton lookup entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2475, new Class[0], OneTrackReporter.class);
        if (result.isSupported) {
            return (OneTrackReporter) result.result;
        }
        // Unlocked first check keeps later calls from taking the class lock once the instance
        // exists.
        if (instance == null) {
            synchronized (OneTrackReporter.class) {
                // Second check inside the lock stops two threads that both passed the first check
                // from building two reporters.
                if (instance == null) {
                    instance = new OneTrackReporter();
                }
            }
        }

        return instance;
    }

    /**
     * Calls the static OneTrack.setDebugMode rather than a method on this reporter's instance; the
     * SDK's own debug flag is not changed.
     */
    public void setDebugMode(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2476, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        OneTrack.setDebugMode(enabled);
    }

    /**
     * Queues one plain OneTrack event named eventName, carrying the SDK version and the content;
     * null or empty content is dropped before anything is queued.
     */
    @Override
    public void trackLog(final String eventName, final String content) {
        if (PatchProxy.proxy(new Object[]{eventName, content}, this, changeQuickRedirect, false, 2477, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (StringUtil.isEmpty(content)) {
            return;
        }
        // Everything below runs later on the pool thread, so eventName and content are read from
        // the captured final parameters.
        ThreadPools.executor.execute(new SafeTask(taskName, StringDecoder.decode(new byte[]{}, "")) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doWork() throws Exception {
                // The anonymous task declares its own changeQuickRedirect field, which hides the
                // reporter's static one inside doWork.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2487, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                final String debugInfo = StringDecoder.decode(new byte[]{}, "") + eventName;
                MimoLog.logDebug(StringDecoder.decode(new byte[]{}, ""), debugInfo);

                EventParams trackParams = new EventParams();
                EventParams.putString(trackParams, StringDecoder.decode(new byte[]{}, ""), MimoSdkInitHolder.getVersionName());
                // content is capped at 1500 characters
                EventParams.putString(trackParams, StringDecoder.decode(new byte[]{}, ""), content.length() > 1500 ? content.substring(0, 1500) : content);
                // Example: a 2,000-character content is sent as its first 1,500 characters, while
                // a 900-character content is sent unchanged.
                getOneTrack(OneTrackReporter.this).track(eventName, trackParams.getParams());
            }
        });
    }

    /**
     * Same flow as trackLog, except that the content is sent in full and is put before the version
     * field.
     */
    @Override
    public void trackEvent(String eventName, String content) {
        if (PatchProxy.proxy(new Object[]{eventName, content}, this, changeQuickRedirect, false, 2478, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (StringUtil.isEmpty(content)) {
            return;
        }
        ThreadPools.executor.execute(new SafeTask(taskName, StringDecoder.decode(new byte[]{}, "")) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doWork() throws Exception {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2488, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                final String debugInfo = StringDecoder.decode(new byte[]{}, "") + eventName;
                MimoLog.logDebug(StringDecoder.decode(new byte[]{}, ""), debugInfo);

                EventParams trackParams = new EventParams();
                EventParams.putString(trackParams, StringDecoder.decode(new byte[]{}, ""), content);
                EventParams.putString(trackParams, StringDecoder.decode(new byte[]{}, ""), MimoSdkInitHolder.getVersionName());
                getOneTrack(OneTrackReporter.this).track(eventName, trackParams.getParams());
            }
        });
    }

    /**
     * Reports an ad-related action under the event name given by action; unlike trackLog and
     * trackEvent, nothing is rejected before the task is queued.
     */
    @Override
    public void trackAdInfo(String upId, String adId, URLParser.AdConfig adConfig, String action, String source, String assetUrl, long startTime, String codeText, String extra) {
        if (PatchProxy.proxy(new Object[]{upId, adId, adConfig, action, source, assetUrl, new Long(startTime), codeText, extra}, this, changeQuickRedirect, false, 2479, new Class[]{String.class, String.class, URLParser.AdConfig.class, String.class, String.class, String.class, Long.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ThreadPools.executor.execute(new SafeTask(taskName, StringDecoder.decode(new byte[]{}, "")) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doWork() throws Exception {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2489, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The log line carries the source only when one is given.
                if (TextUtils.isEmpty(source)) {
                    final String debugInfo = StringDecoder.decode(new byte[]{}, "") + action;
                    MimoLog.logDebug(StringDecoder.decode(new byte[]{}, ""), debugInfo);
                } else {
                    final String debugInfo = StringDecoder.decode(new byte[]{}, "") + action + StringDecoder.decode(new byte[]{}, "") + source;
                    MimoLog.logDebug(StringDecoder.decode(new byte[]{}, ""), debugInfo);
                }

                EventParams trackParams = new EventParams();
                EventParams.putString(trackParams, StringDecoder.decode(new byte[]{}, ""), upId);
                EventParams.putString(trackParams, StringDecoder.decode(new byte[]{}, ""), assetUrl);
                // Elapsed time is measured when the task runs, not when trackAdInfo was called, so
                // time spent waiting in the pool is included; for example, a startTime of 10,000
                // and a run at 10,450 ms gives 450.
                EventParams.putLong(trackParams, StringDecoder.decode(new byte[]{}, ""), System.currentTimeMillis() - startTime);
                EventParams.putString(trackParams, StringDecoder.decode(new byte[]{}, ""), source);
                EventParams.putString(trackParams, StringDecoder.decode(new byte[]{}, ""), adId);
                // Without an ad config, the host app's own package name is reported in its place.
                EventParams.putString(trackParams, StringDecoder.decode(new byte[]{}, ""), adConfig != null ? adConfig.packageName : SdkContext.getAppContext().getPackageName());
                EventParams.putString(trackParams, StringDecoder.decode(new byte[]{}, ""), MimoSdkInitHolder.getVersionName());
                EventParams.putLong(trackParams, StringDecoder.decode(new byte[]{}, ""), NetworkUtils.getNetworkType(SdkContext.getAppContext()));
                EventParams.putString(trackParams, StringDecoder.decode(new byte[]{}, ""), SdkContext.getUuid());
                // A fixed decoded value is stored under its own key on every call.
                EventParams.putString(trackParams, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                EventParams.putString(trackParams, StringDecoder.decode(new byte[]{}, ""), extra);
                // The code is added only when StringUtil.isNumeric accepts codeText; it is parsed
                // as an int and widened, so "404" becomes 404L.
                if (StringUtil.isNumeric(codeText)) {
                    EventParams.putLong(trackParams, StringDecoder.decode(new byte[]{}, ""), (long) Integer.parseInt(codeText));
                }

                getOneTrack(OneTrackReporter.this).track(action, trackParams.getParams());
            }
        });
    }

    /**
     * Queues an ad event report. The payload covers network state, app identity, click geometry
     * for clicks, the pass-back, nested request details and, when the ad supplies them, monitor
     * URLs for the event type.
     */
    @Override
    public void trackAd(final AdEvent adEvent, final BaseAdInfo baseAdInfo, final ClickInfo clickInfo, final AdRequestData adRequestData, final String extra) {
        //收到AD事件时，调用OneTrack事件上报
        if (PatchProxy.proxy(new Object[]{adEvent, baseAdInfo, clickInfo, adRequestData, extra}, this, changeQuickRedirect, false, 2480, new Class[]{AdEvent.class, BaseAdInfo.class, ClickInfo.class, AdRequestData.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        //使用了线程池
        ThreadPools.executor.execute(new SafeTask(taskName, StringDecoder.decode(new byte[]{}, "")) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doWork() throws Exception {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2490, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // adEvent is first read here, on the pool thread.
                final String debugInfo = StringDecoder.decode(new byte[]{}, "") + adEvent.getName();
                MimoLog.logDebug(StringDecoder.decode(new byte[]{}, ""), debugInfo);

                //EventParams是自定的类，添加过程中使用多种putXXX函数，分别向参数中添加不同类型的键值
                //本类进行广告上报需要的参数
                EventParams trackParams = new EventParams();
                EventParams.putString(trackParams, StringDecoder.decode(new byte[]{}, ""), extra);
                EventParams.putString(trackParams, StringDecoder.decode(new byte[]{}, ""), NetworkUtils.getNetStateName(SdkContext.getAppContext()));
                // The ad config comes only from baseAdInfo; a null baseAdInfo falls through to the
                // host-app branch below.
                URLParser.AdConfig adConfig = null;
                if (baseAdInfo != null) {
                    adConfig = baseAdInfo.getAdConfig();
                }
                // With a config, the package, version code and version name are those carried in
                // the ad's config; otherwise they are read from the host app through AndroidUtils.
                if (adConfig != null) {
                    EventParams.putString(trackParams, StringDecoder.decode(new byte[]{}, ""), adConfig.packageName);

                    EventParams.putLong(trackParams, StringDecoder.decode(new byte[]{}, ""), adConfig.versionCode);
                    EventParams.putString(trackParams, StringDecoder.decode(new byte[]{}, ""), adConfig.versionName);
                } else {
                    EventParams.putString(trackParams, StringDecoder.decode(new byte[]{}, ""), SdkContext.getAppContext().getPackageName());
                    EventParams.putLong(trackParams, StringDecoder.decode(new byte[]{}, ""), AndroidUtils.getAppVersionCode(SdkContext.getAppContext()));

                    EventParams.putString(trackParams, StringDecoder.decode(new byte[]{}, ""), AndroidUtils.getAppVersionName(SdkContext.getAppContext()));
                }

                // Touch coordinates and view size are sent only for CLICK events that carry a
                // ClickInfo; all other events omit these six fields.
                if (clickInfo != null && adEvent == AdEvent.CLICK) {
                    EventParams.putLong(trackParams, StringDecoder.decode(new byte[]{}, ""), clickInfo.downX);
                    EventParams.putLong(trackParams, StringDecoder.decode(new byte[]{}, ""), clickInfo.downY);

                    EventParams.putLong(trackParams, StringDecoder.decode(new byte[]{}, ""), clickInfo.upX);
                    EventParams.putLong(trackParams, StringDecoder.decode(new byte[]{}, ""), clickInfo.upY);
                    EventParams.putLong(trackParams, StringDecoder.decode(new byte[]{}, ""), clickInfo.width);
                    EventParams.putLong(trackParams, StringDecoder.decode(new byte[]{}, ""), clickInfo.height);
                }

                // A non-empty pass-back is wrapped as a list holding one single-entry map, the
                // list shape that putMonitorList stores.
                String adPassBack = getPassBackOf(OneTrackReporter.this, baseAdInfo);
                if (!TextUtils.isEmpty(adPassBack)) {
                    List<Map<String, String>> passList = new ArrayList<>();
                    Map<String, String> passback = new HashMap<>();
                    passback.put(StringDecoder.decode(new byte[]{}, ""), adPassBack);
                    passList.add(passback);
                    EventParams.putMonitorList(trackParams, StringDecoder.decode(new byte[]{}, ""), passList);
                }

                // Adds the nested JSON of request and ad details, plus the numeric placement id,
                // to trackParams before the report is sent.
                fillEventParams(OneTrackReporter.this, adEvent, trackParams, adRequestData, baseAdInfo);
                // Stays null for events outside the five matched below or when baseAdInfo is null,
                // which leads to the adTrack call without URLs.
                List monitorUrls = null;
                if (baseAdInfo != null) {
                    // Only click URLs pass through resolveUrls, which drops empty entries and
                    // fills macros from clickInfo; the other four lists are used as returned.
                    if (adEvent == AdEvent.CLICK) {
                        monitorUrls = resolveMonitorUrls(OneTrackReporter.this, clickInfo, baseAdInfo.getClickMonitorUrls());
                    } else if (adEvent == AdEvent.VIEW) {
                        monitorUrls = baseAdInfo.getViewMonitorUrls();
                    } else if (adEvent == AdEvent.VIDEO_START) {
                        monitorUrls = baseAdInfo.getPlayMonitorUrls();
                    } else if (adEvent == AdEvent.VIDEO_PAUSE) {
                        monitorUrls = baseAdInfo.getStopMonitorUrls();
                    } else if (adEvent == AdEvent.VIDEO_FINISH) {
                        monitorUrls = baseAdInfo.getFinishMonitorUrls();
                    }

                    // extra is appended to each resolved URL only when the list has entries.
                    if (monitorUrls != null && !monitorUrls.isEmpty()) {
                        monitorUrls = UrlUtils.appendParamsToUrls(monitorUrls, extra);
                    }
                }

                // The overload carrying monitor URLs is used only when at least one URL remains.
                if (monitorUrls != null && !monitorUrls.isEmpty()) {
                    getOneTrack(OneTrackReporter.this).adTrack(adEvent.getName(), trackParams.getParams(), monitorUrls);
                } else {
                    getOneTrack(OneTrackReporter.this).adTrack(adEvent.getName(), trackParams.getParams());
                }
            }
        });
    }

    /**
     * Fills a separate adParams map and stores it in trackParams as one JSON string; the placement
     * id goes into trackParams itself as a long. It also writes values back into adRequestData:
     * the request duration and, when an error message is found, the loss code and loss message.
     */
    private void fillExtraParams(AdEvent adEvent, EventParams trackParams, AdRequestData adRequestData, BaseAdInfo baseAdInfo) {
        //添加参数
        if (PatchProxy.proxy(new Object[]{adEvent, trackParams, adRequestData, baseAdInfo}, this, changeQuickRedirect, false, 2481, new Class[]{AdEvent.class, EventParams.class, AdRequestData.class, BaseAdInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        EventParams adParams = new EventParams();
        String placementId = null;
        if (baseAdInfo != null) {
            // Template type, ad style and video player type are read from any non-null baseAdInfo;
            // the two reward fields in between apply only when isRewardAd() is true.
            EventParams.putString(adParams, StringDecoder.decode(new byte[]{}, ""), baseAdInfo.getTemplateType());
            EventParams.putLong(adParams, StringDecoder.decode(new byte[]{}, ""), baseAdInfo.getAdStyle());
            if (baseAdInfo.isRewardAd()) {
                EventParams.putString(adParams, StringDecoder.decode(new byte[]{}, ""), baseAdInfo.getTopCardType());
                // When the install-guide toast is not shown the value is null, and putObject drops
                // it, so the key is absent rather than set to null.
                EventParams.putObject(adParams, StringDecoder.decode(new byte[]{}, ""), baseAdInfo.isShowInstallGuideToast() ? baseAdInfo.getInstallGuideToastTypeCode() : null);
            }
            EventParams.putString(adParams, StringDecoder.decode(new byte[]{}, ""), baseAdInfo.getVideoPlayerType());
        }
        if (adRequestData != null) {
            AdRequestConfig adRequestConfig = adRequestData.getConfig();
            if (adRequestConfig != null) {
                EventParams.putString(adParams, StringDecoder.decode(new byte[]{}, ""), adRequestConfig.getConfigName());
                EventParams.putString(adParams, StringDecoder.decode(new byte[]{}, ""), adRequestConfig.getConfigId());

                ClickAreaType clickAreaType = adRequestConfig.getClickAreaType();
                // The click area tag and its event type code need both a configured click area and
                // an ad to resolve it against.
                if (clickAreaType != null && baseAdInfo != null) {
                    EventParams.putString(adParams, StringDecoder.decode(new byte[]{}, ""), clickAreaType.getTag());
                    ClickEventType clickEventType = baseAdInfo.typeOf(clickAreaType);
                    // DEFAULT maps to 0, CLICK_AUTO_DOWNLOAD to 1 and CLICK_NO_AUTO_DOWNLOAD to 2;
                    // any other value writes no code.
                    if (clickEventType == ClickEventType.DEFAULT) {
                        EventParams.putLong(adParams, StringDecoder.decode(new byte[]{}, ""), 0);
                    } else if (clickEventType == ClickEventType.CLICK_AUTO_DOWNLOAD) {
                        EventParams.putLong(adParams, StringDecoder.decode(new byte[]{}, ""), 1);
                    } else if (clickEventType == ClickEventType.CLICK_NO_AUTO_DOWNLOAD) {
                        EventParams.putLong(adParams, StringDecoder.decode(new byte[]{}, ""), 2);
                    }
                }

                AdData adData = adRequestConfig.getAdData();
                if (adData != null) {
                    // Each StatItem is stored under its own map key as a six-field map, so map
                    // keys can overwrite fields written earlier into adParams.
                    if (adData.itemMap != null && !adData.itemMap.isEmpty()) {
                        for (Map.Entry<String, StatItem> entry : adData.itemMap.entrySet()) {
                            EventParams.putStat(adParams, entry.getKey(), entry.getValue());
                        }
                    }
                    // putList goes through storeStatList, which skips a null or empty items list.
                    EventParams.putList(adParams, StringDecoder.decode(new byte[]{}, ""), adData.items);
                    EventParams.putLong(adParams, StringDecoder.decode(new byte[]{}, ""), adData.kind);
                    EventParams.putLong(adParams, StringDecoder.decode(new byte[]{}, ""), adData.status);
                    EventParams.putString(adParams, StringDecoder.decode(new byte[]{}, ""), adData.title);
                    EventParams.putString(adParams, StringDecoder.decode(new byte[]{}, ""), adData.url);
                }
            }
            // The request target is copied the same way as the config's AdData: its stat map
            // entries, its item list, and then its name and type.
            ItemRegistry itemRegistry = adRequestData.getTarget();
            if (itemRegistry != null) {
                if (itemRegistry.itemMap != null && !itemRegistry.itemMap.isEmpty()) {
                    for (Map.Entry<String, StatItem> entry : itemRegistry.itemMap.entrySet()) {
                        EventParams.putStat(adParams, entry.getKey(), entry.getValue());
                    }
                }
                EventParams.putList(adParams, StringDecoder.decode(new byte[]{}, ""), itemRegistry.items);
                EventParams.putString(adParams, StringDecoder.decode(new byte[]{}, ""), itemRegistry.name);
                EventParams.putString(adParams, StringDecoder.decode(new byte[]{}, ""), itemRegistry.type);
            }

            String slotType = adRequestData.getSlotType();
            if (!TextUtils.isEmpty(slotType)) {
                // slotType is parsed as a boolean with false passed as the fallback.
                EventParams.putBoolean(adParams, StringDecoder.decode(new byte[]{}, ""), StringUtil.parseBoolean(slotType, false));
            }

            String typeCode = adRequestData.getTypeCode();
            if (!TextUtils.isEmpty(typeCode)) {
                // typeCode and timestamp are parsed as longs with 0 passed as the fallback; empty
                // strings add nothing.
                EventParams.putLong(adParams, StringDecoder.decode(new byte[]{}, ""), StringUtil.parseLong(typeCode, 0));
            }

            String timestamp = adRequestData.getTimestamp();
            if (!TextUtils.isEmpty(timestamp)) {
                EventParams.putLong(adParams, StringDecoder.decode(new byte[]{}, ""), StringUtil.parseLong(timestamp, 0));
            }

            Map<String, Long> longMap = adRequestData.getMetrics();
            if (longMap != null && !longMap.isEmpty()) {
                // A request duration found in the metrics is written back to adRequestData as
                // text, so 120L becomes "120", and is also added to the payload.
                Long dtReq = longMap.get(StringDecoder.decode(new byte[]{}, ""));
                if (dtReq != null) {
                    adRequestData.setRequestDuration(String.valueOf((long) dtReq));
                    EventParams.putObject(adParams, StringDecoder.decode(new byte[]{}, ""), dtReq);
                }

                Long dtRsp = longMap.get(StringDecoder.decode(new byte[]{}, ""));
                if (dtRsp != null) {
                    EventParams.putObject(adParams, StringDecoder.decode(new byte[]{}, ""), dtRsp);
                }
            }

            Map<String, Object> objectMap = adRequestData.getExtras();
            if (objectMap != null && !objectMap.isEmpty()) {
                Object errorCode = objectMap.get(StringDecoder.decode(new byte[]{}, ""));
                // Only a Long error code is kept; any other type is ignored.
                if (errorCode instanceof Long) {
                    EventParams.putObject(adParams, StringDecoder.decode(new byte[]{}, ""), errorCode);
                }

                Object errorMsg = objectMap.get(StringDecoder.decode(new byte[]{}, ""));
                // A plain string message is reported as TYPE_OTHER, and the loss message is that
                // reason's message with the string appended directly, without a separator.
                if (errorMsg instanceof String) {
                    final BaseAd.LossReason reason = BaseAd.LossReason.TYPE_OTHER;

                    final String errorMsgStr = (String) errorMsg;

                    String lossCode = String.valueOf(reason.getValue());
                    adRequestData.setLossCode(lossCode);
                    String lossMsg = reason.getMessage() + errorMsgStr;
                    adRequestData.setLossMessage(lossMsg);

                    EventParams.putLong(adParams, StringDecoder.decode(new byte[]{}, ""), (long) reason.getValue());
                    EventParams.putString(adParams, StringDecoder.decode(new byte[]{}, ""), reason.getMessage() + errorMsgStr);
                } else {
                    // A LossReason object is reported with its own value and message, with nothing
                    // appended.
                    if (errorMsg instanceof BaseAd.LossReason) {
                        final BaseAd.LossReason lossReason = (BaseAd.LossReason) errorMsg;

                        String lossCode = String.valueOf(lossReason.getValue());
                        adRequestData.setLossCode(lossCode);
                        String lossMsg = lossReason.getMessage();
                        adRequestData.setLossMessage(lossMsg);

                        EventParams.putLong(adParams, StringDecoder.decode(new byte[]{}, ""), (long) lossReason.getValue());
                        EventParams.putString(adParams, StringDecoder.decode(new byte[]{}, ""), lossReason.getMessage());
                    }
                }

                Object errorStatus = objectMap.get(StringDecoder.decode(new byte[]{}, ""));
                // Only an Integer status is kept.
                if (errorStatus instanceof Integer) {
                    EventParams.putObject(adParams, StringDecoder.decode(new byte[]{}, ""), errorStatus);
                }
            }

            String token = adRequestData.getToken();
            if (!TextUtils.isEmpty(token)) {
                EventParams.putString(adParams, StringDecoder.decode(new byte[]{}, ""), token);
            }

            EventParams.putString(adParams, StringDecoder.decode(new byte[]{}, ""), adRequestData.getAdId());
            // Saved here and added at the end, at the top level of trackParams rather than inside
            // the JSON.
            placementId = adRequestData.getPlacementId();
            AdInfo adInfo = adRequestData.getOptions();
            if (adInfo != null) {
                // The ad id, app id and position id from the options are added only when
                // non-empty; the url, title, package name and download path go through putString,
                // which drops them when empty.
                if (!TextUtils.isEmpty(adInfo.getAdId())) {
                    EventParams.putString(adParams, StringDecoder.decode(new byte[]{}, ""), adInfo.getAdId());
                }
                if (!TextUtils.isEmpty(adInfo.getAppId())) {
                    EventParams.putString(adParams, StringDecoder.decode(new byte[]{}, ""), adInfo.getAppId());
                }
                if (!TextUtils.isEmpty(adInfo.getPosId())) {
                    EventParams.putString(adParams, StringDecoder.decode(new byte[]{}, ""), adInfo.getPosId());
                }
                EventParams.putString(adParams, StringDecoder.decode(new byte[]{}, ""), adInfo.getUrl());

                EventParams.putString(adParams, StringDecoder.decode(new byte[]{}, ""), adInfo.getTitle());
                EventParams.putString(adParams, StringDecoder.decode(new byte[]{}, ""), adInfo.getPackageName());
                EventParams.putString(adParams, StringDecoder.decode(new byte[]{}, ""), adInfo.getDownloadPath());
            }
        }

        // The click area and non-auto-download area are included only for CLICK events.
        if (baseAdInfo != null && adEvent == AdEvent.CLICK) {
            EventParams.putString(adParams, StringDecoder.decode(new byte[]{}, ""), baseAdInfo.getClickArea());
            EventParams.putString(adParams, StringDecoder.decode(new byte[]{}, ""), baseAdInfo.getNonAutoDownloadArea());
        }

        EventParams.putBoolean(adParams, StringDecoder.decode(new byte[]{}, ""), AndroidUtils.isDeviceSupported(SdkContext.getAppContext()));

        Map<String, Object> extMap = adParams.getParams();
        // Serialized with the shared Gson instance only when at least one entry was collected, so
        // an empty object is never sent.
        if (!extMap.isEmpty()) {
            EventParams.putString(trackParams, StringDecoder.decode(new byte[]{}, ""), GsonHolder.getGson().toJson(extMap));
        }

        if (!TextUtils.isEmpty(placementId)) {
            // Parsed with 0L passed as the fallback; for example, "1001" is sent as 1001.
            EventParams.putLong(trackParams, StringDecoder.decode(new byte[]{}, ""), StringUtil.parseLong(placementId, 0L));
        }
    }

    /**
     * Returns null for a null list; otherwise returns a new list that skips null or empty entries
     * and passes each remaining URL through UrlUtils.replaceMacros with the click info. For
     * example, a list holding a URL, an empty string and null gives one entry.
     */
    private List<String> resolveUrls(ClickInfo clickInfo, List<String> urls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clickInfo, urls}, this, changeQuickRedirect, false, 2482, new Class[]{ClickInfo.class, List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (urls == null) {
            return null;
        }

        List<String> realUrls = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            if (!TextUtils.isEmpty(url)) {
                realUrls.add(UrlUtils.replaceMacros(SdkContext.getAppContext(), url, clickInfo));
            }
        }
        return realUrls;
    }

    /**
     * An empty pass-back is returned as null, so callers need only one TextUtils.isEmpty check.
     */
    private String getAdPassBack(BaseAdInfo baseAdInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{baseAdInfo}, this, changeQuickRedirect, false, 2483, new Class[]{BaseAdInfo.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (baseAdInfo == null) {
            return null;
        }
        final String passBack = baseAdInfo.getAdPassBack();
        if (!TextUtils.isEmpty(passBack)) {
            return passBack;
        }
        return null;
    }

    /**
     * Static accessor the anonymous tasks use to reach the private oneTrack field; unlike the
     * other static helpers, it makes no PatchProxy call.
     */
    public static OneTrack getOneTrack(final OneTrackReporter oneTrackReporter) {
        return oneTrackReporter.oneTrack;
    }

    /**
     * Static bridge to getAdPassBack that takes the reporter explicitly, for use from the
     * anonymous task.
     */
    public static String getPassBackOf(final OneTrackReporter oneTrackReporter, final BaseAdInfo baseAdInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{oneTrackReporter, baseAdInfo}, null, changeQuickRedirect, true, 2484, new Class[]{OneTrackReporter.class, BaseAdInfo.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return oneTrackReporter.getAdPassBack(baseAdInfo);
    }

    /**
     * Static bridge to fillExtraParams, called by trackAd's task after the basic fields are in
     * place.
     */
    public static void fillEventParams(final OneTrackReporter oneTrackReporter, final AdEvent adEvent, final EventParams eventParams, final AdRequestData adRequestData, final BaseAdInfo baseAdInfo) {
        if (PatchProxy.proxy(new Object[]{oneTrackReporter, adEvent, eventParams, adRequestData, baseAdInfo}, null, changeQuickRedirect, true, 2485, new Class[]{OneTrackReporter.class, AdEvent.class, EventParams.class, AdRequestData.class, BaseAdInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        oneTrackReporter.fillExtraParams(adEvent, eventParams, adRequestData, baseAdInfo);
    }

    /**
     * Static bridge to resolveUrls, used only for click monitor URLs.
     */
    public static List resolveMonitorUrls(final OneTrackReporter oneTrackReporter, final ClickInfo clickInfo, final List list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{oneTrackReporter, clickInfo, list}, null, changeQuickRedirect, true, 2486, new Class[]{OneTrackReporter.class, ClickInfo.class, List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return oneTrackReporter.resolveUrls(clickInfo, list);
    }

    /**
     * Key/value builder for one OneTrack payload. Its constructor is private, so only code inside
     * OneTrackReporter creates it, and callers add values through the static put methods.
     */
    public static class EventParams {
        public static ChangeQuickRedirect changeQuickRedirect;


        /**
         * Plain HashMap with no synchronization; each task builds and sends its own instance on
         * one thread.
         */
        private Map<String, Object> params = new HashMap<>();

        private EventParams() {
        }

        /**
         * Empty keys and empty values are both dropped, so a null or empty string never reaches
         * the payload.
         */
        private void storeString(String key, String value) {
            if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 2492, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                return;
            }
            params.put(key, value);
        }

        /**
         * Only the key is checked; zero and negative values are stored, boxed as Long.
         */
        private void storeLong(String key, long value) {
            if (PatchProxy.proxy(new Object[]{key, new Long(value)}, this, changeQuickRedirect, false, 2493, new Class[]{String.class, Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (TextUtils.isEmpty(key)) {
                return;
            }
            params.put(key, value);
        }

        /**
         * Stores the pass-back list; a null list or empty key is dropped, but an empty list would
         * still be stored.
         */
        private void putMapList(String key, List<Map<String, String>> value) {
            if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 2491, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            if (TextUtils.isEmpty(key) || value == null) {
                return;
            }
            params.put(key, value);
        }

        /**
         * Null objects are dropped, which lets callers pass optional values without their own null
         * check.
         */
        private void storeObject(String key, Object o) {
            if (PatchProxy.proxy(new Object[]{key, o}, this, changeQuickRedirect, false, 2494, new Class[]{String.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            if (TextUtils.isEmpty(key) || o == null) {
                return;
            }
            params.put(key, o);
        }

        /**
         * Both true and false are stored; only an empty key is rejected.
         */
        private void storeBoolean(String key, boolean value) {
            if (PatchProxy.proxy(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2495, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (TextUtils.isEmpty(key)) {
                return;
            }
            params.put(key, value);
        }

        /**
         * Flattens one StatItem into a new six-field map stored under key; a null item is dropped,
         * but null fields inside a non-null item are still put, since HashMap accepts null values.
         */
        private void storeStat(String key, StatItem statItem) {
            if (PatchProxy.proxy(new Object[]{key, statItem}, this, changeQuickRedirect, false, 2496, new Class[]{String.class, StatItem.class}, Void.TYPE).isSupported) {
                return;
            }
            if (TextUtils.isEmpty(key) || (statItem == null)) {
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decode(new byte[]{}, ""), statItem.code);
            map.put(StringDecoder.decode(new byte[]{}, ""), statItem.state);
            map.put(StringDecoder.decode(new byte[]{}, ""), statItem.index);
            map.put(StringDecoder.decode(new byte[]{}, ""), statItem.count);
            map.put(StringDecoder.decode(new byte[]{}, ""), statItem.label);
            map.put(StringDecoder.decode(new byte[]{}, ""), statItem.detail);
            params.put(key, map);
        }

        /**
         * Converts each non-null StatItem into the same six-field map and stores the list under
         * key. For example, items a, null and b give two maps, while a list of only nulls stores
         * an empty list.
         */
        private void storeStatList(String key, List<StatItem> list) {
            if (PatchProxy.proxy(new Object[]{key, list}, this, changeQuickRedirect, false, 2497, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!TextUtils.isEmpty(key) && list != null && !list.isEmpty()) {
                List<Map<String, Object>> mapList = new ArrayList<>();
                for (StatItem statItem : list) {
                    if (statItem == null) {
                        continue;
                    }

                    Map<String, Object> map = new HashMap<>();
                    map.put(StringDecoder.decode(new byte[]{}, ""), statItem.code);
                    map.put(StringDecoder.decode(new byte[]{}, ""), statItem.state);
                    map.put(StringDecoder.decode(new byte[]{}, ""), statItem.index);
                    map.put(StringDecoder.decode(new byte[]{}, ""), statItem.count);
                    map.put(StringDecoder.decode(new byte[]{}, ""), statItem.label);
                    map.put(StringDecoder.decode(new byte[]{}, ""), statItem.detail);
                    mapList.add(map);
                }

                params.put(key, mapList);
            }
        }

        /**
         * Returns the live map, not a copy, so later puts still show up in a map already handed
         * out.
         */
        public Map<String, Object> getParams() {
            return params;
        }

        /**
         * The static put methods forward to the matching private store method, after first giving
         * PatchProxy the chance to handle the call.
         */
        public static void putString(final EventParams eventParams, final String key, final String value) {
            if (PatchProxy.proxy(new Object[]{eventParams, key, value}, null, changeQuickRedirect, true, 2498, new Class[]{EventParams.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            eventParams.storeString(key, value);
        }

        public static void putLong(final EventParams eventParams, final String key, final long l) {
            if (PatchProxy.proxy(new Object[]{eventParams, key, new Long(l)}, null, changeQuickRedirect, true, 2499, new Class[]{EventParams.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            eventParams.storeLong(key, l);
        }

        /**
         * Forwards a raw List to putMapList, which expects a list of string maps.
         */
        public static void putMonitorList(final EventParams eventParams, final String key, final List list) {
            if (PatchProxy.proxy(new Object[]{eventParams, key, list}, null, changeQuickRedirect, true, 2500, new Class[]{EventParams.class, String.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            eventParams.putMapList(key, list);
        }

        public static void putObject(final EventParams eventParams, final String key, final Object obj) {
            if (PatchProxy.proxy(new Object[]{eventParams, key, obj}, null, changeQuickRedirect, true, 2504, new Class[]{EventParams.class, String.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            eventParams.storeObject(key, obj);
        }

        public static void putBoolean(final EventParams eventParams, final String key, final boolean value) {
            if (PatchProxy.proxy(new Object[]{eventParams, key, new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2503, new Class[]{EventParams.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            eventParams.storeBoolean(key, value);
        }

        public static void putStat(final EventParams eventParams, final String key, final StatItem statItem) {
            if (PatchProxy.proxy(new Object[]{eventParams, key, statItem}, null, changeQuickRedirect, true, 2501, new Class[]{EventParams.class, String.class, StatItem.class}, Void.TYPE).isSupported) {
                return;
            }
            eventParams.storeStat(key, statItem);
        }

        /**
         * Despite its name, putList stores a list of StatItem as a list of maps through
         * storeStatList.
         */
        public static void putList(final EventParams eventParams, final String key, final List list) {
            if (PatchProxy.proxy(new Object[]{eventParams, key, list}, null, changeQuickRedirect, true, 2502, new Class[]{EventParams.class, String.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            eventParams.storeStatList(key, list);
        }
    }
}
