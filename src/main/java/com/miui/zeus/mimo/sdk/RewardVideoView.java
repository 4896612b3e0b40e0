/*
 * Runs a full-screen rewarded ad inside a FrameLayout. setAdInfo picks a main-page template and an
 * end-page template from the ad info, binds their cards, overlays and buttons, and then either
 * lets the template's video view play or, for the two image templates, rotates screenshots under a
 * CountdownHelper. Progress from the video callbacks or from the picture timer flows into
 * updateProgress, which drives the skip button, the countdown text, the 30-second reward rule and
 * the top card. Video end, picture end, skip and task success all lead to dispatchReward and
 * showEndPage, which swaps the main page for the end page and its auto-swiping screenshot stack.
 * Latch flags keep each listener callback to a single delivery, while rewardReady, videoFinished,
 * picFinished and playMode decide what a skip press reports; setAdInfo must run before pause,
 * resume, clicks or progress, because those read templateP and actionHandler without a null check.
 */
package com.miui.zeus.mimo.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.action.CommonActionHandler;
import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplateEType;
import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplatePType;
import com.miui.zeus.mimo.sdk.ad.reward.recycler.RewardTemplateRecyclerAdapter;
import com.miui.zeus.mimo.sdk.ad.reward.recycler.RewardTemplateRecyclerItemView;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardShakeView;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateHorizontalImgP1View;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateImgP1View;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplatePSkipCountDownView;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardVideoTipsNewView;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardVideoTipsView;
import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.common.ClickMeasureHelper;
import com.miui.zeus.mimo.sdk.download.AutoDownloadController;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.track.AdEvent;
import com.miui.zeus.mimo.sdk.utils.BitmapUtil;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateVideoTipsView;
import com.miui.zeus.mimo.sdk.view.card.CardConfig;
import com.miui.zeus.mimo.sdk.view.card.CardItemTouchHelperCallback;
import com.miui.zeus.mimo.sdk.view.card.CardLayoutManager;
import com.miui.zeus.mimo.sdk.view.card.OnSwipeListener;
import com.miui.zeus.xiaomivideo.ZeusPlayer;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import mimo_1011.text.codec.StringDecoder;

/**
 * The overridden methods come from these interfaces. setAdInfo routes playback callbacks here
 * through videoView.setOnVideoAdListener(this), and its StringCallbackRegistry registration makes
 * onResult reachable.
 */
