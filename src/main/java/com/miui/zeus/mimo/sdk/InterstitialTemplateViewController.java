/*
 * Drives an interstitial ad template. bindView takes each optional child view from the
 * InterstitialTemplateView, fills it from the BaseAdInfo and routes its clicks to the
 * AdInteractionListener. The controller then serves as the video view's listener, so playback
 * events update the volume button, the progress bar and the skip/countdown view. The ad info,
 * template view, listener, background URL and full-video flag are read during binding, so their
 * setters come before bindView. For a full-video ad, the end of the video or picture releases the
 * player, reports the end page and replaces the main page with it. Every method first offers its
 * call to PatchProxy.proxy and returns early when that result is supported.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialPromotionController;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialFullScreenEndPageView;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.track.AdEvent;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppIconView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateVideoTipsView;
import com.miui.zeus.xiaomivideo.ZeusPlayer;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

public class InterstitialTemplateViewController
        implements TemplateVideoView.TemplateVideoListener, VideoPlayer.VideoAdListener {
    /**
     * Passed to every PatchProxy.proxy call made by this class's own methods. Each anonymous
     * listener declares a field of the same name, and inside that listener the field shadows this
     * one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Milliseconds between icon flips, handed to ViewFlipper.setFlipInterval in bindAppIcons.
     */
    private static final int FLIP_INTERVAL = 3000;
    /**
     * Receives every click, video and lifecycle callback. Each use is null-checked, so a
     * controller without a listener still binds and plays but reports nothing.
     */
    private AdInteractionListener listener;
    private BaseAdInfo adInfo;
    /**
     * Key looked up in FrameBitmapCache by loadBackground for the main backgrounds and for the end
     * page background.
     */
    private String backgroundUrl;
    private InterstitialTemplateView templateView;
    private ViewFlipper appIconView;
    private DownloadBtnView downloadView;
    private ImageView videoBackgroundView;
    private ImageView imageVideoContainerBgView;
    private ViewGroup imageVideoContainer;
    private ViewGroup bottomContentView;
    private ViewGroup adContainer;
    private MimoTemplateScoreView scoreView;
    private ProgressBar videoProgressView;
    private InterstitialSkipCountDownView skipCountDownView;
    /**
     * Last values from onVideoProgressUpdate. They are handed to BaseAdInfo.isShowSkipButton.
     * onVideoStart resets currentPosition to 0 so a restarted video does not inherit the old
     * position.
     */
    private long currentPosition;
    private long videoDuration;
    private ImageView volumeBtnView;
    private ImageView closeBtnView;
    /**
     * Taken from the template in bindView. It is null before that, or when the layout has no video
     * view, and every use checks for that.
     */
    private TemplateVideoView videoView;
    /**
     * Set from adInfo in bindView and read again by bindEndPageView. The end page can therefore
     * only be bound after bindView has run.
     */
    private InterstitialTemplateType templateType;
    /**
     * When true, the video plays once instead of looping and the score view starts hidden. The
     * skip form may then appear, and the end of the video or picture leads to the end page.
     */
    private boolean fullVideo;

    /**
     * Null views are skipped, so layouts that lack some children can go through the same wiring as
     * full ones.
     */
    private void setClickListenerIfPresent(View view, View.OnClickListener onClickListener) {
        if (PatchProxy.proxy(new Object[]{view, onClickListener}, this, changeQuickRedirect, false, 717,
                new Class[]{View.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * The volume button is selected when sound is on, so its selected state is always the opposite
     * of the muted flag received here.
     */
    @Override
    public void onPlayStateChanged(boolean muted) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(muted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 703, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.volumeBtnView != null) {
            this.volumeBtnView.setSelected(!muted);
        }
    }

    /**
     * Picture clicks go to onAdClickWithInfo with no click info, while video taps in
     * onVideoClicked go to onAdClick.
     */
    @Override
    public void onPictureClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 702, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.listener != null) {
            this.listener.onAdClickWithInfo(view, null);
        }
    }

    /**
     * A picture ending only matters for full-video ads, where it is handled exactly like a video
     * ending.
     */
    @Override
    public void onPicEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 709, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.fullVideo) {
            onVideoFinished();
        }
    }

    /**
     * Picture mode has no sound or playback position, so the volume button and progress bar that
     * bindView made visible are hidden again.
     */
    @Override
    public void onPicMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 710, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.volumeBtnView != null) {
            this.volumeBtnView.setVisibility(View.GONE);
        }
        if (this.videoProgressView != null) {
            this.videoProgressView.setVisibility(View.GONE);
        }
    }

    /**
     * Reached from the video container background tap in bindView after the click area has been
     * recorded, and forwarded as a plain onAdClick.
     */
    @Override
    public void onVideoClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 701, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.listener != null) {
            this.listener.onAdClick(view);
        }
    }

    /**
     * The bar is pinned to 100 on every end, whatever the last progress tick showed. Only
     * full-video ads go on to the end page.
     */
    @Override
    public void onVideoEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 705, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.videoProgressView != null) {
            this.videoProgressView.setProgress(100);
        }
        if (this.fullVideo) {
            onVideoFinished();
        }
    }

    @Override
    public void onVideoError() {
    }

    /**
     * Pause and resume are passed straight through. The stored position is kept, so the skip
     * decision continues from where playback stopped.
     */
    @Override
    public void onVideoPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 707, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.listener != null) {
            this.listener.onVideoPause();
        }
    }

    @Override
    public void onVideoProgressUpdate(int position, int duration) {
        if (PatchProxy.proxy(new Object[]{position, duration}, this, changeQuickRedirect, false, 704,
                new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // These assignments must stay ahead of isSkipButtonShown below, which reads them to decide
        // between the skip and countdown forms.
        this.currentPosition = (long) position;
        this.videoDuration = (long) duration;
        // Remaining time, rounded to the nearest second. Duration 15000 and position 3400 leave
        // 11600, which is 11.6 and becomes "12". A position past the duration clamps to "0". The
        // outer Math.round receives a whole number and leaves it unchanged.
        String formatSeconds = String.valueOf(Math.round((double) Math.round(Math.max(duration - position, 0) / 1000.0)));
        if (this.skipCountDownView != null) {
            // The view is switched and made visible on every tick, even when bindView hid it for
            // ads that are not fast-mode video.
            if (isSkipButtonShown()) {
                this.skipCountDownView.showSkip();
            } else {
                this.skipCountDownView.showCountDown();
            }
            this.skipCountDownView.setCountDown(formatSeconds);
            this.skipCountDownView.setVisibility(View.VISIBLE);
        }
        // A zero duration is skipped so there is no division by zero. Integer division makes
        // position 3400 of 15000 give 22. The product position * 100 is an int, so it stays in
        // range for positions up to Integer.MAX_VALUE / 100.
        if (this.videoProgressView != null && duration > 0) {
            this.videoProgressView.setProgress((position * 100) / duration);
        }
    }

    @Override
    public void onVideoResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 708, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.listener != null) {
            this.listener.onVideoResume();
        }
    }

    @Override
    public void onVideoStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 706, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The position is cleared before the listener hears of the start, so any skip check
        // triggered from there sees position 0.
        this.currentPosition = 0;
        if (this.listener != null) {
            this.listener.onVideoStart();
        }
    }

    /**
     * Each call builds a new listener, and all of them send the tapped view to onAdClickWithInfo
     * with null click info. This generic click-on-the-ad handler is shared by most views in
     * bindView and bindEndPageView.
     */
    private View.OnClickListener createClickListener() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 718, new Class[0], View.OnClickListener.class);
        if (result.isSupported) {
            return (View.OnClickListener) result.result;
        }
        return new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 733, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (InterstitialTemplateViewController.this.listener != null) {
                    InterstitialTemplateViewController.this.listener.onAdClickWithInfo(view, null);
                }
            }
        };
    }

    /**
     * Ads that are not full video never show the skip form. For full video the answer comes from
     * adInfo.isShowSkipButton with the stored position and duration, and a null adInfo gives
     * false.
     */
    private boolean isSkipButtonShown() {
        boolean shown = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 711, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (!this.fullVideo) {
            return false;
        } else {
            if (this.adInfo != null && this.adInfo.isShowSkipButton(this.currentPosition, this.videoDuration)) {
                shown = true;
            }
            return shown;
        }
    }

    /**
     * The listener hears onVideoEnd before finishPlayback replaces the main page. The bar is set
     * to 100 here too because onPicEnd also arrives here, without passing through onVideoEnd.
     */
    private void onVideoFinished() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 715, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.listener != null) {
            this.listener.onVideoEnd();
        }
        if (this.videoProgressView != null) {
            this.videoProgressView.setProgress(100);
        }
        finishPlayback();
    }

    /**
     * Does nothing unless a video view exists and the ad is full video. The player is released
     * first. The listener then gets onAdShow, the end page is bound and shown, and END_PAGE_VIEW
     * is reported with adInfo.
     */
    private void finishPlayback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 713, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.videoView != null && this.fullVideo) {
            this.videoView.releaseVideo();
            if (this.listener != null) {
                this.listener.onAdShow();
            }
            bindEndPageView();
            AdEventTracker.reportEvent(AdEvent.END_PAGE_VIEW, this.adInfo);
        }
    }

    /**
     * Reached only from the skip button once skipping is allowed. It releases and hides the video,
     * then reports the tapped view through onAdExpose.
     */
    private void onCloseClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 712, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.videoView != null) {
            this.videoView.releaseVideo();
            this.videoView.setVisibility(View.GONE);
        }
        if (this.listener != null) {
            this.listener.onAdExpose(view);
        }
    }

    /**
     * Does nothing before bindView has stored a video view, or when the template has none.
     */
    public void setMute(boolean mute) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 716, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.videoView != null) {
            this.videoView.setMute(mute);
        }
    }

    /**
     * Loads the cached frame bitmap for backgroundUrl, blurs it with BlurTransformation, and shows
     * a black drawable if Glide reports an error. A null image view is ignored.
     */
    private void loadBackground(ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{imageView}, this, changeQuickRedirect, false, 722, new Class[]{ImageView.class}, Void.TYPE).isSupported || imageView == null) {
            return;
        }
        Glide.with(imageView.getContext()).load(FrameBitmapCache.getInstance().getBitmap(this.backgroundUrl)).transform(new BlurTransformation()).error(new ColorDrawable(Color.BLACK)).into(imageView);
    }

    /**
     * adInfo is read here without a null check, so it must be set first. The flipper's own click
     * listener is attached before its children are rebuilt.
     */
    public void bindAppIcons(ViewFlipper viewFlipper, int radius, boolean autoFlip, View.OnClickListener onClickListener) {
        if (PatchProxy.proxy(new Object[]{viewFlipper, Integer.valueOf(radius), Byte.valueOf(autoFlip ? (byte) 1 : 0), onClickListener}, this, changeQuickRedirect, false, 720,
                new Class[]{ViewFlipper.class, int.class, boolean.class, View.OnClickListener.class}, Void.TYPE).isSupported || viewFlipper == null) {
            return;
        }
        viewFlipper.setOnClickListener(onClickListener);
        viewFlipper.removeAllViews();
        // A local icon path wins over the icon URL. The same fallback is used in bindIcon and in
        // bindEndPageView.
        String iconLocalPath = this.adInfo.getIconLocalPath();
        if (iconLocalPath == null) {
            iconLocalPath = this.adInfo.getIconUrl();
        }
        // Two views holding the same icon are added, giving ViewFlipper two children to alternate
        // between.
        for (int index = 0; index < 2; index++) {
            MimoTemplateAppIconView iconView = MimoTemplateAppIconView.create(viewFlipper);
            iconView.setIcon(iconLocalPath, radius);
            viewFlipper.addView(iconView);
        }
        // Flipping stays off when the caller disables it or when the ad has a promotion. Otherwise
        // it cycles every FLIP_INTERVAL ms.
        if (!autoFlip || InterstitialPromotionController.hasPromotion(this.adInfo)) {
            viewFlipper.stopFlipping();
            return;
        }
        viewFlipper.setFlipInterval(FLIP_INTERVAL);
        viewFlipper.startFlipping();
    }

    private void slideIn(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 719, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The view starts one full height below its place (1.0 of its own size on the Y axis) and
        // slides up to 0 over 330 ms, easing in and out. It is made visible before the animation
        // starts so it is drawn during the slide.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(330);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        view.setVisibility(View.VISIBLE);
        view.startAnimation(translateAnimation);
    }

    /**
     * Only app download ads show this icon. Others hide it and return before a listener is
     * attached. The icon is drawn with rounded corners of the given radius on a transparent
     * background, and a local path is preferred over the URL.
     */
    public void bindIcon(ImageView imageView, int radius, View.OnClickListener onClickListener) {
        if (PatchProxy.proxy(new Object[]{imageView, Integer.valueOf(radius), onClickListener}, this, changeQuickRedirect, false, 721,
                new Class[]{ImageView.class, int.class, View.OnClickListener.class}, Void.TYPE).isSupported || imageView == null) {
            return;
        }
        if (!this.adInfo.isAppDownloadAd()) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        imageView.setOnClickListener(onClickListener);
        String iconLocalPath = this.adInfo.getIconLocalPath();
        if (iconLocalPath == null) {
            iconLocalPath = this.adInfo.getIconUrl();
        }
        Glide.with(imageView.getContext()).load(iconLocalPath).error(ResourceUtils.getDrawableId(StringDecoder.decode(new byte[0], ""))).placeholder(ResourceUtils.getDrawableId(StringDecoder.decode(new byte[0], ""))).transform(new RoundedCorners(radius)).into(imageView);
    }




    /**
     * Does nothing unless both adInfo and templateView are set. Looping, score visibility, the
     * download-button callback and both backgrounds are decided here from fullVideo, listener and
     * backgroundUrl, so those setters must come first.
     */
    public void bindView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 700, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.adInfo != null && this.templateView != null) {
            /*插屏模板的控制类设置给各View监听*/
            this.templateView.setVisible(false);

            // Promotion clicks keep their ClickInfo, unlike the generic listener, which always
            // sends null.
            this.templateView.setOnPromotionViewClickListener(new InterstitialPromotionController.OnPromotionViewClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPromotionClick(View view, ClickInfo clickInfo) {
                    if (PatchProxy.proxy(new Object[]{view, clickInfo}, this, changeQuickRedirect, false, 727, new Class[]{View.class, ClickInfo.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (InterstitialTemplateViewController.this.listener != null) {
                        InterstitialTemplateViewController.this.listener.onAdClickWithInfo(view, clickInfo);
                    }
                }
            });
            // Stored in a field because bindEndPageView needs the same template type later for the
            // six elements view.
            this.templateType = InterstitialTemplateType.typeOf(this.adInfo);
            this.imageVideoContainer = this.templateView.getImageVideoContainer();
            this.adContainer = this.templateView.getAdContainer();
            // The template stays hidden until this posted runnable runs after the current pass,
            // then binds adInfo and becomes visible. The null check covers a template view set to
            // null through setTemplateView before the runnable runs.
            this.adContainer.post(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 734, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (InterstitialTemplateViewController.this.templateView != null) {
                        InterstitialTemplateViewController.this.templateView.bindAdInfo(InterstitialTemplateViewController.this.adInfo);
                        InterstitialTemplateViewController.this.templateView.setVisible(true);
                    }
                }
            });
            // Volume and progress start visible. onPicMode hides them again if the template falls
            // back to picture mode.
            this.volumeBtnView = this.templateView.getVolumeBtnView();
            if (this.volumeBtnView != null) {
                this.volumeBtnView.setVisibility(View.VISIBLE);
            }
            this.videoProgressView = this.templateView.getVideoProgressView();
            if (this.videoProgressView != null) {
                this.videoProgressView.setVisibility(View.VISIBLE);
            }
            this.videoView = this.templateView.getVideoView();
            if (this.videoView != null) {
                this.videoView.setVisibility(View.VISIBLE);
                this.videoView.setTemplateVideoListener(this);
                this.videoView.setOnVideoAdListener(this);
                // Only ads that are not full video loop. A full video has to reach its end so that
                // onVideoEnd can move to the end page.
                this.videoView.setLooping(!this.fullVideo);
                this.videoView.setAdInfo(this.adInfo);
            }
            this.skipCountDownView = this.templateView.getSkipCountDownView();
            if (this.skipCountDownView != null) {
                // The skip/countdown view starts hidden unless the ad is a fast-mode video.
                // onVideoProgressUpdate shows it on the first progress tick regardless.
                if (!this.adInfo.isFastModeVideo()) {
                    this.skipCountDownView.setVisibility(View.GONE);
                }
                this.skipCountDownView.setOnItemClickListener(new InterstitialSkipCountDownView.OnItemClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSkipClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 736, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The same button closes the video once isShowSkipButton allows it. Before
                        // that, a tap counts as an ad click with no click info.
                        if (InterstitialTemplateViewController.isSkippable(InterstitialTemplateViewController.this)) {
                            InterstitialTemplateViewController.performCloseClick(InterstitialTemplateViewController.this, view);
                        } else if (InterstitialTemplateViewController.this.listener != null) {
                            InterstitialTemplateViewController.this.listener.onAdClickWithInfo(view, null);
                        }
                    }

                    @Override
                    public void onCountDownClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 735, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Tapping the countdown is handled exactly like any other tap on the ad.
                        InterstitialTemplateViewController.createClickListener(InterstitialTemplateViewController.this).onClick(view);
                    }
                });
            }
            this.closeBtnView = this.templateView.getCloseBtnView();
            // Only in dark mode is the close icon replaced with a bitmap decoded from a drawable
            // resource. Otherwise the layout's own image stays.
            if (this.closeBtnView != null && AndroidUtils.isDarkMode(this.closeBtnView.getContext())) {
                this.closeBtnView.setImageBitmap(BitmapFactory.decodeResource(this.closeBtnView.getContext().getResources(),
              ResourceUtils.getDrawableId(StringDecoder.decode(new byte[0], ""))));
            }
            // Here the score view is shown only for ads that are not full video. The same view is
            // fetched again further down, where its score and visibility are set once more, and
            // those later values are the ones that stick.
            this.scoreView = this.templateView.getScoreView();
            if (this.scoreView != null) {
                this.scoreView.setScore(this.adInfo.getAppRatingScore(), this.adInfo.getAppCommentNum());
                this.scoreView.setVisibility(this.fullVideo ? View.GONE : View.VISIBLE);
            }
            // Both background image views get the same blurred frame. The container background
            // also gets its own tap handler, which is not replaced by the generic listeners set at
            // the end.
            this.videoBackgroundView = this.templateView.getVideoBackgroundView();
            if (this.videoBackgroundView != null) {
                loadBackground(this.videoBackgroundView);
            }
            this.imageVideoContainerBgView = this.templateView.getImageVideoContainerBgView();
            if (this.imageVideoContainerBgView != null) {
                this.imageVideoContainerBgView.setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 737, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (InterstitialTemplateViewController.this.videoView == null) {
                            return;
                        }
                        // In picture mode the tap is recorded as a picture area and goes through
                        // the generic listener. Otherwise it is recorded as a full-video or plain
                        // video area and goes through onVideoClicked to onAdClick.
                        if (InterstitialTemplateViewController.this.videoView.isPicMode()) {
                            ViewHelper.bindClickArea(view, ClickAreaType.TYPE_PICTURE);
                            InterstitialTemplateViewController.createClickListener(InterstitialTemplateViewController.this).onClick(view);
                            return;
                        }
                        ViewHelper.bindClickArea(view, InterstitialTemplateViewController.isFullVideo(InterstitialTemplateViewController.this) ? ClickAreaType.TYPE_FULL_VIDEO : ClickAreaType.TYPE_VIDEO);
                        InterstitialTemplateViewController.this.onVideoClicked(view);
                    }
                });
                loadBackground(this.imageVideoContainerBgView);
            }
            this.bottomContentView = this.templateView.getBottomContentView();
            if (this.bottomContentView != null) {
                this.bottomContentView.setVisibility(View.VISIBLE);
                // The slide-in is posted so it starts after the bottom content has been laid out.
                // It goes through the static showWithAnimation into slideIn.
                this.bottomContentView.post(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 738, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        InterstitialTemplateViewController.showWithAnimation(InterstitialTemplateViewController.this, InterstitialTemplateViewController.getBottomContentView(InterstitialTemplateViewController.this));
                    }
                });
            }
            this.appIconView = this.templateView.getAppIconView();
            if (this.appIconView != null) {
                // Auto-flip is requested here, but bindAppIcons still turns it off for ads with a
                // promotion.
                bindAppIcons(this.appIconView, this.templateView.getAppIconRoundingRadius(), true, createClickListener());
            }
            this.downloadView = this.templateView.getDownloadView();
            if (this.downloadView != null) {
                this.downloadView.bindAdInfo(this.adInfo, false, true);
                // setBringToFront gets true only when the ad has a promotion. The listener is told
                // the button is shown straight after binding, so setListener must come before
                // bindView for this call to happen.
                this.downloadView.setBringToFront(InterstitialPromotionController.hasPromotion(this.adInfo));
                if (this.listener != null) {
                    this.listener.onDownloadButtonShow(this.downloadView);
                }
            }
            // The separate icon image view uses the same rounding radius as the flipper icons, and
            // bindIcon hides it for ads that are not app downloads.
            ImageView iconImageView = this.templateView.getIconImageView();
            if (iconImageView != null) {
              bindIcon(iconImageView, this.templateView.getAppIconRoundingRadius(), createClickListener());
            }
            TextView brandView = this.templateView.getBrandView();
            if (brandView != null) {
                // Visibility, tag and text all come from the template app name. An empty or null
                // name hides the view.
                brandView.setVisibility(TextUtils.isEmpty(this.adInfo.getTemplateAppName()) ? View.GONE : View.VISIBLE);
                brandView.setTag(this.adInfo.getTemplateAppName());
                brandView.setText(this.adInfo.getTemplateAppName());
            }
            TextView summaryView = this.templateView.getSummaryView();
            if (summaryView != null) {
                // The summary follows the same rule: empty or null hides the view.
                summaryView.setVisibility(TextUtils.isEmpty(this.adInfo.getSummary()) ? View.GONE : View.VISIBLE);
                summaryView.setText(this.adInfo.getSummary());
            }
            MimoTemplateAppInfoView appInfoView = this.templateView.getAppInfoView();
            if (appInfoView != null) {
                appInfoView.setAppInfo(this.adInfo.getTotalDownloadNum(), this.adInfo.getApkSize());
            }
            /*角标*/
            MimoTemplateMarkView markView = this.templateView.getMarkView();
            if (markView != null) {
                markView.setMark(this.adInfo.getAppTags());
            }
            /*评论评分*/
            MimoTemplateScoreView templateScoreView = this.templateView.getScoreView();
            if (templateScoreView != null) {
                // The horizontal template 8 layout gets the rating with a null comment count.
                // Every other template gets both values.
                if (this.templateType == InterstitialTemplateType.TEMPLATE_8_HORIZONTAL) {
                    templateScoreView.setScore(this.adInfo.getAppRatingScore(), null);
                } else {
                    templateScoreView.setScore(this.adInfo.getAppRatingScore(), this.adInfo.getAppCommentNum());
                }
                // The view is hidden only for isXenomorpType templates whose ad is not an app
                // download.
                if (!this.templateType.isXenomorpType() || this.adInfo.isAppDownloadAd()) {
                    templateScoreView.setVisibility(View.VISIBLE);
                } else {
                    templateScoreView.setVisibility(View.GONE);
                }
            }
            /*广告标记*/
            TextView dspView = this.templateView.getDspView();
            if (dspView != null) {
                dspView.setText(this.adInfo.getAdMarkSpannable());

            }
            // The end page download button is bound now, while the page is still hidden, and given
            // the generic click listener. bindEndPageView fills the rest of the page later.
            InterstitialFullScreenEndPageView endPageView = this.templateView.getEndPageView();
            if (endPageView != null) {
                DownloadBtnView downloadBtn = endPageView.getDownloadView();
                if (downloadBtn != null) {
                    downloadBtn.bindAdInfo(this.adInfo, false, true);
                    downloadBtn.setOnClickListener(createClickListener());
                }
            }
            /*视频tip 显示六要素信息*/
            MimoTemplateVideoTipsView videoTipsView = this.templateView.getVideoTipsView();
            if (videoTipsView != null) {
                videoTipsView.setAdInfo(this.adInfo);
                // Dismissing the tips closes the ad through onAdClose.
                videoTipsView.setOnDismissListener(new MimoTemplateVideoTipsView.OnDismissListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDismiss() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 739, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (InterstitialTemplateViewController.this.listener != null) {
                            InterstitialTemplateViewController.this.listener.onAdClose();
                        }
                    }
                });
                // Item taps map to listener calls as follows: quit goes to onAdLongPress, confirm
                // to onAdIconClick and detail to onAdEndCardShow. Privacy, introduction and
                // permission go to onAdAction, onAdDeeplink and onAdTagClick, each passing its
                // string.
                videoTipsView.setOnItemClickListener(new MimoTemplateVideoTipsView.OnItemClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onQuitClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 740, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (InterstitialTemplateViewController.this.listener != null) {
                            InterstitialTemplateViewController.this.listener.onAdLongPress(view);
                        }
                    }

                    @Override
                    public void onConfirmClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 741, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (InterstitialTemplateViewController.this.listener != null) {
                            InterstitialTemplateViewController.this.listener.onAdIconClick(view);
                        }
                    }

                    @Override
                    public void onDetailClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 742, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (InterstitialTemplateViewController.this.listener != null) {
                            InterstitialTemplateViewController.this.listener.onAdEndCardShow(view);
                        }
                    }

                    @Override
                    public void onPrivacyClick(View view, String str) {
                        if (PatchProxy.proxy(new Object[]{view, str}, this, changeQuickRedirect, false, 743, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (InterstitialTemplateViewController.this.listener != null) {
                            InterstitialTemplateViewController.this.listener.onAdAction(view, str);
                        }
                    }

                    @Override
                    public void onIntroductionClick(View view, String str) {
                        if (PatchProxy.proxy(new Object[]{view, str}, this, changeQuickRedirect, false, 744, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (InterstitialTemplateViewController.this.listener != null) {
                            InterstitialTemplateViewController.this.listener.onAdDeeplink(view, str);
                        }
                    }

                    @Override
                    public void onPermissionClick(View view, String str) {
                        if (PatchProxy.proxy(new Object[]{view, str}, this, changeQuickRedirect, false, 745, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (InterstitialTemplateViewController.this.listener != null) {
                            InterstitialTemplateViewController.this.listener.onAdTagClick(view, str);
                        }
                    }
                });
            }
            MimoTemplateSixElementsView sixElementsView = this.templateView.getSixElementsView();
            if (sixElementsView != null) {
                // Shown only when the ad asks for app elements, but its data is filled either way.
                // The last argument is true for templates that are not isXenomorpType.
                sixElementsView.setVisibility(this.adInfo.isUseAppElements() ? View.VISIBLE : View.GONE);
                sixElementsView.setData(this.adInfo.getAppName(), this.adInfo.getAppDeveloper(), this.adInfo.getAppVersion(), this.adInfo.getAppPrivacy(), this.adInfo.getAppPermission(), this.adInfo.getAppIntroduction(), !this.templateType.isXenomorpType());
                // Same mapping as the video tips view: privacy, introduction and permission go to
                // onAdAction, onAdDeeplink and onAdTagClick.
                sixElementsView.setOnItemClickListener(new MimoTemplateSixElementsView.OnItemClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onPrivacyClick(View view, String str) {
                        if (PatchProxy.proxy(new Object[]{view, str}, this, changeQuickRedirect, false, 746, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (InterstitialTemplateViewController.this.listener != null) {
                            InterstitialTemplateViewController.this.listener.onAdAction(view, str);
                        }
                    }

                    @Override
                    public void onIntroductionClick(View view, String str) {
                        if (PatchProxy.proxy(new Object[]{view, str}, this, changeQuickRedirect, false, 747, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (InterstitialTemplateViewController.this.listener != null) {
                            InterstitialTemplateViewController.this.listener.onAdDeeplink(view, str);
                        }
                    }

                    @Override
                    public void onPermissionClick(View view, String str) {
                        if (PatchProxy.proxy(new Object[]{view, str}, this, changeQuickRedirect, false, 748, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (InterstitialTemplateViewController.this.listener != null) {
                            InterstitialTemplateViewController.this.listener.onAdTagClick(view, str);
                        }
                    }
                });
            }

            /*控件可单独点击事件*/
            setClickListenerIfPresent(this.closeBtnView, new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 749, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The close button releases the player and reports onAdExpose, but unlike
                    // onCloseClick it leaves the video view visible.
                    if (InterstitialTemplateViewController.this.videoView != null) {
                        InterstitialTemplateViewController.this.videoView.releaseVideo();
                    }
                    if (InterstitialTemplateViewController.this.listener != null) {
                        InterstitialTemplateViewController.this.listener.onAdExpose(view);
                    }
                }
            });
            setClickListenerIfPresent(this.volumeBtnView, new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 728, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Inverts the video view's current muted flag and applies the result through
                    // setMute.
                    if (InterstitialTemplateViewController.this.videoView != null) {
                      //静音和非静音切换
                        InterstitialTemplateViewController.this.setMute(!InterstitialTemplateViewController.this.videoView.muted);
                    }
                }
            });

            // All of these views share the generic ad-click behaviour, each with its own listener
            // instance, and null ones are skipped. The bottom content view is fetched from the
            // template again here rather than read from the field.
            setClickListenerIfPresent(this.videoBackgroundView, createClickListener());
            setClickListenerIfPresent(this.imageVideoContainer, createClickListener());
            setClickListenerIfPresent(this.adContainer, createClickListener());
            setClickListenerIfPresent(this.templateView.getBottomContentView(), createClickListener());
            setClickListenerIfPresent(this.downloadView, createClickListener());
            setClickListenerIfPresent(this.appIconView, createClickListener());
            setClickListenerIfPresent(brandView, createClickListener());
            setClickListenerIfPresent(summaryView, createClickListener());
            setClickListenerIfPresent(dspView, createClickListener());

        }
    }

    // Static accessors used by the anonymous listeners.
    public static boolean isFullVideo(InterstitialTemplateViewController interstitialTemplateViewController) {
        return interstitialTemplateViewController.fullVideo;
    }


    public static ViewGroup getBottomContentView(InterstitialTemplateViewController interstitialTemplateViewController) {
        return interstitialTemplateViewController.bottomContentView;
    }

    /**
     * Gives the skip-button listener a way to reach the private onCloseClick.
     */
    public static void performCloseClick(InterstitialTemplateViewController interstitialTemplateViewController, View view) {
        if (PatchProxy.proxy(new Object[]{interstitialTemplateViewController, view}, null, changeQuickRedirect, true, 725, new Class[]{InterstitialTemplateViewController.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        interstitialTemplateViewController.onCloseClick(view);
    }

    public static void showWithAnimation(InterstitialTemplateViewController interstitialTemplateViewController, View view) {
        if (PatchProxy.proxy(new Object[]{interstitialTemplateViewController, view}, null, changeQuickRedirect, true, 726, new Class[]{InterstitialTemplateViewController.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        interstitialTemplateViewController.slideIn(view);
    }

    public static TemplateVideoView getVideoView(InterstitialTemplateViewController interstitialTemplateViewController) {
        return interstitialTemplateViewController.videoView;
    }

    /**
     * Routes to isSkipButtonShown after first offering the call to PatchProxy as a static call.
     */
    public static boolean isSkippable(InterstitialTemplateViewController interstitialTemplateViewController) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{interstitialTemplateViewController}, null, changeQuickRedirect, true, 724, new Class[]{InterstitialTemplateViewController.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return interstitialTemplateViewController.isSkipButtonShown();
    }

    public static View.OnClickListener createClickListener(InterstitialTemplateViewController interstitialTemplateViewController) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{interstitialTemplateViewController}, null, changeQuickRedirect, true, 723, new Class[]{InterstitialTemplateViewController.class}, View.OnClickListener.class);
        if (result.isSupported) {
            return (View.OnClickListener) result.result;
        }
        return interstitialTemplateViewController.createClickListener();
    }

    public static InterstitialTemplateView getTemplateView(InterstitialTemplateViewController interstitialTemplateViewController) {
        return interstitialTemplateViewController.templateView;
    }

    public static BaseAdInfo getAdInfo(InterstitialTemplateViewController interstitialTemplateViewController) {
        return interstitialTemplateViewController.adInfo;
    }

    /**
     * Must be set before bindView. bindAppIcons, bindIcon and bindEndPageView read it without a
     * null check.
     */
    public void setAdInfo(BaseAdInfo baseAdInfo) {
        this.adInfo = baseAdInfo;
    }


    public static AdInteractionListener getListener(InterstitialTemplateViewController interstitialTemplateViewController) {
        return interstitialTemplateViewController.listener;
    }


    @Override
    public void onCreateViewSuccess(ZeusPlayer zeusPlayer) {
    }

    @Override
    public void onVolumeChanged(boolean mute) {
    }

    public void setListener(AdInteractionListener adInteractionListener) {
        this.listener = adInteractionListener;
    }

    public void setTemplateView(InterstitialTemplateView interstitialTemplateView) {
        this.templateView = interstitialTemplateView;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    /**
     * Read during binding and on each playback event. Changing it after bindView does not undo the
     * looping or the score visibility already applied.
     */
    public void setFullVideo(boolean fullVideo) {
        this.fullVideo = fullVideo;
    }

    /**
     * Called only from finishPlayback, after the player is released. It hides the main page, fills
     * the end page from adInfo and needs templateType from bindView for the six elements view.
     */
    private void bindEndPageView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 714, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewGroup mainPageView = this.templateView.getMainPageView();
        if (mainPageView != null) {
            mainPageView.setVisibility(View.GONE);
        }
        InterstitialFullScreenEndPageView endPageView = this.templateView.getEndPageView();
        if (endPageView != null) {
            ImageView appIconView2 = endPageView.getAppIconView();
            if (appIconView2 != null) {
                String iconLocalPath = this.adInfo.getIconLocalPath();
                if (iconLocalPath == null) {
                    iconLocalPath = this.adInfo.getIconUrl();
                }
                // Uses the same local-path-or-URL icon source as the main page, but without
                // rounded corners.
                Glide.with(appIconView2.getContext()).load(iconLocalPath).error(ResourceUtils.getDrawableId(StringDecoder.decode(new byte[0], ""))).placeholder(ResourceUtils.getDrawableId(StringDecoder.decode(new byte[0], ""))).into(appIconView2);
            }
            ImageView bgView = endPageView.getBgView();
            if (bgView != null) {
                loadBackground(bgView);
            }
            TextView dspView = endPageView.getDspView();
            if (dspView != null) {
                dspView.setText(this.adInfo.getAdMarkSpannable());

            }
            // Close and banner views are not filled with data. They only get click handlers below.
            ImageView closeView = endPageView.getCloseView();
            ViewGroup bannerLayout = endPageView.getBannerLayout();
            TextView brandView = endPageView.getBrandView();
            if (brandView != null) {
                brandView.setVisibility(TextUtils.isEmpty(this.adInfo.getTemplateAppName()) ? View.GONE : View.VISIBLE);
                brandView.setTag(this.adInfo.getTemplateAppName());
                brandView.setText(this.adInfo.getTemplateAppName());
            }
            TextView summaryView = endPageView.getSummaryView();
            if (summaryView != null) {
                summaryView.setVisibility(TextUtils.isEmpty(this.adInfo.getSummary()) ? View.GONE : View.VISIBLE);
                summaryView.setText(this.adInfo.getSummary());
            }
            MimoTemplateScoreView scoreView2 = endPageView.getScoreView();
            if (scoreView2 != null) {
                scoreView2.setScore(this.adInfo.getAppRatingScore(), this.adInfo.getAppCommentNum());
            }

            MimoTemplateMarkView markView = endPageView.getMarkView();
            if (markView != null) {
                markView.setMark(this.adInfo.getAppTags());
            }
            // Same visibility rule, data and click mapping as the six elements view on the main
            // page.
            MimoTemplateSixElementsView sixElementsView = endPageView.getSixElementsView();
            if (sixElementsView != null) {
                sixElementsView.setVisibility(this.adInfo.isUseAppElements() ? View.VISIBLE : View.GONE);
                sixElementsView.setData(this.adInfo.getAppName(), this.adInfo.getAppDeveloper(), this.adInfo.getAppVersion(), this.adInfo.getAppPrivacy(), this.adInfo.getAppPermission(), this.adInfo.getAppIntroduction(), !this.templateType.isXenomorpType());
                sixElementsView.setOnItemClickListener(new MimoTemplateSixElementsView.OnItemClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onPrivacyClick(View view, String str) {
                        if (PatchProxy.proxy(new Object[]{view, str}, this, changeQuickRedirect, false, 729, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (InterstitialTemplateViewController.this.listener != null) {
                            InterstitialTemplateViewController.this.listener.onAdAction(view, str);
                        }
                    }

                    @Override
                    public void onIntroductionClick(View view, String str) {
                        if (PatchProxy.proxy(new Object[]{view, str}, this, changeQuickRedirect, false, 730, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (InterstitialTemplateViewController.this.listener != null) {
                            InterstitialTemplateViewController.this.listener.onAdDeeplink(view, str);
                        }
                    }

                    @Override
                    public void onPermissionClick(View view, String str) {
                        if (PatchProxy.proxy(new Object[]{view, str}, this, changeQuickRedirect, false, 731, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (InterstitialTemplateViewController.this.listener != null) {
                            InterstitialTemplateViewController.this.listener.onAdTagClick(view, str);
                        }
                    }
                });
            }
            // Every filled element, including the banner layout, counts as a generic ad click.
            // Close is the exception: it only reports onAdExpose, since the player was already
            // released in finishPlayback.
            setClickListenerIfPresent(appIconView2, createClickListener());
            setClickListenerIfPresent(bgView, createClickListener());
            setClickListenerIfPresent(dspView, createClickListener());
            setClickListenerIfPresent(brandView, createClickListener());
            setClickListenerIfPresent(summaryView, createClickListener());
            setClickListenerIfPresent(scoreView2, createClickListener());
            setClickListenerIfPresent(markView, createClickListener());
            setClickListenerIfPresent(bannerLayout, createClickListener());
            setClickListenerIfPresent(closeView, new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 732, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (InterstitialTemplateViewController.this.listener != null) {
                        InterstitialTemplateViewController.this.listener.onAdExpose(view);
                    }
                }
            });
            // The end page becomes visible only after all its children are bound. The main page
            // was hidden at the start of this method.
            endPageView.setVisibility(View.VISIBLE);
        }
    }
}
