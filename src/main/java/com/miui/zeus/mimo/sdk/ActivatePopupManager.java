/*
 * Queues activation popups for ad apps and shows them one at a time over the top activity.
 * enqueuePopup stores a popup and, through a main-looper handler debounced by 300 ms, moves every
 * pending entry into PopupInfoStore. processQueue then runs one worker loop on the thread pool,
 * guarded by the running flag, which takes the first stored popup, checks it, and waits out its
 * delay and for a focused activity. It then posts showDialog to the main thread. The paused flag
 * keeps a single dialog up, and queueUpdated makes the loop start again from the head.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.miui.zeus.mimo.sdk.action.RemoteInstallProxy;
import com.miui.zeus.mimo.sdk.activate.ActivatePopupInfo;
import com.miui.zeus.mimo.sdk.activate.ActivatePopupStyleType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import mimo_1011.text.codec.StringDecoder;

public final class ActivatePopupManager {
    /**
     * Used both as the debounce delay for enqueue messages and as the polling step of the worker's
     * sleep loops.
     */
    private static final long CHECK_INTERVAL_MS = 300;
    private static final int MSG_CHECK_QUEUE = 1001;
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Keyed by package name, so caching a second ad for the same package replaces the first.
     */
    private final Map<String, BaseAdInfo> adInfos = new HashMap<>();
    /**
     * Keyed by ActivatePopupInfo.getKey(), so re-enqueuing the same key before the debounced flush
     * keeps only the latest info.
     */
    private final Map<Long, ActivatePopupInfo> pendingPopups = new ConcurrentHashMap<>();
    private final PopupHandler handler = new PopupHandler(Looper.getMainLooper(), this);
    /**
     * True while a worker loop is draining the store, so a later processQueue call only runs its
     * callback and returns.
     */
    private final AtomicBoolean running = new AtomicBoolean();
    /**
     * Set just before a dialog is posted and cleared in onDismiss; while it is true the worker
     * sleeps instead of picking the next popup.
     */
    private boolean paused;
    /**
     * Set by onPrepare when it flushed new entries; the worker's wait loop sees it, drops the
     * current candidate and restarts from the store's head.
     */
    private boolean queueUpdated;
    /**
     * Only touched from main-thread dialog code (showDialog, its listener and dismissDialog).
     */
    private ActivatePopup currentDialog;
    private RemoteInstallProxy remoteInstallProxy = new RemoteInstallProxy(SdkContext.getAppContext());
    private ActivatePopupManager() {
    }

    public static ActivatePopupManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void cacheAdInfo(BaseAdInfo adInfo) {
        if (adInfo == null) {
            return;
        }
        String key = adInfo.getPackageName();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        adInfos.put(key, adInfo);
    }

    public BaseAdInfo removeAdInfo(String packageName) {
        return adInfos.remove(packageName);
    }

    /**
     * Ignores ads without the popup-activate flag. Each call cancels the pending check message and
     * reschedules it, so a burst of calls within 300 ms yields one flush.
     */
    public void enqueuePopup(BaseAdInfo adInfo, long eventTime) {
        if (adInfo == null || !adInfo.isPopupActivate()) {
            return;
        }
        ActivatePopupInfo info = ActivatePopupInfo.fromAdInfo(adInfo, eventTime);
        pendingPopups.put(info.getKey(), info);
        handler.removeMessages(MSG_CHECK_QUEUE);
        handler.sendEmptyMessageDelayed(MSG_CHECK_QUEUE, CHECK_INTERVAL_MS);
    }

    /**
     * Runs on the main looper from PopupHandler. The real work happens in onPrepare on the worker
     * thread, before the running check, so entries are saved even when a loop is already active.
     */
    private void showPendingPopupsInQueue() {
        Callback callback = new Callback() {
            @Override
            public void onPrepare() {
                List<ActivatePopupInfo> infos = new ArrayList<>();
                for (Map.Entry<Long, ActivatePopupInfo> entry : pendingPopups.entrySet()) {
                    ActivatePopupInfo info = entry.getValue();
                    if (info == null) {
                        continue;
                    }
                    infos.add(info);
                }
                // Removes only the entries copied above, so popups enqueued during the iteration
                // stay for the next flush.
                pendingPopups.values().removeAll(infos);
                queueUpdated = !infos.isEmpty();
                PopupInfoStore.savePopupList(infos, true);
            }

            @Override
            public void onFinish() {
            }
        };
        processQueue(callback);
    }

    public void startProcessing() {
        processQueue(null);
    }

    /**
     * May be called with null, as startProcessing does, to drain what the store already holds
     * without flushing pending entries first.
     */
    public void processQueue(final Callback callback) {
        ThreadPools.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPrepare();
                }
                // onFinish is still called when another loop owns the queue, so callers always get
                // both callbacks.
                if (!running.compareAndSet(false, true)) {
                    if (callback != null) {
                        callback.onFinish();
                    }
                    return;
                }
                while (!PopupInfoStore.isPopupListEmpty()) {
                    // A dialog is on screen; poll every 300 ms until onDismiss clears the flag.
                    if (paused) {
                        try {
                            Thread.sleep(CHECK_INTERVAL_MS);
                            continue;
                        } catch (Exception e) {
                            MimoLog.logError(LOG_TAG, e.getMessage());
                        }
                        continue;
                    }
                    final ActivatePopupInfo info = PopupInfoStore.getFirstPopup();
                    if (info == null) {
                        // A null head while the list is non-empty means unreadable stored data, so
                        // the stored list is cleared to let the loop end.
                        PopupInfoStore.clearPrefs();
                        continue;
                    }
                    long currentTime = System.currentTimeMillis();
                    if (!canLaunchPopup(info, currentTime)) {
                        PopupInfoStore.removePopup(info);
                        continue;
                    }
                    long delayMs = info.getDelayMillis();
                    long lastTime = PopupInfoStore.getLastTime();
                    // Enforces the gap since the store's last time. Example: lastTime 10000, delay
                    // 3000, now 11000 gives 1000 < 3000, so the worker sleeps 10000 + 3000 - 11000
                    // = 2000 ms.
                    if (currentTime - lastTime < delayMs) {
                        // Rechecks validity at the moment the sleep would end, so a popup that
                        // would lapse while waiting is dropped without sleeping.
                        if (!canLaunchPopup(info, currentTime + delayMs)) {
                            PopupInfoStore.removePopup(info);
                            continue;
                        }
                        long sleepTime = lastTime + delayMs - currentTime;
                        try {
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Polls every 300 ms until a top activity has window focus and the popup is
                    // not suppressed; a queue update breaks the wait as well.
                    while (!queueUpdated) {
                        Activity activity = ActivityManager.getInstance().getTopActivity();
                        if (activity != null && activity.hasWindowFocus() && !isPopupSuppressed(info)) {
                            break;
                        }
                        try {
                            Thread.sleep(CHECK_INTERVAL_MS);
                        } catch (InterruptedException e) {
                            MimoLog.logError(LOG_TAG, e.getMessage());
                        }
                    }
                    if (queueUpdated) {
                        queueUpdated = false;
                        continue;
                    }
                    // Checked again because the waits above may have taken long enough for the
                    // popup to stop qualifying.
                    if (!canLaunchPopup(info, System.currentTimeMillis())) {
                        PopupInfoStore.removePopup(info);
                        continue;
                    }
                    // Set on the worker thread before posting, so the next iteration sleeps
                    // instead of showing a second dialog before the first appears.
                    paused = true;
                    MainThreadRunner.execute(new Runnable() {
                        @Override
                        public void run() {
                            showDialog(info, ActivatePopupStyleType.typeOf(info.getStyleCode()), System.currentTimeMillis());
                        }
                    });
                }
                running.set(false);
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    private void dismissDialog() {
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    /**
     * Main-thread only. Any existing dialog is dismissed first, then a dialog of the requested
     * style is shown with a listener that reports each stage and updates the store.
     */
    private void showDialog(final ActivatePopupInfo info, final ActivatePopupStyleType style, final long time) {
        AdEventReporter.reportEvent(info.getAdUnitId(), info.getAdConfig(), StringDecoder.decode(new byte[]{}, ""), isCurrentActivity(info) ?
                StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""), time, "");
        dismissDialog();
        currentDialog = style.create();
        currentDialog.show(info, new ActivatePopup.ActivatePopupListener() {
            @Override
            public void onOpenClick(View view) {
                AdEventReporter.reportEvent(info.getAdUnitId(), info.getAdConfig(),
                        StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), time, "");
                dismissDialog();
                openApp(info);
            }

            @Override
            public void onCancelClick(View view) {
                dismissDialog();
            }

            @Override
            public void onShow() {
                AdEventReporter.reportEvent(info.getAdUnitId(), info.getAdConfig(), StringDecoder.decode(new byte[]{}, ""),
                        style == ActivatePopupStyleType.POPUP_A
                                ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""),
                        time, "");
                // Store writes are moved off the main thread. The popup leaves the store only once
                // shown, and lastTime is set to the expected end of display, so the next popup's
                // delay counts from then.
                ThreadPools.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PopupInfoStore.removePopup(info);
                        PopupInfoStore.setLastTime(System.currentTimeMillis() + info.getDurationMillis());
                    }
                });
            }

            @Override
            public void onDismiss() {
                // Releases the worker loop. lastTime is reset to the real dismissal time,
                // replacing the projected value written in onShow.
                paused = false;
                currentDialog = null;
                AdEventReporter.reportEvent(info.getAdUnitId(), info.getAdConfig(),
                        StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), time, "");
                ThreadPools.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PopupInfoStore.setLastTime(System.currentTimeMillis());
                    }
                });
            }
        });
    }

    /**
     * When the popup is disabled or the launch fails, a notification is shown instead. Any
     * Throwable is logged so a failure here cannot escape into the click handler.
     */
    private void openApp(final ActivatePopupInfo info) {
        try {
            String id = info.getId();
            if (!info.isEnabled()) {
                notifyPopupEvent(info.getId(), info.getPackageName());
                return;
            }
            AdEventReporter.reportEvent(info.getAdUnitId(), info.getAdConfig(), StringDecoder.decode(new byte[]{}, ""), null, System.currentTimeMillis(), null);

            boolean launched = remoteInstallProxy.launchApp(info.getSlotType(), info.getPackageName(), id);
            AdEventReporter.reportEvent(
                    info.getAdUnitId(), info.getAdConfig(),
                    launched ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""), null, System.currentTimeMillis(), null);
            if (!launched) {
                notifyPopupEvent(info.getId(), info.getPackageName());
            }
        } catch (Throwable e) {
            MimoLog.logError(LOG_TAG, StringDecoder.decode(new byte[]{}, ""), e);
        }
    }

    private void notifyPopupEvent(String id, String packageName) {
        MimoLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, ""), id);
        PopupNotifier.getInstance().showNotification(SdkContext.getAppContext(), id, packageName);
    }

    /**
     * A popup qualifies only while its interval since getLastShowTime has not fully passed and its
     * package is installed.
     */
    private boolean canLaunchPopup(ActivatePopupInfo info, long currentTime) {
        if (isIntervalElapsed(info, currentTime)) {
            return false;
        }
        if (!AndroidUtils.isPackageInstalled(SdkContext.getAppContext(), info.getPackageName())) {
            return false;
        }
        return true;
    }

    private boolean isPopupSuppressed(ActivatePopupInfo info) {
        // Any nonzero suppress flag blocks the popup, as does the top activity being the one named
        // by the popup.
        return info.getSuppressFlags() != 0 || isCurrentActivity(info);
    }

    /**
     * Compares the popup's activity name with the top activity's fully qualified class name; with
     * no top activity the result is false.
     */
    private boolean isCurrentActivity(ActivatePopupInfo info) {
        Activity activity = ActivityManager.getInstance().getTopActivity();
        if (activity == null) {
            return false;
        }
        return TextUtils.equals(info.getActivityName(), activity.getClass().getName());
    }

    /**
     * Example: last show 1000, interval 5000, time 7000 gives 6000 >= 5000, so this returns true.
     */
    private boolean isIntervalElapsed(ActivatePopupInfo info, long currentTime) {
        return currentTime - info.getLastShowTime() >= info.getInterval();
    }

    /**
     * The holder class is initialized on first getInstance, which creates the single manager
     * lazily and once.
     */
    public static class InstanceHolder {
        private static final ActivatePopupManager instance = new ActivatePopupManager();

        private InstanceHolder() {
        }

        public static ActivatePopupManager getInstance() {
            return instance;
        }
    }

    public interface Callback {
        void onPrepare();

        void onFinish();
    }

    /**
     * Holds the manager weakly and reacts only to MSG_CHECK_QUEUE, turning the debounced message
     * into a queue flush.
     */
    public static class PopupHandler extends Handler {
        private WeakReference<ActivatePopupManager> managerRef;

        public PopupHandler(Looper looper, ActivatePopupManager manager) {
            super(looper);
            managerRef = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            if (managerRef == null) {
                return;
            }
            ActivatePopupManager manager = managerRef.get();
            if (manager == null) {
                return;
            }
            if (msg.what == MSG_CHECK_QUEUE) {
                manager.showPendingPopupsInQueue();
            }
        }
    }
}