public class RewardVideoView extends FrameLayout implements RewardAdView, StringCallback, VideoPlayer.VideoAdListener {
    private static final String TAG;
    /**
     * Static redirect slot passed to every PatchProxy.proxy call in this class. When a proxy
     * result reports isSupported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created by showTaskResultDialog. It is dismissed by its own delayed task after 2000 ms, or
     * earlier by closeAd or destroy, and both of those also clear the field.
     */
    private Dialog taskResultDialog;
    /**
     * First RewardTemplateRecyclerItemView that findRecyclerItem locates inside the end-page
     * RecyclerView. Its width and height set the path of the synthetic swipe, and
     * playSwipeAnimation does nothing while this is null.
     */
    private RewardTemplateRecyclerItemView recyclerItemView;
    /**
     * Set by setupScreenshots, and only for the two image templates. destroy releases it.
     */
    private TemplateCarouselView pictureCarousel;
    /**
     * Pulse animation on the top-card download button. updateDownloadButton creates it lazily and
     * reuses it, and cancels it when the action handler is busy or the button may not show a
     * guide.
     */
    private PopupAnimator downloadGuide;
    /**
     * Install-guide popup taken from the ad info. The two posted tasks show it at 2 s and dismiss
     * it at 6 s, and several click paths and showEndPage dismiss it early and null it, so each
     * later access checks for null first.
     */
    private InstallGuideToast installGuideToast;
    /**
     * Once-only latches. rewardGiven, videoCompleted, picCompleted and videoSkipped are each set
     * the first time their dispatch method runs, so the matching listener callback fires at most
     * once however many paths reach it.
     */
    private boolean rewardGiven;
    private boolean videoCompleted;
    private boolean picCompleted;
    private boolean videoSkipped;
    /**
     * True once the reward is earned: at video end, at picture end, at 30 s into a long ad, or
     * through onResult. onVideoStart and onPicMode reset it. onSkipClick reads it to choose
     * between paying the reward and treating the press as a skip.
     */
    private boolean rewardReady;
    /**
     * Set by showEndPage and never cleared. It selects the close and click source labels, stops
     * task-result dialogs from appearing, and makes buildClickMeasure use the end-page views.
     */
    private boolean endPageShown;
    /**
     * Created and started in setAdInfo. The video-tips confirm button uses it for auto-download
     * clicks, and destroy stops it and drops it.
     */
    private AutoDownloadController autoDownloader;
    private RewardViewCreateListener viewCreateListener;
    /**
     * Countdown for image templates. It is built once by startPictureTimer, paused and resumed
     * around dialogs and overlays, and cancelled and nulled by stopPictureTimer.
     */
    private CountdownHelper pictureTimer;
    /**
     * Requested mute state. setMute updates it and passes it on to the video view, and setAdInfo
     * applies it to a newly bound video view.
     */
    private boolean muted;
    /**
     * Animator of the most recent synthetic swipe. Each playSwipeAnimation call replaces it, and
     * destroy cancels only the latest one.
     */
    private ValueAnimator swipeAnimator;
    /**
     * Delayed task from createDismissTask for the current task-result dialog. destroy removes it
     * from the main handler.
     */
    private Runnable taskResultDismissTask;
    private BaseAdInfo adInfo;
    private String requestId;
    /**
     * Main-page template kind picked from the ad. It also yields the matching end-page kind stored
     * in templateE.
     */
    private RewardTemplatePType templateType;
    /**
     * Main-page view set. Nearly every method reads it, and several of them do so without a null
     * check.
     */
    private RewardTemplateViews templateP;
    private RewardTemplateEType templateE;
    /**
     * End-page view set, built into endPageView during setAdInfo and filled in by bindEndPageViews
     * and showEndPage.
     */
    private EndPageTemplate endTemplate;
    /**
     * Top card. setAdInfo hides it, and slideInView reveals it once playback passes 1000 ms, but
     * only when topCardShown is true.
     */
    private ViewGroup topCardLayout;
    private View volumeButton;
    /**
     * Current video view. It is nulled after every releaseVideo, so callbacks and dialogs treat
     * null as "video already finished or closed".
     */
    private TemplateVideoView videoView;
    private RewardTemplatePSkipCountDownView skipCountDownView;
    private RewardShakeView shakeView;
    private ProgressBar videoProgressBar;
    /**
     * Last values passed to updateProgress, in milliseconds. isSkipVisible and the SKIP event's
     * play time read them.
     */
    private long playedMillis;
    private long durationMillis;
    /**
     * Set by finishVideo and onPicEnd respectively. onSkipClick combines each with playMode to
     * decide whether to report completion alongside the reward.
     */
    private boolean videoFinished;
    private boolean picFinished;
    /**
     * 1 after onVideoStart and 2 after onPicMode. With the default 0, the play-mode branch of
     * onSkipClick dispatches nothing.
     */
    private int playMode;
    /**
     * Copied from isShowTopCard when the template has a top card. updateProgress needs it before
     * it reveals that card.
     */
    private boolean topCardShown;
    private CommonActionHandler<BaseAdInfo> actionHandler;
    private RewardVideoAdViewListener rewardListener;
    private BaseMimoDownloadListener downloadListener;
    /**
     * isMainPageVisible reads this page's visibility, so back presses are refused until
     * showEndPage hides it.
     */
    private ViewGroup mainPageView;
    private ViewGroup endPageView;
    /**
     * Template root added to this layout. Its view event info goes with tracked events and with
     * click measurement on the main page.
     */
    private EventRecordRelativeLayout eventRecordLayout;
    /**
     * Retention dialog from showTipsDialog. resume checks whether it is showing so playback does
     * not restart behind it.
     */
    private Dialog tipsDialog;
    // 1 = portrait, 2 = landscape
    private int orientation = 1;
    /**
     * Drives the end-page auto swipe, first after 2000 ms and then every 2000 ms. It is cancelled
     * when a swipe starts and in destroy.
     */
    private final RepeatingTaskScheduler repeatTimer = new RepeatingTaskScheduler();
    /**
     * True only when the ad wants shake and the shake view's click area is not disabled. The first
     * shake-triggered click clears it, so pause and resume stop toggling the sensor after that.
     */
    private boolean shakeEnabled = false;
    /**
     * Posted 6000 ms after setAdInfo. It closes the install-guide toast if it is still present and
     * drops the reference.
     */
    private Runnable dismissGuideToastTask = new Runnable() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1144, new Class[0], void.class).isSupported) {
                return;
            }
            if (RewardVideoView.this.installGuideToast != null) {
                RewardVideoView.this.installGuideToast.dismiss();
                RewardVideoView.this.installGuideToast = null;
            }
        }
    };
    /**
     * Posted 2000 ms after setAdInfo. It shows the toast only when the context is an Activity and
     * the toast has not already been dismissed and cleared.
     */
    private Runnable showGuideToastTask = new Runnable() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1145, new Class[0], void.class).isSupported) {
                return;
            }
            if (RewardVideoView.this.getContext() instanceof Activity && RewardVideoView.this.installGuideToast != null) {
                RewardVideoView.this.installGuideToast.show((Activity) RewardVideoView.this.getContext(), RewardVideoView.this.adInfo, RewardVideoView.this.templateP, null);
            }
        }
    };
    /**
     * Posted 3000 ms after setAdInfo when a video view exists. Each progress update calls
     * removeToastTask, which cancels and nulls it, so this toast appears only if no progress
     * arrives within those 3 s.
     */
    private Runnable videoToastTask = new Runnable() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1146, new Class[0], void.class).isSupported) {
                return;
            }
            if (RewardVideoView.this.getContext() != null) {
                ToastUtils.showToast(StringDecoder.decode(new byte[]{}, ""), 3000);
            }
        }
    };

    static {
        TAG = "";
    }

    /**
     * The shorter constructors delegate to the three-argument one. No child views exist until
     * setAdInfo builds them.
     */
    public RewardVideoView(Context context) {
        this(context, null);
    }

    public RewardVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Picks the first non-empty of app name, title, summary and brand. For example, an empty app
     * name with title "Foo" yields "Foo". With no ad info it returns the empty literal, and the
     * card brand views use that to hide themselves.
     */
    private String getBrandText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1072, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        BaseAdInfo baseAdInfo = adInfo;
        if (baseAdInfo == null) {
            return "";
        }
        if (StringUtil.isNotEmpty(baseAdInfo.getAppName())) {
            return adInfo.getAppName();
        }
        if (StringUtil.isNotEmpty(adInfo.getTitle())) {
            return adInfo.getTitle();
        }
        if (StringUtil.isNotEmpty(adInfo.getSummary())) {
            return adInfo.getSummary();
        }
        if (StringUtil.isNotEmpty(adInfo.getBrand())) {
            return adInfo.getBrand();
        }
        return "";
    }

    /**
     * Returns a new listener on every call. Each one forwards to reportAdClick, which reads the
     * click area type bound to whichever view was tapped.
     */
    private View.OnClickListener getClickAreaListener() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1078, new Class[0], View.OnClickListener.class);
        if (proxy.isSupported) {
            return (View.OnClickListener) proxy.result;
        }
        return new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1151, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                RewardVideoView.this.reportAdClick(view);
            }
        };
    }

    /**
     * Like getBrandText, but it tries summary, then title, then brand, and skips the app name.
     */
    private String getSummaryText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1073, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        BaseAdInfo baseAdInfo = adInfo;
        if (baseAdInfo == null) {
            return "";
        }
        if (StringUtil.isNotEmpty(baseAdInfo.getSummary())) {
            return adInfo.getSummary();
        }
        if (StringUtil.isNotEmpty(adInfo.getTitle())) {
            return adInfo.getTitle();
        }
        if (StringUtil.isNotEmpty(adInfo.getBrand())) {
            return adInfo.getBrand();
        }
        return "";
    }

    /**
     * Sizes the dialog to the screen extent minus 20 dp on each side, with wrap-content height. On
     * a 1080 px wide portrait screen at density 3 this gives 1080 - 60*2 = 960 px. In landscape
     * (orientation 2) the calculation starts from getScreenHeight instead.
     */
    private void setDialogAttributes(Dialog dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 1083, new Class[]{Dialog.class}, void.class).isSupported) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (attributes == null) {
            return;
        }
        // Returns early when the dialog has no window or no attributes, leaving its default size.
        if (orientation == 2) {
            attributes.width = AndroidUtils.getScreenHeight(getContext()) - AndroidUtils.dp2px(getContext(), 20.0F) * 2;
        } else {
            attributes.width = AndroidUtils.getScreenWidth(getContext()) - AndroidUtils.dp2px(getContext(), 20.0F) * 2;
        }
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    /**
     * Tears down everything setAdInfo and playback started: the action handler, auto-swipe, both
     * dialogs, video, picture timer, auto-downloader, guide animation, toast, swipe animator and
     * carousel. It also removes every delayed runnable, so none runs against a destroyed view.
     */
    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1112, new Class[0], void.class).isSupported) {
            return;
        }
        MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
        CommonActionHandler<BaseAdInfo> commonActionHandler = actionHandler;
        if (commonActionHandler != null) {
            commonActionHandler.release();
        }
        stopRepeatTimer();
        Dialog dialog = tipsDialog;
        if (dialog != null) {
            dialog.dismiss();
            tipsDialog = null;
        }
        Dialog dialog2 = taskResultDialog;
        if (dialog2 != null) {
            dialog2.dismiss();
            taskResultDialog = null;
        }
        TemplateVideoView templateVideoView = videoView;
        if (templateVideoView != null) {
            templateVideoView.releaseVideo();
            videoView = null;
        }
        if (pictureTimer != null) {
            stopPictureTimer();
        }
        AutoDownloadController autoDownloadController = autoDownloader;
        if (autoDownloadController != null) {
            autoDownloadController.stop();
            autoDownloader = null;
        }
        PopupAnimator popupAnimator = downloadGuide;
        if (popupAnimator != null) {
            popupAnimator.cancel();
            downloadGuide = null;
        }
        InstallGuideToast installGuideToast2 = installGuideToast;
        if (installGuideToast2 != null) {
            installGuideToast2.dismiss();
        }
        // cancel comes before the listener removal because ValueAnimator.cancel still calls
        // onAnimationEnd on a running animator, which sends the closing ACTION_UP and recycles the
        // synthetic MotionEvent.
        ValueAnimator valueAnimator = swipeAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            swipeAnimator.removeAllListeners();
            swipeAnimator.removeAllUpdateListeners();
        }
        TemplateCarouselView templateCarouselView = pictureCarousel;
        if (templateCarouselView != null) {
            templateCarouselView.destroy();
        }
        if (taskResultDismissTask != null) {
            SdkContext.getMainHandler().removeCallbacks(taskResultDismissTask);
        }
        if (showGuideToastTask != null) {
            SdkContext.getMainHandler().removeCallbacks(showGuideToastTask);
        }
        if (dismissGuideToastTask != null) {
            SdkContext.getMainHandler().removeCallbacks(dismissGuideToastTask);
        }
        removeToastTask();
    }

    /**
     * While the main page is visible, back is refused with a toast and false is returned. Once the
     * end page is up, it tracks CLOSE with a source label chosen by endPageShown, closes the ad
     * and returns true.
     */
    @Override
    public boolean onBackPressed() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1090, new Class[0], boolean.class);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (isMainPageVisible()) {
            ToastUtils.showToast(getResources().getString(Res.mimo_reward_video_press_back_msg));
            return false;
        }
        trackEvent(AdEvent.CLOSE, AdRequestData.ofAdConfig(endPageShown ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""), (AdData) null));
        closeAd();
        return true;
    }

    /**
     * Configuration.orientation uses 1 for portrait and 2 for landscape, the same values as the
     * orientation field. It is passed to all three template parts and stored, so later dialog
     * widths and card layouts follow the rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 1086, new Class[]{Configuration.class}, void.class).isSupported) {
            return;
        }
        super.onConfigurationChanged(configuration);
        RewardTemplateViews rewardTemplateViews = templateP;
        if (rewardTemplateViews != null) {
            rewardTemplateViews.setScreenOrientation(configuration.orientation);
        }
        TemplateVideoView templateVideoView = videoView;
        if (templateVideoView != null) {
            templateVideoView.applyOrientation(configuration.orientation);
        }
        EndPageTemplate endPageTemplate = endTemplate;
        if (endPageTemplate != null) {
            endPageTemplate.setScreenOrientation(configuration.orientation);
        }
        orientation = configuration.orientation;
    }

    /**
     * Picture playback finished. It marks the reward ready, delivers onPicAdEnd and onReward (once
     * each), releases any video view, then opens the end page.
     */
    @Override
    public void onPicEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1106, new Class[0], void.class).isSupported) {
            return;
        }
        MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
        rewardReady = true;
        videoFinished = false;
        picFinished = true;
        dispatchPicAdEnd();
        dispatchReward();
        TemplateVideoView templateVideoView = videoView;
        if (templateVideoView != null) {
            templateVideoView.releaseVideo();
            videoView = null;
        }
        showEndPage();
    }

    /**
     * Switches to picture mode (playMode 2) and clears the reward and finish flags. It hides the
     * volume button and notifies onAdPresent.
     */
    @Override
    public void onPicMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1109, new Class[0], void.class).isSupported) {
            return;
        }
        MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
        playMode = 2;
        rewardReady = false;
        videoFinished = false;
        picFinished = false;
        View view = volumeButton;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        RewardVideoAd.RewardVideoInteractionListener rewardVideoInteractionListener = rewardListener;
        if (rewardVideoInteractionListener != null) {
            rewardVideoInteractionListener.onAdPresent();
        }
    }

    @Override
    public void onVideoEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1098, new Class[0], void.class).isSupported) {
            return;
        }
        finishVideo();
    }

    /**
     * A playback error closes the ad at once, and no reward or completion callback is dispatched.
     */
    @Override
    public void onVideoError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1107, new Class[0], void.class).isSupported) {
            return;
        }
        MimoLog.logError(TAG, StringDecoder.decode(new byte[]{}, ""));
        closeAd();
    }

    @Override
    public void onVideoPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1110, new Class[0], void.class).isSupported) {
            return;
        }
        MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
        RewardVideoAd.RewardVideoInteractionListener rewardVideoInteractionListener = rewardListener;
        if (rewardVideoInteractionListener != null) {
            rewardVideoInteractionListener.onVideoPause();
        }
    }

    /**
     * Percent progress uses integer math. For example, 15000 of 60000 ms gives 1500000 / 60000 =
     * 25. updateProgress runs first, so the skip and reward state is already current when the bar
     * moves.
     */
    @Override
    public void onVideoProgressUpdate(int current, int duration) {
        if (PatchProxy.proxy(new Object[]{new Integer(current), new Integer(duration)}, this, changeQuickRedirect, false, 1096, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        updateProgress(current, duration);
        ProgressBar progressBar = videoProgressBar;
        if (progressBar != null) {
            progressBar.setProgress((current * 100) / duration);
        }
    }

    @Override
    public void onVideoResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1111, new Class[0], void.class).isSupported) {
            return;
        }
        MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Starts video mode (playMode 1), clears the reward and finish flags, and tells the listener
     * the ad is presented and the video started.
     */
    @Override
    public void onVideoStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1105, new Class[0], void.class).isSupported) {
            return;
        }
        MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
        playMode = 1;
        rewardReady = false;
        videoFinished = false;
        picFinished = false;
        RewardVideoAd.RewardVideoInteractionListener rewardVideoInteractionListener = rewardListener;
        if (rewardVideoInteractionListener != null) {
            rewardVideoInteractionListener.onAdPresent();
            rewardListener.onVideoStart();
        }
    }

    /**
     * Player-side mute changes go through setMute so the stored muted flag stays in step with the
     * video view.
     */
    @Override
    public void onVolumeChanged(boolean mute) {
        if (PatchProxy.proxy(new Object[]{new Byte(mute ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1108, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""), Boolean.valueOf(mute));
        setMute(mute);
    }

    /**
     * Pauses everything that keeps time or uses sensors: video, action handler, picture timer, and
     * shake when it is enabled.
     */
    @Override
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1088, new Class[0], void.class).isSupported) {
            return;
        }
        MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
        TemplateVideoView templateVideoView = videoView;
        if (templateVideoView != null) {
            templateVideoView.pauseVideo();
        }
        CommonActionHandler<BaseAdInfo> commonActionHandler = actionHandler;
        if (commonActionHandler != null) {
            commonActionHandler.onPause();
        }
        CountdownHelper countdownHelper = pictureTimer;
        if (countdownHelper != null) {
            countdownHelper.pause();
        }
        RewardShakeView rewardShakeView = shakeView;
        if (rewardShakeView != null && shakeEnabled) {
            rewardShakeView.stopShake();
        }
    }

    /**
     * Video and picture timer restart only when neither the tips dialog nor the video-tips overlay
     * is visible. Their own dismiss listeners resume playback later, so playback does not run
     * behind a popup. The action handler and shake resume in every case.
     */
    @Override
    public void resume() {
        boolean videoTipsShowing = false;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1087, new Class[0], void.class).isSupported) {
            return;
        }
        Dialog dialog = tipsDialog;
        boolean tipsDialogShowing = dialog != null && dialog.isShowing();
        // templateP is dereferenced here without a check, so resume depends on setAdInfo having
        // run.
        RelativeLayout videoTipsView = templateP.getVideoTipsView();
        if (videoTipsView != null && videoTipsView.getVisibility() == View.VISIBLE) {
            videoTipsShowing = true;
        }
        TemplateVideoView templateVideoView = videoView;
        if (templateVideoView != null && !tipsDialogShowing && !videoTipsShowing) {
            templateVideoView.resumeVideo();
        }
        CountdownHelper countdownHelper = pictureTimer;
        if (countdownHelper != null && !tipsDialogShowing && !videoTipsShowing) {
            countdownHelper.resume();
        }
        CommonActionHandler<BaseAdInfo> commonActionHandler = actionHandler;
        if (commonActionHandler != null) {
            commonActionHandler.onResume();
        }
        RewardShakeView rewardShakeView = shakeView;
        if (rewardShakeView != null && this.adInfo != null && shakeEnabled) {
            rewardShakeView.startShake();
        }
    }

    /**
     * Builds the whole ad UI for one ad and request id, then hands off to playback. Unless an
     * image template closes early, the steps run in order: pick templates, start the helpers, bind
     * the main-page cards and overlays, wire the video and skip controls, set up shake and the
     * toast timers, bind the end page, apply orientation, and notify the create listener.
     */
    @Override
    public void setAdInfo(BaseAdInfo info, String requestId) {
        if (PatchProxy.proxy(new Object[]{info, requestId}, this, changeQuickRedirect, false, 1070, new Class[]{BaseAdInfo.class, String.class}, void.class).isSupported) {
            return;
        }
        adInfo = info;
        this.requestId = requestId;
        // Vertical ads start in portrait (1) and the rest in landscape (2), before any
        // configuration change arrives.
        if (info.isVerticalAd()) {
            orientation = 1;
        } else {
            orientation = 2;
        }
        // The main template is built with this view as its parent, and its event root becomes the
        // child that receives the UI.
        templateType = RewardTemplatePType.typeOf(adInfo);
        templateP = templateType.newTemplateView(this);
        eventRecordLayout = templateP.getEventRootView();
        addView(eventRecordLayout);
        StringCallbackRegistry.getInstance().register(this);
        // The auto-downloader starts right away. The action handler takes whatever download
        // listener is set at this moment, so setDownloadListener must be called before setAdInfo
        // for downloads to be reported.
        autoDownloader = new AutoDownloadController(getContext());
        autoDownloader.start();
        actionHandler = new CommonActionHandler<>(getContext());
        actionHandler.setDownloadListener(downloadListener);
        // Task outcomes only matter before the end page. Success marks the reward ready through
        // onResult with this view's own request id, pays the reward, and shows a success dialog
        // that opens the end page after 2 s. Failure shows a failure dialog and stays on the main
        // page.
        actionHandler.setTaskListener(new CommonActionHandler.TaskListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskFailed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1142, new Class[0], void.class).isSupported) {
                    return;
                }
                if (!RewardVideoView.this.endPageShown) {
                    RewardVideoView.this.showTaskResultDialog(false);
                }
            }

            @Override
            public void onTaskCompleted() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1141, new Class[0], void.class).isSupported) {
                    return;
                }
                if (!RewardVideoView.this.endPageShown) {
                    RewardVideoView rewardVideoView = RewardVideoView.this;
                    rewardVideoView.onResult(rewardVideoView.requestId);
                    RewardVideoView.this.dispatchReward();
                    RewardVideoView.this.showTaskResultDialog(true);
                }
            }
        });
        // The end-page template is built now but kept hidden until showEndPage. A tap anywhere on
        // it counts as an ad click.
        endPageView = templateP.getEndPageView();
        templateE = templateType.getRewardTemplateEType(adInfo);
        endTemplate = templateE.newTemplateView(endPageView);
        endPageView.removeAllViews();
        endPageView.addView(endTemplate.getEventRootView());
        endPageView.setVisibility(View.GONE);
        endPageView.setOnClickListener(getClickAreaListener());
        mainPageView = templateP.getMainPageView();
        ViewGroup viewGroup = mainPageView;
        if (viewGroup != null) {
            viewGroup.setVisibility(View.VISIBLE);
        }
        // The top card starts hidden even when the ad wants it, because updateProgress slides it
        // in after 1 s of playback.
        topCardLayout = templateP.getTCardLayout();
        ViewGroup viewGroup2 = topCardLayout;
        if (viewGroup2 != null) {
            topCardShown = adInfo.isShowTopCard();
            viewGroup2.setVisibility(View.GONE);
            viewGroup2.setOnClickListener(getClickAreaListener());
        }
        ImageView tCardAppIconView = templateP.getTCardAppIconView();
        if (tCardAppIconView != null) {
            loadAppIcon(tCardAppIconView);
            tCardAppIconView.setOnClickListener(getClickAreaListener());
        }
        TextView tCardBrandView = templateP.getTCardBrandView();
        if (tCardBrandView != null) {
            // The brand text decides visibility: empty text hides the view, and the same text is
            // set as tag and content.
            tCardBrandView.setVisibility(TextUtils.isEmpty(getBrandText()) ? View.GONE : View.VISIBLE);
            tCardBrandView.setTag(getBrandText());
            tCardBrandView.setText(getBrandText());
            tCardBrandView.setOnClickListener(getClickAreaListener());
        }
        TextView tCardSummaryView = templateP.getTCardSummaryView();
        if (tCardSummaryView != null) {
            tCardSummaryView.setVisibility(TextUtils.isEmpty(getSummaryText()) ? View.GONE : View.VISIBLE);
            tCardSummaryView.setText(getSummaryText());
            tCardSummaryView.setOnClickListener(getClickAreaListener());
        }
        DownloadBtnView tCardDownloadView = templateP.getTCardDownloadView();
        if (tCardDownloadView != null) {
            tCardDownloadView.bindAdInfo(adInfo, true, true);
            tCardDownloadView.setOnClickListener(getClickAreaListener());
        }
        ViewGroup brCardLayout = templateP.getBRCardLayout();
        if (brCardLayout != null) {
            brCardLayout.setVisibility(View.VISIBLE);
            brCardLayout.setOnClickListener(getClickAreaListener());
        }
        DownloadBtnView brCardDownloadView = templateP.getBRCardDownloadView();
        if (brCardDownloadView != null) {
            brCardDownloadView.bindAdInfo(adInfo, false, true);
            brCardDownloadView.setOnClickListener(getClickAreaListener());
            // The effective click handler for the bottom download button closes and drops the
            // install-guide toast before reporting the click.
            brCardDownloadView.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1153, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    if (RewardVideoView.this.installGuideToast != null) {
                        RewardVideoView.this.installGuideToast.dismiss();
                        RewardVideoView.this.installGuideToast = null;
                    }
                    RewardVideoView.this.reportAdClick(view);
                }
            });
        }
        // With both download buttons present, the guide pulse is set up only when both allow it,
        // and otherwise any running pulse is cancelled. With either button missing, both calls
        // still run: updateDownloadButton ignores a null button and animates only the top card.
        if (tCardDownloadView != null && brCardDownloadView != null) {
            if (tCardDownloadView.canShowGuide(adInfo) && brCardDownloadView.canShowGuide(adInfo)) {
                updateDownloadButton(tCardDownloadView, true);
                updateDownloadButton(brCardDownloadView, false);
            } else {
                PopupAnimator popupAnimator = downloadGuide;
                if (popupAnimator != null) {
                    popupAnimator.cancel();
                }
            }
        } else {
            updateDownloadButton(tCardDownloadView, true);
            updateDownloadButton(brCardDownloadView, false);
        }
        ImageView brCardAppIconView = templateP.getBRCardAppIconView();
        if (brCardAppIconView != null) {
            loadAppIcon(brCardAppIconView);
            brCardAppIconView.setOnClickListener(getClickAreaListener());
        }
        TextView brCardBrandView = templateP.getBRCardBrandView();
        if (brCardBrandView != null) {
            brCardBrandView.setVisibility(TextUtils.isEmpty(getBrandText()) ? View.GONE : View.VISIBLE);
            brCardBrandView.setTag(getBrandText());
            brCardBrandView.setText(getBrandText());
            brCardBrandView.setOnClickListener(getClickAreaListener());
        }
        TextView brCardSummaryView = templateP.getBRCardSummaryView();
        if (brCardSummaryView != null) {
            brCardSummaryView.setVisibility(TextUtils.isEmpty(getSummaryText()) ? View.GONE : View.VISIBLE);
            brCardSummaryView.setText(getSummaryText());
            brCardSummaryView.setOnClickListener(getClickAreaListener());
        }
        MimoTemplateMarkView brCardMarkView = templateP.getBRCardMarkView();
        if (brCardMarkView != null) {
            // Hidden when the app has no tags. getAppTags must return a list rather than null
            // here.
            brCardMarkView.setVisibility(adInfo.getAppTags().isEmpty() ? View.GONE : View.VISIBLE);
            brCardMarkView.setMark(adInfo.getAppTags());
            brCardMarkView.setOnClickListener(getClickAreaListener());
        }
        MimoTemplateScoreView brCardScoreView = templateP.getBRCardScoreView();
        if (brCardScoreView != null) {
            brCardScoreView.setScore(adInfo.getAppRatingScore(), adInfo.getAppCommentNum());
            brCardScoreView.setOnClickListener(getClickAreaListener());
        }
        // Confirmation overlay, hidden until handleAreaClick shows it. Its dismiss resumes the
        // template's video and the picture timer and brings back the bottom content that
        // handleAreaClick hid.
        MimoTemplateVideoTipsView videoTipsView = templateP.getVideoTipsView();
        if (videoTipsView != null) {
            videoTipsView.setVisibility(View.GONE);
            videoTipsView.setAdInfo(adInfo);
            videoTipsView.setOnDismissListener(new MimoTemplateVideoTipsView.OnDismissListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1165, new Class[0], void.class).isSupported) {
                        return;
                    }
                    TemplateVideoView videoView = RewardVideoView.this.templateP.getVideoView();
                    if (videoView != null) {
                        videoView.resumeVideo();
                    }
                    if (RewardVideoView.this.pictureTimer != null) {
                        RewardVideoView.this.pictureTimer.resume();
                    }
                    ViewGroup bRContentLayout = RewardVideoView.this.templateP.getBRContentLayout();
                    if (bRContentLayout != null) {
                        bRContentLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Confirm re-reads the click type for the tapped view. No-auto-download refreshes the
            // guide pulse and reports the click. Auto-download reports the click only if the
            // auto-downloader accepted the download. Quit only tracks an event, and closing the
            // overlay is left to the overlay's own dismiss handling.
            videoTipsView.setOnItemClickListener(new MimoTemplateVideoTipsView.OnItemClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onQuitClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1174, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    RewardVideoView.this.trackEvent(AdEvent.CONFIRM_POPUP_WINDOW_QUIT, null);
                }

                @Override
                public void onConfirmClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1175, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    if (RewardVideoView.this.adInfo == null) {
                        return;
                    }
                    ClickEventType typeOf = RewardVideoView.this.adInfo.typeOf(ViewHelper.getClickAreaType(view));
                    if (typeOf == ClickEventType.CLICK_NO_AUTO_DOWNLOAD) {
                        DownloadBtnView tCardDownloadView2 = RewardVideoView.this.templateP.getTCardDownloadView();
                        if (tCardDownloadView2 != null) {
                            RewardVideoView.this.updateDownloadButton(tCardDownloadView2, true);
                        }
                        DownloadBtnView brCardDownloadView2 = RewardVideoView.this.templateP.getBRCardDownloadView();
                        if (brCardDownloadView2 != null) {
                            RewardVideoView.this.updateDownloadButton(brCardDownloadView2, false);
                        }
                        RewardVideoView.this.reportAdClick(view);
                    } else if (typeOf == ClickEventType.CLICK_AUTO_DOWNLOAD && RewardVideoView.this.autoDownloader != null && RewardVideoView.this.autoDownloader.autoDownload(view, RewardVideoView.this.adInfo, false, null)) {
                        RewardVideoView.this.reportAdClick(view);
                    }
                }

                @Override
                public void onDetailClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1173, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    RewardVideoView.this.reportAdClick(view);
                }

                // The privacy, introduction and permission links each open the URL that the
                // overlay passes in.
                @Override
                public void onPrivacyClick(View view, String str) {
                    if (PatchProxy.proxy(new Object[]{view, str}, this, changeQuickRedirect, false, 1176, new Class[]{View.class, String.class}, void.class).isSupported) {
                        return;
                    }
                    AdLauncher.launchUrl(view.getContext(), str);
                }

                @Override
                public void onIntroductionClick(View view, String str) {
                    if (PatchProxy.proxy(new Object[]{view, str}, this, changeQuickRedirect, false, 1177, new Class[]{View.class, String.class}, void.class).isSupported) {
                        return;
                    }
                    AdLauncher.launchUrl(view.getContext(), str);
                }

                @Override
                public void onPermissionClick(View view, String str) {
                    if (PatchProxy.proxy(new Object[]{view, str}, this, changeQuickRedirect, false, 1178, new Class[]{View.class, String.class}, void.class).isSupported) {
                        return;
                    }
                    AdLauncher.launchUrl(view.getContext(), str);
                }
            });
        }
        TextView dspView = templateP.getDspView();
        if (dspView != null) {
            dspView.setText(adInfo.getAdMarkSpannable());
            dspView.setOnClickListener(getClickAreaListener());
        }
        MimoTemplateSixElementsView sixElementsView = templateP.getSixElementsView();
        if (sixElementsView != null) {
            sixElementsView.setData(adInfo.getAppName(), adInfo.getAppDeveloper(), adInfo.getAppVersion(), adInfo.getAppPrivacy(), adInfo.getAppPermission(), adInfo.getAppIntroduction(), false);
            // INVISIBLE rather than GONE, so the row keeps its layout space when app elements are
            // off.
            sixElementsView.setVisibility(adInfo.isUseAppElements() ? View.VISIBLE : View.INVISIBLE);
            sixElementsView.setOnItemClickListener(new MimoTemplateSixElementsView.OnItemClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPrivacyClick(View view, String str) {
                    if (PatchProxy.proxy(new Object[]{view, str}, this, changeQuickRedirect, false, 1179, new Class[]{View.class, String.class}, void.class).isSupported) {
                        return;
                    }
                    AdLauncher.launchUrl(view.getContext(), str);
                }

                @Override
                public void onPermissionClick(View view, String str) {
                    if (PatchProxy.proxy(new Object[]{view, str}, this, changeQuickRedirect, false, 1181, new Class[]{View.class, String.class}, void.class).isSupported) {
                        return;
                    }
                    AdLauncher.launchUrl(view.getContext(), str);
                }

                @Override
                public void onIntroductionClick(View view, String str) {
                    if (PatchProxy.proxy(new Object[]{view, str}, this, changeQuickRedirect, false, 1180, new Class[]{View.class, String.class}, void.class).isSupported) {
                        return;
                    }
                    AdLauncher.launchUrl(view.getContext(), str);
                }
            });
        }
        // The toggle reads the video view's own muted state rather than the stored flag. It does
        // nothing once the video is released.
        volumeButton = templateP.getVolumeBtnView();
        View view = volumeButton;
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view2) {
                    if (PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 1182, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    if (RewardVideoView.this.videoView != null) {
                        RewardVideoView rewardVideoView = RewardVideoView.this;
                        rewardVideoView.setMute(!rewardVideoView.videoView.muted);
                    }
                }
            });
        }
        videoView = templateP.getVideoView();
        TemplateVideoView templateVideoView = videoView;
        if (templateVideoView != null) {
            // A tap on the video goes through handleAreaClick, which may show the confirmation
            // overlay. A tap on a picture reports the click directly. On a play-state change, the
            // volume button is selected when sound is on.
            templateVideoView.setTemplateVideoListener(new TemplateVideoView.TemplateVideoListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onVideoClicked(View view2) {
                    if (PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 1183, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    RewardVideoView.this.handleAreaClick(view2);
                }

                @Override
                public void onPictureClicked(View view2) {
                    if (PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 1184, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    RewardVideoView.this.reportAdClick(view2);
                }

                @Override
                public void onPlayStateChanged(boolean muted) {
                    if (PatchProxy.proxy(new Object[]{new Byte(muted ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1185, new Class[]{boolean.class}, void.class).isSupported) {
                        return;
                    }
                    if (RewardVideoView.this.volumeButton != null) {
                        RewardVideoView.this.volumeButton.setSelected(!muted);
                    }
                }
            });
            // The listener and mute state are applied before the ad info is bound to the video
            // view.
            videoView.setOnVideoAdListener(this);
            videoView.setMute(muted);
            videoView.setAdInfo(adInfo);
        }
        ImageView videoContainerBgView = templateP.getVideoContainerBgView();
        if (videoContainerBgView != null) {
            // Background for the video container: the cached frame for this request id, blurred,
            // with black shown if loading fails.
            Glide.with(videoContainerBgView.getContext()).load(FrameBitmapCache.getInstance().getBitmap(requestId)).transform(new BlurTransformation()).error(new ColorDrawable(Color.BLACK)).into(videoContainerBgView);
        }
        if (videoContainerBgView != null) {
            videoContainerBgView.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view2) {
                    if (PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 1186, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    // In picture mode the background counts as a picture click and reports it
                    // directly. Otherwise it is tagged as a full-video click and goes through
                    // handleAreaClick.
                    if (RewardVideoView.this.videoView != null && RewardVideoView.this.videoView.isPicMode()) {
                        ViewHelper.bindClickArea(view2, ClickAreaType.TYPE_PICTURE);
                        RewardVideoView.this.reportAdClick(view2);
                    } else {
                        ViewHelper.bindClickArea(view2, ClickAreaType.TYPE_FULL_VIDEO);
                        RewardVideoView.this.handleAreaClick(view2);
                    }
                }
            });
        }
        videoProgressBar = templateP.getVideoProgressView();
        ProgressBar progressBar = videoProgressBar;
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
        // Hidden here unless the ad is in fast mode. updateProgress makes it visible on the first
        // progress update in every case.
        skipCountDownView = templateP.getSkipCountDownView();
        RewardTemplatePSkipCountDownView rewardTemplatePSkipCountDownView = skipCountDownView;
        if (rewardTemplatePSkipCountDownView != null) {
            if (!adInfo.isFastModeVideo()) {
                rewardTemplatePSkipCountDownView.setVisibility(View.GONE);
            }
            // The same control is a skip button once isSkipVisible allows skipping, and before
            // that it acts as an ad click.
            skipCountDownView.setOnItemClickListener(new RewardTemplatePSkipCountDownView.OnItemClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSkipClick(View view2) {
                    if (PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 1188, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    if (RewardVideoView.this.isSkipVisible()) {
                        RewardVideoView.this.onSkipClick(view2);
                    } else {
                        RewardVideoView.this.reportAdClick(view2);
                    }
                }

                @Override
                public void onAdClick(View view2) {
                    if (PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 1187, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    RewardVideoView.this.reportAdClick(view2);
                }
            });
        }
        shakeView = templateP.getShakeView();
        RewardShakeView rewardShakeView = shakeView;
        if (rewardShakeView != null) {
            ClickAreaType clickAreaType = ViewHelper.getClickAreaType(rewardShakeView);
            // Shake is enabled only when the ad asks for it and its click area type is not
            // CLICK_DISABLE. Each shake reports a click with the three integers and the double
            // (formatted to 4 decimals) as details.
            if (adInfo.isShakeNeed() && adInfo.typeOf(clickAreaType) != ClickEventType.CLICK_DISABLE) {
                shakeEnabled = true;
                shakeView.setData(adInfo);
                shakeView.setSenSorComplianceShakeHelper(new ShakeHelper.OnShakeListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onShake(int i, int i2, int i3, double d) {
                        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), new Integer(i3), new Double(d)}, this, changeQuickRedirect, false, 1143, new Class[]{int.class, int.class, int.class, double.class}, void.class).isSupported) {
                            return;
                        }
                        RewardVideoView.this.reportDownloadClick(RewardVideoView.this.shakeView, AdInfo.createWithDetails(String.valueOf(i), String.valueOf(i2), String.valueOf(i3), StringUtil.format(d, 4)));
                    }
                });
                shakeView.setContentViewClickListener(getClickAreaListener());
                shakeView.startShake();
            } else {
                shakeView.stopShake();
            }
        }
        // The toast appears at 2000 ms and is dismissed at 6000 ms, so it shows for at most about
        // 4 s unless a click or the end page closes it sooner.
        installGuideToast = adInfo.getInstallGuideToastType();
        SdkContext.getMainHandler().postDelayed(showGuideToastTask, 2000L);
        SdkContext.getMainHandler().postDelayed(dismissGuideToastTask, 6000L);
        RewardTemplateViews rewardTemplateViews = templateP;
        // Image templates need at least a screenshot or a main image. Without either the ad
        // closes, and the method returns before binding the end page, applying orientation,
        // notifying the create listener or posting the video toast.
        if (rewardTemplateViews instanceof RewardTemplateImgP1View || rewardTemplateViews instanceof RewardTemplateHorizontalImgP1View) {
            if (adInfo.getAppScreenshotsLocalPath().isEmpty() && adInfo.getImgLocalPath() == null) {
                closeAd();
                return;
            }
            // Ads that are not app downloads hide the rating and icon parts of the image
            // templates.
            if (templateP instanceof RewardTemplateImgP1View && !adInfo.isAppDownloadAd()) {
                ((RewardTemplateImgP1View) templateP).hideScoreAndIcons();
            } else if (templateP instanceof RewardTemplateHorizontalImgP1View && !adInfo.isAppDownloadAd()) {
                ((RewardTemplateHorizontalImgP1View) templateP).hideScoreAndIcon();
            }
            setupScreenshots();
        }
        // The end page is bound now, while hidden, so showEndPage only has to add the blurred
        // background and screenshot cards.
        bindEndPageViews();
        applyOrientation();
        RewardViewCreateListener rewardViewCreateListener = viewCreateListener;
        if (rewardViewCreateListener != null) {
            rewardViewCreateListener.onViewCreated(this);
        }
        // The video toast is posted last and only for video templates. Any progress update cancels
        // it.
        if (videoView != null) {
            SdkContext.getMainHandler().postDelayed(videoToastTask, 3000L);
        }
    }

    @Override
    public void setDownloadListener(BaseMimoDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * Stores the flag even when no video view exists, so a video view bound later starts with it.
     */
    @Override
    public void setMute(boolean mute) {
        if (PatchProxy.proxy(new Object[]{new Byte(mute ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1113, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        this.muted = mute;
        TemplateVideoView templateVideoView = videoView;
        if (templateVideoView != null) {
            templateVideoView.setMute(mute);
        }
    }

    @Override
    public void setRewardVideoAdViewListener(RewardVideoAdViewListener rewardVideoAdViewListener) {
        this.rewardListener = rewardVideoAdViewListener;
    }

    @Override
    public void setRewardViewCreateListener(RewardViewCreateListener rewardViewCreateListener) {
        this.viewCreateListener = rewardViewCreateListener;
    }

    /**
     * Decides what a tap on the video or image area does. It is ignored while the action handler
     * is busy, when there is no ad, or when the area is CLICK_DISABLE. With full-video tips on,
     * auto-download taps are ignored and no-auto-download taps open the confirmation overlay.
     * Every other case reports the click.
     */
    private void handleAreaClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1074, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        CommonActionHandler<BaseAdInfo> commonActionHandler = actionHandler;
        if (commonActionHandler != null && commonActionHandler.isBusy()) {
            return;
        }
        BaseAdInfo baseAdInfo = adInfo;
        if (baseAdInfo == null) {
            return;
        }
        ClickEventType typeOf = baseAdInfo.typeOf(ViewHelper.getClickAreaType(view));
        if (typeOf == ClickEventType.CLICK_DISABLE) {
            return;
        }
        if (adInfo.isShowFullVideoTips() && typeOf == ClickEventType.CLICK_AUTO_DOWNLOAD) {
            return;
        }
        // Before the overlay shows, playback pauses, the toast and bottom content hide, and the
        // guide pulse stops. The overlay's dismiss listener undoes the pause and the hidden bottom
        // content.
        if (adInfo.isShowFullVideoTips() && typeOf == ClickEventType.CLICK_NO_AUTO_DOWNLOAD) {
            TemplateVideoView templateVideoView = videoView;
            if (templateVideoView != null && templateVideoView.isVideoPlaying()) {
                videoView.pauseVideo();
            }
            CountdownHelper countdownHelper = pictureTimer;
            if (countdownHelper != null) {
                countdownHelper.pause();
            }
            InstallGuideToast installGuideToast2 = installGuideToast;
            if (installGuideToast2 != null) {
                installGuideToast2.dismiss();
                installGuideToast = null;
            }
            ViewGroup bRContentLayout = templateP.getBRContentLayout();
            if (bRContentLayout != null) {
                bRContentLayout.setVisibility(View.GONE);
            }
            PopupAnimator popupAnimator = downloadGuide;
            if (popupAnimator != null && popupAnimator.isRunning()) {
                downloadGuide.cancel();
            }
            MimoTemplateVideoTipsView videoTipsView = templateP.getVideoTipsView();
            if (videoTipsView != null) {
                videoTipsView.setVisibility(View.VISIBLE);
                videoTipsView.show();
                trackEvent(AdEvent.CONFIRM_POPUP_WINDOW_VIEW, null);
            }
            return;
        }
        reportAdClick(view);
    }

    /**
     * Asks the ad info whether skipping is allowed at the last recorded position and duration. It
     * is always false without ad info.
     */
    private boolean isSkipVisible() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1114, new Class[0], boolean.class);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        BaseAdInfo baseAdInfo = adInfo;
        if (baseAdInfo != null) {
            return baseAdInfo.isShowSkipButton(playedMillis, durationMillis);
        }
        return false;
    }

    /**
     * Visibility of the main page, used to tell the playing phase from the end page.
     */
    private boolean isMainPageVisible() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1095, new Class[0], boolean.class);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        ViewGroup viewGroup = mainPageView;
        return viewGroup != null && viewGroup.getVisibility() == View.VISIBLE;
    }

    /**
     * Pays the reward through the listener at most once. All reward paths (video end, picture end,
     * the 30 s mark, skip and task success) funnel here.
     */
    private void dispatchReward() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1100, new Class[0], void.class).isSupported) {
            return;
        }
        if (!this.rewardGiven) {
            this.rewardGiven = true;
            RewardVideoAd.RewardVideoInteractionListener rewardVideoInteractionListener = rewardListener;
            if (rewardVideoInteractionListener != null) {
                rewardVideoInteractionListener.onReward();
            }
        }
    }

    private void dispatchPicAdEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1102, new Class[0], void.class).isSupported) {
            return;
        }
        if (!this.picCompleted) {
            this.picCompleted = true;
            RewardVideoAd.RewardVideoInteractionListener rewardVideoInteractionListener = rewardListener;
            if (rewardVideoInteractionListener != null) {
                rewardVideoInteractionListener.onPicAdEnd();
            }
        }
    }

    private void dispatchVideoComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1101, new Class[0], void.class).isSupported) {
            return;
        }
        if (!this.videoCompleted) {
            this.videoCompleted = true;
            RewardVideoAd.RewardVideoInteractionListener rewardVideoInteractionListener = rewardListener;
            if (rewardVideoInteractionListener != null) {
                rewardVideoInteractionListener.onVideoComplete();
            }
        }
    }

    private void dispatchVideoSkip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1103, new Class[0], void.class).isSupported) {
            return;
        }
        if (!this.videoSkipped) {
            this.videoSkipped = true;
            RewardVideoAd.RewardVideoInteractionListener rewardVideoInteractionListener = rewardListener;
            if (rewardVideoInteractionListener != null) {
                rewardVideoInteractionListener.onVideoSkip();
            }
        }
    }

    /**
     * Cancels the pending video toast and nulls the field, so the calls made on every progress
     * tick after the first do nothing.
     */
    private void removeToastTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1071, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.videoToastTask != null) {
            SdkContext.getMainHandler().removeCallbacks(this.videoToastTask);
            this.videoToastTask = null;
        }
    }

    /**
     * Retention dialog shown when skipping before the reward. It is skipped if the context is
     * destroyed or the dialog is already showing. The view style comes from the incentive detain
     * style (1 selects the newer view). Abandon tracks a quit and closes the ad, and continue
     * tracks the choice and dismisses the dialog.
     */
    private void showTipsDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1080, new Class[0], void.class).isSupported) {
            return;
        }
        if (ActivityUtils.isContextDestroyed(getContext())) {
            return;
        }
        MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
        Dialog dialog = tipsDialog;
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        trackEvent(AdEvent.POPUP_WINDOW_VIEW, null);
        BaseAdInfo baseAdInfo = adInfo;
        BaseAdView tipsView;
        if (baseAdInfo != null && baseAdInfo.getIncentiveDetainStyle() == 1) {
            tipsView = RewardVideoTipsNewView.newInstance(this);
        } else {
            tipsView = RewardVideoTipsView.inflateFromParent(this);
        }
        tipsView.setData(adInfo);
        tipsView.setClickDetailBtn(getClickAreaListener());
        // swallows clicks on the dialog body
        tipsView.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
            }
        });
        tipsView.setClickAbandonBtn(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1152, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                RewardVideoView.this.trackEvent(AdEvent.POPUP_WINDOW_QUIT, null);
                RewardVideoView.this.closeAd();
            }
        });
        tipsView.setContinueCancelBtn(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1154, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                RewardVideoView.this.trackEvent(AdEvent.POPUP_WINDOW_CONTINUE, null);
                if (RewardVideoView.this.tipsDialog != null) {
                    RewardVideoView.this.tipsDialog.dismiss();
                    RewardVideoView.this.tipsDialog = null;
                }
            }
        });
        // Showing the dialog pauses the video and picture timer, and dismissing it resumes them.
        // It cannot be cancelled by back or an outside tap, so only its buttons close it.
        tipsDialog = new Dialog(getContext(), Res.MimoDialogStyle);
        tipsDialog.setContentView(tipsView);
        tipsDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 1155, new Class[]{DialogInterface.class}, void.class).isSupported) {
                    return;
                }
                if (RewardVideoView.this.videoView != null) {
                    RewardVideoView.this.videoView.pauseVideo();
                }
                if (RewardVideoView.this.pictureTimer != null) {
                    RewardVideoView.this.pictureTimer.pause();
                }
            }
        });
        tipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 1156, new Class[]{DialogInterface.class}, void.class).isSupported) {
                    return;
                }
                if (RewardVideoView.this.videoView != null) {
                    RewardVideoView.this.videoView.resumeVideo();
                }
                if (RewardVideoView.this.pictureTimer != null) {
                    RewardVideoView.this.pictureTimer.resume();
                }
            }
        });
        setDialogAttributes(tipsDialog);
        tipsDialog.setCanceledOnTouchOutside(false);
        tipsDialog.setCancelable(false);
        tipsDialog.show();
    }

    /**
     * Builds the picture timer once, using the ad's looper duration and a 1000 ms tick. onTick
     * turns remaining time into elapsed time: with 15000 ms total and 9000 remaining,
     * updateProgress(6000, 15000) shows "9". When it finishes, it ends through finishVideo, just
     * like a video.
     */
    private void startPictureTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1076, new Class[0], void.class).isSupported) {
            return;
        }
        if (pictureTimer == null) {
            final long adPictureLooperDuration = adInfo.getAdPictureLooperDuration();
            pictureTimer = new CountdownHelper(adPictureLooperDuration, 1000L, new CountdownHelper.TickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTick(long remaining) {
                    if (PatchProxy.proxy(new Object[]{new Long(remaining)}, this, changeQuickRedirect, false, 1149, new Class[]{long.class}, void.class).isSupported) {
                        return;
                    }
                    RewardVideoView.this.updateProgress((int) (adPictureLooperDuration - remaining), (int) adPictureLooperDuration);
                }

                @Override
                public void onFinished() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1150, new Class[0], void.class).isSupported) {
                        return;
                    }
                    RewardVideoView.this.finishVideo();
                }
            });
        }
        pictureTimer.start();
        RewardVideoAd.RewardVideoInteractionListener rewardVideoInteractionListener = rewardListener;
        if (rewardVideoInteractionListener != null) {
            rewardVideoInteractionListener.onAdPresent();
        }
    }

    /**
     * Picks the images for the image templates and starts the carousel and timer. Example:
     * screenshots whose type matches the main image's orientation show the screenshots followed by
     * the image. With a mismatching image, only the screenshots show. With no usable screenshots,
     * the type is set to the image orientation and only the image shows. With an empty list,
     * nothing starts.
     */
    private void setupScreenshots() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1075, new Class[0], void.class).isSupported) {
            return;
        }
        int marketScreenshotType = adInfo.getMarketScreenshotType();
        // A market type of -1 means unknown, so it is derived from the screenshot bitmaps when any
        // exist.
        if (marketScreenshotType == -1 && !adInfo.getAppScreenshotsLocalPath().isEmpty()) {
            marketScreenshotType = BitmapUtil.getOrientation(adInfo.getAppScreenshotsLocalPath());
        }
        int imageOrientation = 1;
        boolean unknownScreenshotType = marketScreenshotType != 0 && marketScreenshotType != 1;
        // A non-empty asset orientation wins: only a match with the StringDecoder constant gives
        // 0, and any other value keeps 1. Without one, the main image's bitmap decides, and with
        // neither the result is 0.
        if (StringUtil.isNotEmpty(adInfo.getAssetOrientation())) {
            String assetOrientation = adInfo.getAssetOrientation();
            if (StringDecoder.decode(new byte[]{}, "").equals(assetOrientation)) {
                imageOrientation = 0;
            }
        } else if (StringUtil.isNotEmpty(adInfo.getImgLocalPath())) {
            imageOrientation = BitmapUtil.getOrientation(adInfo.getImgLocalPath());
        } else {
            imageOrientation = 0;
        }
        if (unknownScreenshotType) {
            marketScreenshotType = 0;
        }
        List<String> list = new ArrayList<>();
        adInfo.getAppScreenshotsLocalPath();
        // Only types 0 and 1 let screenshots in. An unknown type falls to the else branch, where
        // the type is replaced by the image orientation, so just the main image can be added.
        if (!adInfo.getAppScreenshotsLocalPath().isEmpty() && !unknownScreenshotType) {
            list = adInfo.getAppScreenshotsLocalPath();
        } else {
            marketScreenshotType = imageOrientation;
        }
        if (marketScreenshotType == imageOrientation && adInfo.getImgLocalPath() != null) {
            list.add(adInfo.getImgLocalPath());
        }
        if (list.isEmpty()) {
            return;
        }
        RewardTemplateViews rewardTemplateViews = templateP;
        // The first entry becomes the blurred background, and the click mask routes taps through
        // handleAreaClick. The else branch casts to the horizontal template, since setAdInfo calls
        // this only for the two image templates.
        if (rewardTemplateViews instanceof RewardTemplateImgP1View) {
            ((RewardTemplateImgP1View) rewardTemplateViews).setBackgroundImage(list.get(0));
            pictureCarousel = ((RewardTemplateImgP1View) templateP).getTemplateImageView();
            ((RewardTemplateImgP1View) templateP).getClickMaskedView().setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1147, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    RewardVideoView.this.handleAreaClick(view);
                }
            });
        } else {
            ((RewardTemplateHorizontalImgP1View) rewardTemplateViews).setBackgroundImage(list.get(0));
            pictureCarousel = ((RewardTemplateHorizontalImgP1View) templateP).getTemplateImageView();
            ((RewardTemplateHorizontalImgP1View) templateP).getClickMaskedView().setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1148, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    RewardVideoView.this.handleAreaClick(view);
                }
            });
        }
        TemplateCarouselView templateCarouselView = pictureCarousel;
        if (templateCarouselView != null) {
            templateCarouselView.setData(list, marketScreenshotType);
        }
        startPictureTimer();
    }

    /**
     * Cancels and drops the picture timer, so a later startPictureTimer would build a fresh one.
     */
    private void stopPictureTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1077, new Class[0], void.class).isSupported) {
            return;
        }
        CountdownHelper countdownHelper = pictureTimer;
        if (countdownHelper != null) {
            countdownHelper.cancel();
            pictureTimer = null;
        }
    }

    private void stopRepeatTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1117, new Class[0], void.class).isSupported) {
            return;
        }
        RepeatingTaskScheduler scheduler = repeatTimer;
        if (scheduler != null) {
            scheduler.cancel();
        }
    }

    /**
     * Common end path for video completion and the picture timer. It marks the reward ready, fills
     * the bar to 100, and delivers onVideoComplete then onReward (once each) before releasing the
     * video and opening the end page.
     */
    public void finishVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1099, new Class[0], void.class).isSupported) {
            return;
        }
        MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
        rewardReady = true;
        videoFinished = true;
        picFinished = false;
        ProgressBar progressBar = videoProgressBar;
        if (progressBar != null) {
            progressBar.setProgress(100);
        }
        dispatchVideoComplete();
        dispatchReward();
        TemplateVideoView templateVideoView = videoView;
        if (templateVideoView != null) {
            templateVideoView.releaseVideo();
            videoView = null;
        }
        showEndPage();
    }

    /**
     * Fills the end-page template with the same ad texts, icon, download button, tags, score and
     * app elements as the main cards. Nearly every part reports an ad click when tapped.
     */
    private void bindEndPageViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1084, new Class[0], void.class).isSupported) {
            return;
        }
        EndPageTemplate endPageTemplate = endTemplate;
        if (endPageTemplate == null) {
            return;
        }
        ViewGroup cardLayout = endPageTemplate.getCardLayout();
        if (cardLayout != null) {
            cardLayout.setOnClickListener(getClickAreaListener());
        }
        ImageView appIconView = endTemplate.getAppIconView();
        if (appIconView != null) {
            loadAppIcon(appIconView);
            appIconView.setOnClickListener(getClickAreaListener());
        }
        TextView brandView = endTemplate.getBrandView();
        if (brandView != null) {
            brandView.setVisibility(TextUtils.isEmpty(getBrandText()) ? View.GONE : View.VISIBLE);
            brandView.setTag(getBrandText());
            brandView.setText(getBrandText());
            brandView.setOnClickListener(getClickAreaListener());
        }
        DownloadBtnView downloadView = endTemplate.getDownloadView();
        if (downloadView != null) {
            downloadView.bindAdInfo(adInfo, false, true);
            downloadView.setOnClickListener(getClickAreaListener());
        }
        TextView summaryView = endTemplate.getSummaryView();
        if (summaryView != null) {
            summaryView.setVisibility(TextUtils.isEmpty(getSummaryText()) ? View.GONE : View.VISIBLE);
            summaryView.setText(getSummaryText());
            summaryView.setOnClickListener(getClickAreaListener());
        }
        TextView dspView = endTemplate.getDspView();
        if (dspView != null) {
            dspView.setText(adInfo.getAdMarkSpannable());
            dspView.setOnClickListener(getClickAreaListener());
        }
        MimoTemplateMarkView markView = endTemplate.getMarkView();
        if (markView != null) {
            markView.setVisibility(!adInfo.getAppTags().isEmpty() ? View.VISIBLE : View.GONE);
            markView.setMark(adInfo.getAppTags());
            markView.setOnClickListener(getClickAreaListener());
        }
        MimoTemplateScoreView scoreView = endTemplate.getScoreView();
        if (scoreView != null) {
            scoreView.setScore(adInfo.getAppRatingScore(), adInfo.getAppCommentNum());
            scoreView.setOnClickListener(getClickAreaListener());
        }
        MimoTemplateSixElementsView sixElementsView = endTemplate.getSixElementsView();
        if (sixElementsView != null) {
            sixElementsView.setData(adInfo.getAppName(), adInfo.getAppDeveloper(), adInfo.getAppVersion(), adInfo.getAppPrivacy(), adInfo.getAppPermission(), adInfo.getAppIntroduction(), false);
            sixElementsView.setVisibility(!adInfo.isUseAppElements() ? View.INVISIBLE : View.VISIBLE);
            sixElementsView.setOnItemClickListener(new MimoTemplateSixElementsView.OnItemClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPrivacyClick(View view, String str) {
                    if (PatchProxy.proxy(new Object[]{view, str}, this, changeQuickRedirect, false, 1160, new Class[]{View.class, String.class}, void.class).isSupported) {
                        return;
                    }
                    AdLauncher.launchUrl(view.getContext(), str);
                }

                @Override
                public void onPermissionClick(View view, String str) {
                    if (PatchProxy.proxy(new Object[]{view, str}, this, changeQuickRedirect, false, 1162, new Class[]{View.class, String.class}, void.class).isSupported) {
                        return;
                    }
                    AdLauncher.launchUrl(view.getContext(), str);
                }

                @Override
                public void onIntroductionClick(View view, String str) {
                    if (PatchProxy.proxy(new Object[]{view, str}, this, changeQuickRedirect, false, 1161, new Class[]{View.class, String.class}, void.class).isSupported) {
                        return;
                    }
                    AdLauncher.launchUrl(view.getContext(), str);
                }
            });
        }
        ImageView closeBtnView = endTemplate.getCloseBtnView();
        if (closeBtnView != null) {
            closeBtnView.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1163, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    // The close source label depends on whether the end page is showing. The CLOSE
                    // event carries that label with the click measurement from this tap.
                    String closeSource;
                    if (RewardVideoView.this.endPageShown) {
                        closeSource = StringDecoder.decode(new byte[]{36}, "");
                    } else {
                        closeSource = StringDecoder.decode(new byte[]{54}, "");
                    }
                    RewardVideoView.this.trackEvent(AdEvent.CLOSE, AdRequestData.ofAdConfig(closeSource, RewardVideoView.this.buildClickMeasure(view)));
                    RewardVideoView.this.closeAd();
                }
            });
        }
    }

    /**
     * Dismisses both dialogs, releases the video, reports onAdDismissed, stops the picture timer
     * and finishes the host Activity when the context is one. Delayed runnables are removed in
     * destroy.
     */
    private void closeAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1089, new Class[0], void.class).isSupported) {
            return;
        }
        MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
        Dialog dialog = tipsDialog;
        if (dialog != null) {
            dialog.dismiss();
            tipsDialog = null;
        }
        Dialog dialog2 = taskResultDialog;
        if (dialog2 != null) {
            dialog2.dismiss();
            taskResultDialog = null;
        }
        TemplateVideoView templateVideoView = videoView;
        if (templateVideoView != null) {
            templateVideoView.releaseVideo();
            videoView = null;
        }
        RewardVideoAd.RewardVideoInteractionListener rewardVideoInteractionListener = rewardListener;
        if (rewardVideoInteractionListener != null) {
            rewardVideoInteractionListener.onAdDismissed();
        }
        stopPictureTimer();
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    /**
     * Skip mode 0 closes at once, first delivering whatever was already earned. Mode 2 either
     * opens the retention dialog (reward not ready) or pays and closes. Any other mode reports by
     * playMode, then shows the end page. Example: playMode 1 with 12 of 60 s played and no reward
     * gives onVideoSkip and the end page, with no reward.
     */
    private void onSkipClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1079, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        int skipMode = BaseAdInfo.getSkipMode(adInfo);
        if (skipMode == 0) {
            if (rewardReady) {
                dispatchReward();
            }
            if (videoFinished && playMode == 1) {
                dispatchVideoComplete();
            }
            if (picFinished && playMode == 2) {
                dispatchPicAdEnd();
            }
            String closeSource;
            if (endPageShown) {
                closeSource = StringDecoder.decode(new byte[]{113}, "");
            } else {
                closeSource = StringDecoder.decode(new byte[]{53}, "");
            }
            trackEvent(AdEvent.CLOSE, AdRequestData.ofAdConfig(closeSource, buildClickMeasure(view)));
            closeAd();
            return;
        }
        // Mode 2 before the reward tracks SKIP with the played time and keeps the ad open behind
        // the dialog. After the reward it tracks CLOSE, pays and closes.
        if (skipMode == 2) {
            if (!rewardReady) {
                trackEvent(AdEvent.SKIP, AdRequestData.ofPlayTime(playedMillis));
                showTipsDialog();
            } else {
                String closeSource;
                if (endPageShown) {
                    closeSource = StringDecoder.decode(new byte[]{33}, "");
                } else {
                    closeSource = StringDecoder.decode(new byte[]{102}, "");
                }
                trackEvent(AdEvent.CLOSE, AdRequestData.ofAdConfig(closeSource, buildClickMeasure(view)));
                dispatchReward();
                closeAd();
            }
            return;
        }
        // For both play modes, a finished run reports completion plus reward, an earned but
        // unfinished run reports only the reward, and anything else reports a skip.
        if (playMode == 1) {
            if (videoFinished) {
                dispatchVideoComplete();
                dispatchReward();
            } else if (rewardReady) {
                dispatchReward();
            } else {
                dispatchVideoSkip();
            }
        } else if (playMode == 2) {
            if (picFinished) {
                dispatchPicAdEnd();
                dispatchReward();
            } else if (rewardReady) {
                dispatchReward();
            } else {
                dispatchVideoSkip();
            }
        }
        // The video is released before SKIP is tracked and the end page opens, so the end page
        // never plays behind live video.
        TemplateVideoView templateVideoView = videoView;
        if (templateVideoView != null) {
            templateVideoView.releaseVideo();
            videoView = null;
        }
        trackEvent(AdEvent.SKIP, AdRequestData.ofPlayTime(playedMillis));
        showEndPage();
    }

    /**
     * Returns the auto-dismiss for the task-result dialog. Dismissing it also fires the dialog's
     * resume listener, and only a successful task then opens the end page.
     */
    private Runnable createDismissTask(final boolean openEndPage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(openEndPage ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1082, new Class[]{boolean.class}, Runnable.class);
        if (proxy.isSupported) {
            return (Runnable) proxy.result;
        }
        return new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1159, new Class[0], void.class).isSupported) {
                    return;
                }
                if (RewardVideoView.this.taskResultDialog != null) {
                    RewardVideoView.this.taskResultDialog.dismiss();
                }
                if (openEndPage) {
                    RewardVideoView.this.showEndPage();
                }
            }
        };
    }

    /**
     * Logs the event name and sends it with the ad and the main template's view event info (null
     * when the template has no event root).
     */
    private void trackEvent(AdEvent event, AdRequestData extra) {
        if (PatchProxy.proxy(new Object[]{event, extra}, this, changeQuickRedirect, false, 1091, new Class[]{AdEvent.class, AdRequestData.class}, void.class).isSupported) {
            return;
        }
        MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""), event.name());
        AdEventTracker.dispatchEvent(event, adInfo, templateP.getEventRootView() != null ? templateP.getEventRootView().getViewEventInfo() : null, extra);
    }

    /**
     * Central click path. It returns if the action handler refuses this click area. Otherwise
     * shake stops for good, the button-download flag comes from the view's tag, and a callback is
     * set before handleClick. When the handler reports a real click, that callback tracks CLICK
     * (area CPM button when flagged) with measurement and extra details, then calls onAdClick.
     */
    private void reportDownloadClick(final View view, final AdInfo extra) {
        if (PatchProxy.proxy(new Object[]{view, extra}, this, changeQuickRedirect, false, 1094, new Class[]{View.class, AdInfo.class}, void.class).isSupported) {
            return;
        }
        final ClickAreaType clickAreaType = ViewHelper.getClickAreaType(view);
        if (!actionHandler.canHandleClick(this.adInfo, clickAreaType)) {
            return;
        }
        MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
        RewardShakeView rewardShakeView = shakeView;
        if (rewardShakeView != null) {
            rewardShakeView.stopShake();
            shakeEnabled = false;
        }
        this.adInfo.setButtonDownload(ViewHelper.readBooleanTag(view));
        actionHandler.setClickCallback(new CommonActionHandler.ClickCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(boolean cpmButton) {
                if (PatchProxy.proxy(new Object[]{new Byte(cpmButton ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1164, new Class[]{boolean.class}, void.class).isSupported) {
                    return;
                }
                String clickSource;
                if (RewardVideoView.this.endPageShown) {
                    clickSource = StringDecoder.decode(new byte[]{125}, "");
                } else {
                    clickSource = StringDecoder.decode(new byte[]{101}, "");
                }
                RewardVideoView.this.trackEvent(AdEvent.CLICK, AdRequestData.create(clickSource, cpmButton ? ClickAreaType.TYPE_CPM_BUTTON : clickAreaType, RewardVideoView.this.buildClickMeasure(view), extra));
                if (RewardVideoView.this.rewardListener != null) {
                    RewardVideoView.this.rewardListener.onAdClick();
                }
            }
        });
        actionHandler.handleClick(this.adInfo, clickAreaType);
    }

    /**
     * Plain ad click with no extra details. Only the shake path passes details.
     */
    private void reportAdClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1093, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        reportDownloadClick(view, null);
    }

    /**
     * Records the position and drives all time-based UI. Remaining seconds are rounded: 15000
     * total with 4400 played gives round(10.6) = "11". Ads over 30000 ms count down to the 30 s
     * mark instead: 12000 played shows (30000 - 12000) / 1000 = "18". At 31000 of 45000 the reward
     * is paid and the countdown becomes the reward tip.
     */
    public void updateProgress(int current, int duration) {
        if (PatchProxy.proxy(new Object[]{new Integer(current), new Integer(duration)}, this, changeQuickRedirect, false, 1097, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""), current + StringDecoder.decode(new byte[]{}, ""), Integer.valueOf(duration));
        playedMillis = current;
        durationMillis = duration;
        String remainingSeconds = String.valueOf(Math.round((double) Math.round(Math.max(duration - current, 0) / 1000.0)));
        // ads longer than 30s grant the reward once 30s have been played
        if (duration > 30000 && current >= 30000) {
            rewardReady = true;
            dispatchReward();
        }
        if (skipCountDownView != null) {
            if (isSkipVisible()) {
                skipCountDownView.showSkipButton();
            } else {
                skipCountDownView.hideSkipButton();
            }
            // rewardReady can be set here, in onResult or earlier, so the reward tip replaces the
            // countdown in the same update that earned it.
            if (duration > 30000) {
                if (rewardReady) {
                    skipCountDownView.hideCountDown();
                    skipCountDownView.showRewardTip();
                } else {
                    skipCountDownView.setCountDownText(String.valueOf((30000 - current) / 1000));
                }
            } else {
                skipCountDownView.setCountDownText(remainingSeconds);
            }
            skipCountDownView.setVisibility(View.VISIBLE);
        }
        // slideInView animates only when the card is not yet visible, so the per-tick call reveals
        // it once.
        if (current >= 1000 && topCardShown) {
            slideInView(topCardLayout);
        }
        removeToastTask();
    }

    /**
     * Switches to the end page: sets the flag, stops the picture timer and template images, closes
     * the retention dialog, stops shake, loads the blurred frame and screenshot cards, swaps page
     * visibility, drops the toast and tracks the view.
     */
    private void showEndPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1104, new Class[0], void.class).isSupported) {
            return;
        }
        MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
        endPageShown = true;
        if (pictureTimer != null) {
            stopPictureTimer();
        }
        RewardTemplateViews rewardTemplateViews = templateP;
        if (rewardTemplateViews != null) {
            if (rewardTemplateViews instanceof RewardTemplateImgP1View) {
                ((RewardTemplateImgP1View) rewardTemplateViews).releaseImage();
            }
            RewardTemplateViews rewardTemplateViews2 = templateP;
            if (rewardTemplateViews2 instanceof RewardTemplateHorizontalImgP1View) {
                ((RewardTemplateHorizontalImgP1View) rewardTemplateViews2).releaseTemplateImage();
            }
        }
        Dialog dialog = tipsDialog;
        if (dialog != null) {
            dialog.dismiss();
            tipsDialog = null;
        }
        RewardShakeView rewardShakeView = shakeView;
        if (rewardShakeView != null) {
            rewardShakeView.stopShake();
        }
        loadVideoBackground();
        setupScreenshotCards(endTemplate, adInfo);
        ViewGroup viewGroup = mainPageView;
        if (viewGroup != null) {
            viewGroup.setVisibility(View.GONE);
        }
        ViewGroup viewGroup2 = endPageView;
        if (viewGroup2 != null) {
            viewGroup2.setVisibility(View.VISIBLE);
        }
        InstallGuideToast installGuideToast2 = installGuideToast;
        if (installGuideToast2 != null) {
            installGuideToast2.dismiss();
            installGuideToast = null;
        }
        trackEvent(AdEvent.END_PAGE_VIEW, null);
    }

    /**
     * Shows a short success or failure notice after a task. It skips a destroyed context or an
     * already showing dialog. Corners are rounded at 21.8 dp on API 21 and above. Showing it
     * pauses playback with no background dim, dismissing it resumes playback, and it dismisses
     * itself after 2000 ms.
     */
    private void showTaskResultDialog(boolean success) {
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1081, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (ActivityUtils.isContextDestroyed(getContext())) {
            return;
        }
        MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
        Dialog dialog = taskResultDialog;
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        View view = ViewHelper.inflateView(this, ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, "")));
        if (Build.VERSION.SDK_INT >= 21) {
            view.setOutlineProvider(new RoundOutlineProvider(AndroidUtils.dp2px(21.8F)));
            view.setClipToOutline(true);
        }
        ImageView iconView = (ImageView) view.findViewById(ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        TextView messageView = (TextView) view.findViewById(ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        if (success) {
            iconView.setImageBitmap(BitmapFactory.decodeResource(getResources(), ResourceUtils.getDrawableId(StringDecoder.decode(new byte[]{}, ""))));
            messageView.setText(StringDecoder.decode(new byte[]{}, ""));
        } else {
            iconView.setImageBitmap(BitmapFactory.decodeResource(getResources(), ResourceUtils.getDrawableId(StringDecoder.decode(new byte[]{}, ""))));
            messageView.setText(StringDecoder.decode(new byte[]{}, ""));
        }
        // swallows clicks on the dialog body
        view.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view2) {
            }
        });
        taskResultDialog = new Dialog(getContext(), Res.MimoDialogStyle);
        taskResultDialog.setContentView(view);
        taskResultDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 1157, new Class[]{DialogInterface.class}, void.class).isSupported) {
                    return;
                }
                if (RewardVideoView.this.videoView != null) {
                    RewardVideoView.this.videoView.pauseVideo();
                }
                if (RewardVideoView.this.pictureTimer != null) {
                    RewardVideoView.this.pictureTimer.pause();
                }
                Window window = RewardVideoView.this.taskResultDialog.getWindow();
                if (window != null) {
                    window.setDimAmount(0.0F);
                }
            }
        });
        taskResultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 1158, new Class[]{DialogInterface.class}, void.class).isSupported) {
                    return;
                }
                if (RewardVideoView.this.videoView != null) {
                    RewardVideoView.this.videoView.resumeVideo();
                }
                if (RewardVideoView.this.pictureTimer != null) {
                    RewardVideoView.this.pictureTimer.resume();
                }
            }
        });
        taskResultDialog.setCanceledOnTouchOutside(false);
        taskResultDialog.setCancelable(false);
        taskResultDialog.show();
        taskResultDismissTask = createDismissTask(success);
        SdkContext.getMainHandler().postDelayed(taskResultDismissTask, 2000L);
    }

    /**
     * Fills the end-page screenshot stack. With no screenshots, the stack's parent is hidden and
     * the card is centred: width is 884/1080 of the screen width for vertical ads (1080 gives 884,
     * 720 gives 589) or 320 dp otherwise. With screenshots, it sets up the indicator, a card
     * config showing 3 items, the adapter, swipe handling and the auto swipe.
     */
    private void setupScreenshotCards(EndPageTemplate template, BaseAdInfo info) {
        if (PatchProxy.proxy(new Object[]{template, info}, this, changeQuickRedirect, false, 1115, new Class[]{EndPageTemplate.class, BaseAdInfo.class}, void.class).isSupported) {
            return;
        }
        if (info == null) {
            return;
        }
        final RecyclerView recyclerView = template.getRecyclerView();
        if (recyclerView == null) {
            return;
        }
        List<String> appScreenshotsLocalPath = this.adInfo.getAppScreenshotsLocalPath();
        if (appScreenshotsLocalPath.isEmpty()) {
            ((ViewGroup) recyclerView.getParent()).setVisibility(View.GONE);
            ViewGroup cardLayout = template.getCardLayout();
            if (cardLayout != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardLayout.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                if (this.adInfo.isVerticalAd()) {
                    layoutParams.width = AndroidUtils.getScreenWidth(getContext()) * 884 / 1080;
                } else {
                    layoutParams.width = AndroidUtils.dp2px(getContext(), 320.0F);
                }
                cardLayout.setLayoutParams(layoutParams);
            }
            return;
        }
        final MimoTemplatePagerIndicatorView indicatorView = template.getPagerIndicatorView();
        if (indicatorView != null) {
            indicatorView.setVisibility(View.VISIBLE);
            indicatorView.initIndicator(appScreenshotsLocalPath.size(), 0);
        }
        CardConfig config = new CardConfig();
        config.showItemCount = 3;
        // Right margin is a 13th of the screen width in landscape (2340 gives 180). In portrait it
        // is a quarter of the width plus 3 dp (1080 at density 3 gives 270 + 9 = 279).
        if (orientation == 2) {
            config.marginRight = AndroidUtils.getScreenWidth(getContext()) / 13;
        } else {
            config.marginRight = (int) (AndroidUtils.getScreenWidth(getContext()) * 0.25F) + AndroidUtils.dp2px(getContext(), 3.0F);
        }
        int marketScreenshotType = this.adInfo.getMarketScreenshotType();
        RewardTemplateRecyclerAdapter adapter;
        // Screenshots of type 1 (taken from the ad, or from the bitmaps when it is -1) get adapter
        // mode 2, a vertical indicator on the right, an extra top offset and orientation type 0.
        // Otherwise the adapter mode follows the screen: 0 for portrait, 1 for landscape.
        if ((marketScreenshotType == -1 ? BitmapUtil.getOrientation(this.adInfo.getAppScreenshotsLocalPath()) : marketScreenshotType) == 1 && indicatorView != null) {
            adapter = new RewardTemplateRecyclerAdapter(recyclerView.getContext(), appScreenshotsLocalPath, 2);
            indicatorView.setOrientation(false);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.setMargins(0, 0, AndroidUtils.dp2px(15.0F), 0);
            indicatorView.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams recyclerParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            if (orientation == 1) {
                recyclerParams.setMargins(recyclerParams.leftMargin, AndroidUtils.dp2px(249.0F), recyclerParams.rightMargin, recyclerParams.bottomMargin);
            } else {
                config.setMarginTop(AndroidUtils.dp2px(79.0F));
            }
            config.setOrientationType(0);
        } else {
            adapter = new RewardTemplateRecyclerAdapter(recyclerView.getContext(), appScreenshotsLocalPath, orientation != 2 ? 0 : 1);
        }
        CardItemTouchHelperCallback callback = new CardItemTouchHelperCallback<>(adapter, appScreenshotsLocalPath, config);
        // Starting a swipe cancels the auto-swipe timer, and finishing the stack restarts it. Each
        // page change moves the indicator.
        callback.setOnSwipedListener(new OnSwipeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageSwipeOver() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1167, new Class[0], void.class).isSupported) {
                    return;
                }
                RewardVideoView.this.startAutoSwipe(recyclerView);
            }

            @Override
            public void onPageChanged(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1168, new Class[]{int.class}, void.class).isSupported) {
                    return;
                }
                MimoTemplatePagerIndicatorView view = indicatorView;
                if (view != null) {
                    view.setCurrentPosition(position);
                }
            }

            @Override
            public void onPageSwipeStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1166, new Class[0], void.class).isSupported) {
                    return;
                }
                RewardVideoView.this.stopRepeatTimer();
            }

            @Override
            public void onPageSwiped() {
            }

            @Override
            public void onPageSwiping() {
            }
        });
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new CardLayoutManager(recyclerView, helper, config));
        helper.attachToRecyclerView(recyclerView);
        View recyclerMatchView = template.getRecyclerMatchView();
        if (recyclerMatchView != null) {
            recyclerMatchView.setOnClickListener(getClickAreaListener());
        }
        // Posted so it runs after the RecyclerView has laid out its children. Before that,
        // findRecyclerItem finds no item view and playSwipeAnimation would return early.
        recyclerView.post(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1169, new Class[0], void.class).isSupported) {
                    return;
                }
                RewardVideoView.this.findRecyclerItem(recyclerView, true);
                RewardVideoView.this.startAutoSwipe(recyclerView);
            }
        });
    }

    /**
     * Builds click coordinates and context for tracking. On the end page it uses the end
     * template's root, close button and download button. Otherwise it uses the main root, the two
     * card download buttons, and the skip view as the close view only while skipping is allowed.
     * Strict mode is off.
     */
    private AdData buildClickMeasure(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1092, new Class[]{View.class}, AdData.class);
        if (proxy.isSupported) {
            return (AdData) proxy.result;
        }
        ClickMeasureHelper.Builder builder = new ClickMeasureHelper.Builder();
        builder.setClickView(view);
        if (endPageShown) {
            builder.setRootView(endTemplate != null ? endTemplate.getEventRootView() : null);
            builder.setCloseView(endTemplate != null ? endTemplate.getCloseBtnView() : null);
            View[] views = new View[1];
            views[0] = endTemplate != null ? endTemplate.getDownloadView() : null;
            builder.setDownloadViews(views);
            builder.setViewEventInfo(endTemplate != null ? endTemplate.getEventRootView().getViewEventInfo() : null);
        } else {
            builder.setRootView(eventRecordLayout);
            builder.setCloseView(templateP != null && isSkipVisible() ? templateP.getSkipCountDownView() : null);
            View[] views = new View[2];
            views[0] = templateP != null ? templateP.getBRCardDownloadView() : null;
            views[1] = templateP != null ? templateP.getTCardDownloadView() : null;
            builder.setDownloadViews(views);
            builder.setViewEventInfo(eventRecordLayout != null ? eventRecordLayout.getViewEventInfo() : null);
        }
        builder.setStrictMode(false);
        return builder.build().getClickData();
    }

    /**
     * Pushes the stored orientation to the main template, the video view and the end template.
     * setAdInfo calls it once after binding.
     */
    private void applyOrientation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1085, new Class[0], void.class).isSupported) {
            return;
        }
        RewardTemplateViews rewardTemplateViews = templateP;
        if (rewardTemplateViews != null) {
            rewardTemplateViews.setScreenOrientation(orientation);
        }
        TemplateVideoView templateVideoView = videoView;
        if (templateVideoView != null) {
            templateVideoView.applyOrientation(orientation);
        }
        EndPageTemplate endPageTemplate = endTemplate;
        if (endPageTemplate != null) {
            endPageTemplate.setScreenOrientation(orientation);
        }
    }

    /**
     * Schedules a synthetic swipe after 2000 ms and then every 2000 ms. Each swipe animates for
     * 1500 ms, so it ends before the next one starts.
     */
    private void startAutoSwipe(final RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 1116, new Class[]{RecyclerView.class}, void.class).isSupported) {
            return;
        }
        repeatTimer.scheduleRepeating(2000L, 2000L, new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1170, new Class[0], void.class).isSupported) {
                    return;
                }
                RewardVideoView.this.playSwipeAnimation(recyclerView);
            }
        });
    }

    /**
     * Fakes a user drag on the stack. For orientation type 0 it presses at (w/2, h-30) and moves y
     * to -h, so an item of 600x900 goes from (300, 870) to y = -900. Other types press at (w-30,
     * h/2) and move x to -w. It sends DOWN, a MOVE on each frame, and UP at the end, then recycles
     * the event.
     */
    private void playSwipeAnimation(final RecyclerView recyclerView) {
        int orientationType;
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 1118, new Class[]{RecyclerView.class}, void.class).isSupported) {
            return;
        }
        if (this.recyclerItemView == null) {
            return;
        }
        if (recyclerView.getLayoutManager() instanceof CardLayoutManager) {
            orientationType = ((CardLayoutManager) recyclerView.getLayoutManager()).getOrientationType();
        } else {
            orientationType = 0;
        }
        int width = this.recyclerItemView.getWidth();
        int height = this.recyclerItemView.getHeight();
        final Point point = orientationType == 0 ? new Point(width / 2, height - 30) : new Point(width - 30, height / 2);
        if (orientationType == 0) {
            swipeAnimator = ValueAnimator.ofInt(point.y, -height);
        } else {
            swipeAnimator = ValueAnimator.ofInt(point.x, -width);
        }
        final MotionEvent touchEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, point.x, point.y, 0);
        recyclerView.dispatchTouchEvent(touchEvent);
        swipeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 1171, new Class[]{ValueAnimator.class}, void.class).isSupported) {
                    return;
                }
                int intValue = (Integer) valueAnimator.getAnimatedValue();
                if (orientationType == 0) {
                    touchEvent.setLocation(point.x, intValue);
                } else {
                    touchEvent.setLocation(intValue, point.y);
                }
                touchEvent.setAction(MotionEvent.ACTION_MOVE);
                recyclerView.dispatchTouchEvent(touchEvent);
            }
        });
        swipeAnimator.addListener(new AnimatorListenerAdapter() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 1172, new Class[]{Animator.class}, void.class).isSupported) {
                    return;
                }
                touchEvent.setAction(MotionEvent.ACTION_UP);
                recyclerView.dispatchTouchEvent(touchEvent);
                touchEvent.recycle();
            }
        });
        swipeAnimator.setDuration(1500L);
        swipeAnimator.setInterpolator(new AccelerateInterpolator());
        swipeAnimator.start();
    }

    /**
     * Depth-first search for the card item view. clearFound is true only on the outer call, so the
     * previous result is cleared once. A return ends only the current level, and outer levels keep
     * scanning, so a match in a later sibling subtree replaces an earlier one.
     */
    private void findRecyclerItem(ViewGroup viewGroup, boolean clearFound) {
        if (PatchProxy.proxy(new Object[]{viewGroup, new Byte(clearFound ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1119, new Class[]{ViewGroup.class, boolean.class}, void.class).isSupported) {
            return;
        }
        if (clearFound) {
            recyclerItemView = null;
        }
        if (viewGroup == null) {
            return;
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt != null) {
                if (childAt instanceof RewardTemplateRecyclerItemView) {
                    recyclerItemView = (RewardTemplateRecyclerItemView) childAt;
                    return;
                }
                if (childAt instanceof ViewGroup) {
                    findRecyclerItem((ViewGroup) childAt, false);
                }
            }
        }
    }

    /**
     * Slides the view down from one own height above into place over 330 ms. Already visible views
     * are left alone, so repeated calls do nothing.
     */
    private void slideInView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1120, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        if (view != null && view.getVisibility() != View.VISIBLE) {
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            translateAnimation.setDuration(330L);
            translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            view.setVisibility(View.VISIBLE);
            view.startAnimation(translateAnimation);
        }
    }

    /**
     * Runs the guide pulse on the top-card button only. A null button is ignored, a busy action
     * handler cancels the pulse, and a top button that may not show a guide cancels it too.
     * Otherwise any running pulse is restarted on this button. Bottom-card calls change nothing
     * except on the busy path.
     */
    private void updateDownloadButton(DownloadBtnView downloadBtnView, boolean topCard) {
        if (PatchProxy.proxy(new Object[]{downloadBtnView, new Byte(topCard ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1121, new Class[]{DownloadBtnView.class, boolean.class}, void.class).isSupported) {
            return;
        }
        if (downloadBtnView == null) {
            return;
        }
        if (actionHandler.isBusy()) {
            PopupAnimator popupAnimator = downloadGuide;
            if (popupAnimator != null) {
                popupAnimator.cancel();
            }
            return;
        }
        if (topCard) {
            if (!downloadBtnView.canShowGuide(adInfo)) {
                PopupAnimator popupAnimator2 = downloadGuide;
                if (popupAnimator2 != null) {
                    popupAnimator2.cancel();
                }
            } else {
                PopupAnimator popupAnimator3 = downloadGuide;
                if (popupAnimator3 != null && popupAnimator3.isRunning()) {
                    downloadGuide.cancel();
                }
                if (downloadGuide == null) {
                    downloadGuide = new PopupAnimator(false);
                }
                downloadGuide.animate(downloadBtnView);
                downloadGuide.start();
            }
        }
    }

    /**
     * Prefers the locally cached icon and falls back to the asset image URL. The placeholder and
     * error images are drawable resources.
     */
    private void loadAppIcon(ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{imageView}, this, changeQuickRedirect, false, 1122, new Class[]{ImageView.class}, void.class).isSupported) {
            return;
        }
        if (imageView != null) {
            String iconLocalPath = adInfo.getIconLocalPath();
            if (iconLocalPath == null) {
                iconLocalPath = adInfo.getAssetImageUrl();
            }
            Glide.with(imageView.getContext()).load(iconLocalPath).error(ResourceUtils.getDrawableId(StringDecoder.decode(new byte[]{}, ""))).placeholder(ResourceUtils.getDrawableId(StringDecoder.decode(new byte[]{}, ""))).into(imageView);
        }
    }

    /**
     * Loads the cached frame for this request into both end-page backgrounds, each blurred with
     * radius 25 and black on error. The first also uses a sampling value from the ad. Both count
     * as ad clicks.
     */
    private void loadVideoBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1123, new Class[0], void.class).isSupported) {
            return;
        }
        if (endTemplate == null) {
            return;
        }
        ImageView videoBackgroundView = endTemplate.getVideoBackgroundView();
        if (videoBackgroundView != null) {
            Glide.with(videoBackgroundView.getContext()).load(FrameBitmapCache.getInstance().getBitmap(requestId)).error(new ColorDrawable(Color.BLACK)).transform(new BlurTransformation(25, BlurUtil.getBlurSampling(adInfo))).into(videoBackgroundView);
            videoBackgroundView.setOnClickListener(getClickAreaListener());
        }
        ImageView videoBlurView = endTemplate.getVideoBlurView();
        if (videoBlurView != null) {
            Glide.with(videoBlurView.getContext()).load(FrameBitmapCache.getInstance().getBitmap(requestId)).error(new ColorDrawable(Color.BLACK)).transform(new BlurTransformation(25)).into(videoBlurView);
            videoBlurView.setOnClickListener(getClickAreaListener());
        }
    }

    /**
     * Ignores results for other request ids (TextUtils.equals also matches two nulls). A match
     * marks the reward ready and swaps the countdown for the reward tip, but paying the reward is
     * left to dispatchReward on a later path.
     */
    @Override
    public void onResult(String requestId) {
        if (PatchProxy.proxy(new Object[]{requestId}, this, changeQuickRedirect, false, 1124, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (!TextUtils.equals(requestId, this.requestId)) {
            return;
        }
        rewardReady = true;
        RewardTemplatePSkipCountDownView rewardTemplatePSkipCountDownView = skipCountDownView;
        if (rewardTemplatePSkipCountDownView != null) {
            rewardTemplatePSkipCountDownView.hideCountDown();
            skipCountDownView.showRewardTip();
        }
    }

    @Override
    public void onCreateViewSuccess(ZeusPlayer player) {
    }

    @Override
    public void setVideoBitmap(Bitmap bitmap) {
    }

    /**
     * Called at the end of setAdInfo once every view is bound. It is not called when an image
     * template without images closes the ad early.
     */
    public interface RewardViewCreateListener {
        void onViewCreated(RewardAdView rewardAdView);
    }
}
