/*
 * Shows a video ad, or a still picture when no video can play, and reports playback milestones to
 * ad tracking and to registered VideoAdListener callbacks. The constructor calls the subclass's
 * setupPlayer, getTextureVideoView and getBackgroundImageView, then attaches the player callbacks
 * to the returned video view. setAdInfo chooses picture or video mode. In video mode the prepared
 * callback starts playback and posts progressRunnable, which polls the position every 500 ms and
 * sends quartile events. In picture mode the same runnable counts down the picture duration.
 * Pause, resume and release stop or restart that runnable, and shared flags keep the video start,
 * quartile and finish events to one report per instance.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.track.AdEvent;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;
import com.miui.zeus.xiaomivideo.ZeusPlayer;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mimo_1011.text.codec.StringDecoder;

public abstract class VideoPlayer extends FrameLayout {
    /**
     * Every guarded method first calls PatchProxy.proxy with this handle. When the result reports
     * isSupported, the method skips its own body, and value-returning methods return the proxied
     * result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "";
    /**
     * The constructor sets this to true, so video starts silent until setMute(false). onPrepared
     * reads it to set the player volume.
     */
    public boolean muted;
    /**
     * trackEvent reads this without a null check, so setAdInfo must run before any tracked event.
     */
    public BaseAdInfo adInfo;

    public abstract void setupPlayer(Context context);

    public abstract TextureVideoView getTextureVideoView();

    public abstract ImageView getBackgroundImageView();

    public abstract void applyMute(boolean mute);

    private TextureVideoView videoView;
    private ImageView picView;
    /**
     * True from onPrepared until completion or a render error. The video branch of
     * progressRunnable only runs while it holds.
     */
    private boolean videoStarted;
    /**
     * Records that VIDEO_START has been sent. Pause and resume events are tracked only after that.
     */
    private boolean trackingEnabled;
    /**
     * Each reached flag lets its event fire once. reachedFinish is shared by trackQuartile and
     * onCompletion, so the finish event is not sent twice.
     */
    private boolean reached25;
    private boolean reached50;
    private boolean reached75;
    private boolean reachedFinish;
    /**
     * Reset to false in the constructor and set to true only by setAdInfo.
     */
    private boolean picMode;

    /**
     * Elapsed picture-mode time. It starts at zero, grows by 1000 per tick, and only the picture
     * branch of progressRunnable uses it.
     */
    private int progress;
    private int picDuration;
    /**
     * Starts as portrait, so applyOrientation changes the layout only when a different value
     * arrives.
     */
    private int orientation;
    /**
     * Chosen in setAdInfo and passed to getVideoUri, so loop replays use the same player choice as
     * the first setData.
     */
    private boolean useXiaomiPlayer;

    /**
     * Null means no local video. For a non-fast-mode ad that forces picture mode, and reportResult
     * only reports such ads while this file exists.
     */
    private File localVideoFile;

    private final TextureVideoView.OnLooperListener looperListener = new TextureVideoView.OnLooperListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLoop(ZeusPlayer player) {
            if (!PatchProxy.proxy(new Object[]{player}, this, changeQuickRedirect, false, 2903, new Class[]{ZeusPlayer.class}, Void.TYPE).isSupported) {
                // On each loop the URI is fetched again with the same player flag and replayed.
                // Nothing happens if the ad, its URI or the view is missing.
                Uri videoUri = adInfo != null ? adInfo.getVideoUri(useXiaomiPlayer) : null;
                if (videoView != null && videoUri != null) {
                    videoView.replay(videoUri);
                }

            }
        }
    };

    private final TextureVideoView.OnCompletionListener completionListener = new TextureVideoView.OnCompletionListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCompletion(ZeusPlayer player) {
            if (!PatchProxy.proxy(new Object[]{player}, this, changeQuickRedirect, false, 2904, new Class[]{ZeusPlayer.class}, Void.TYPE).isSupported) {
                // With videoStarted false and picMode false, neither branch of progressRunnable
                // runs, so it is not reposted and polling ends.
                videoStarted = false;

                for (VideoAdListener listener : listeners) {
                    listener.onVideoEnd();
                }

                // trackQuartile may already have sent VIDEO_FINISH at 95 percent. The shared flag
                // keeps it to a single report.
                if (!reachedFinish) {
                    reachedFinish = true;
                    trackEvent(AdEvent.VIDEO_FINISH);
                }

            }
        }
    };
    private final TextureVideoView.OnPreparedListener preparedListener = new TextureVideoView.OnPreparedListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPrepared(ZeusPlayer player) {
            if (!PatchProxy.proxy(new Object[]{player}, this, changeQuickRedirect, false, 2905, new Class[]{ZeusPlayer.class}, Void.TYPE).isSupported) {
                videoStarted = true;
                // The volume is set before start() so playback begins in the stored mute state.
                // refreshMute then passes the same state to the subclass through applyMute.
                videoView.setVolume(muted ? 0.0F : 1.0F);
                refreshMute();
                videoView.start();
                // Removing any pending run before posting keeps a single progress loop, even if
                // onPrepared fires more than once.
                removeCallbacks(progressRunnable);
                post(progressRunnable);

                for (VideoAdListener listener : listeners) {
                    listener.onVideoStart();
                }

                // Hides the picture that loadPic may have shown as a placeholder.
                hidePicView();
                // VIDEO_START is tracked on the first prepare only. Later prepares still notify
                // listeners.
                if (!trackingEnabled) {
                    trackingEnabled = true;
                    trackEvent(AdEvent.VIDEO_START);
                }

            }
        }
    };
    private final TextureVideoView.OnRenderListener renderListener = new TextureVideoView.OnRenderListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onRenderSuccess(ZeusPlayer player) {
            if (!PatchProxy.proxy(new Object[]{player}, this, changeQuickRedirect, false, 2906, new Class[]{ZeusPlayer.class}, Void.TYPE).isSupported) {
                for (VideoAdListener listener : listeners) {
                    listener.onCreateViewSuccess(player);
                }

                // A successful render is reported as a non-error result with status "0".
                reportResult(false, String.valueOf(0), StringDecoder.decode(new byte[0], ""));
            }
        }

        @Override
        public void onRenderError(ZeusPlayer player, int what, int extra, Throwable error) {
            if (!PatchProxy.proxy(new Object[]{player, new Integer(what), new Integer(extra), error}, this, changeQuickRedirect, false, 2907, new Class[]{ZeusPlayer.class, Integer.TYPE, Integer.TYPE, Throwable.class}, Void.TYPE).isSupported) {
                MimoLog.logError(TAG, StringDecoder.decode(new byte[0], "") + what + StringDecoder.decode(new byte[0], "") + extra);
                // After a render error the video counts as stopped, which ends the polling loop.
                // The reported result uses extra as its status and includes the throwable's
                // message when it has one.
                videoStarted = false;

                for (VideoAdListener listener : listeners) {
                    listener.onVideoError();
                }

                String errMsg;
                if (error != null && error.getMessage() != null) {
                    errMsg = StringDecoder.decode(new byte[0], "") + what + StringDecoder.decode(new byte[0], "") + extra + StringDecoder.decode(new byte[0], "") + error.getMessage();
                } else {
                    errMsg = StringDecoder.decode(new byte[0], "") + what + StringDecoder.decode(new byte[0], "") + extra;
                }

                reportResult(true, String.valueOf(extra), errMsg);
            }
        }
    };

    private final List<VideoAdListener> listeners = new ArrayList();
    // Picture mode: counts down the picture duration in 1s steps; video mode: reports progress every 500ms.
    private final Runnable progressRunnable = new Runnable() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2908, new Class[0], Void.TYPE).isSupported) {
                int position;
                // Picture countdown with picDuration 3000 and progress starting at 0: updates go
                // out at 0, 1000, 2000 and 3000. Progress then becomes 4000, so the finally block
                // fires onPicEnd and PIC_FINISH and posts nothing more.
                if (picMode && progress <= picDuration) {
                    try {
                        for (VideoAdListener listener : listeners) {
                            listener.onVideoProgressUpdate(progress, picDuration);
                        }

                        progress += 1000;
                    } catch (Exception e) {
                        MimoLog.logError(TAG, StringDecoder.decode(new byte[0], ""), e);
                    } finally {
                        // The repost check sits in finally, so a listener that throws does not
                        // stop the countdown. It does skip that tick's progress increase.
                        if (progress <= picDuration) {
                            postDelayed(progressRunnable, 1000L);
                        } else {
                            for (VideoAdListener listener : listeners) {
                                listener.onPicEnd();
                            }

                            trackEvent(AdEvent.PIC_FINISH);
                        }

                    }
                } else if (videoStarted && videoView != null) {
                    try {
                        if (videoView.isPlaying()) {
                            position = videoView.getCurrentPosition();
                            // Returning here still runs finally, so a negative position or
                            // duration only skips this tick, and polling resumes 500 ms later.
                            if (position < 0) {
                                return;
                            }

                            int duration = videoView.getDuration();
                            if (duration < 0) {
                                return;
                            }

                            // Example: position 15000 of duration 60000 gives 25, which fires the
                            // first quartile. A zero duration gives infinity or NaN, which the int
                            // cast turns into Integer.MAX_VALUE or 0.
                            int percent = (int) (100.0F * (float) position / (float) duration);
                            MimoLog.logInfo(TAG, StringDecoder.decode(new byte[0], "") + percent + StringDecoder.decode(new byte[0], ""));
                            trackQuartile(percent);

                            for (VideoAdListener listener : listeners) {
                                listener.onVideoProgressUpdate(position, duration);
                            }
                        }
                    } catch (Exception e) {
                        MimoLog.logError(TAG, StringDecoder.decode(new byte[0], ""), e);
                    } finally {
                        // Reposted even while the player is not playing, so reporting picks up
                        // again without a fresh post. pauseVideo removes it explicitly.
                        postDelayed(progressRunnable, 500L);
                    }
                }

            }
        }
    };

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults are set before initViews, which calls the abstract view factory methods during
        // construction.
        this.muted = true;
        this.picMode = false;
        this.orientation = Configuration.ORIENTATION_PORTRAIT;
        this.initViews(context);
    }

    public BaseAdInfo getAdInfo() {
        return this.adInfo;
    }

    @Override
    public void onAttachedToWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2893, new Class[0], Void.TYPE).isSupported) {
            super.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2894, new Class[0], Void.TYPE).isSupported) {
            super.onDetachedFromWindow();
        }
    }

    public void setAdInfo(BaseAdInfo adInfo) {
        if (!PatchProxy.proxy(new Object[]{adInfo}, this, changeQuickRedirect, false, 2880, new Class[]{BaseAdInfo.class}, Void.TYPE).isSupported) {
            MimoLog.logDebug(TAG, StringDecoder.decode(new byte[0], ""));
            // The loader's choice is stored on the ad as 1 or 0 and given to the view before any
            // URI is set, so setData and later replays use the matching player.
            this.useXiaomiPlayer = XiaomiVideoPlayerLoader.getInstance().loadVideoPlayer(adInfo);
            this.adInfo = adInfo;
            adInfo.setVideoPlayerType(this.useXiaomiPlayer ? String.valueOf(1) : String.valueOf(0));
            this.videoView.setUseXiaomiVideoPlayer(this.useXiaomiPlayer);
            this.localVideoFile = adInfo.getVideoLocalFile();
            // Picture mode is chosen only for a non-fast-mode ad with no local video file. A
            // fast-mode ad plays from its URI even without a file.
            if (!adInfo.isFastModeVideo() && this.localVideoFile == null) {
                this.picMode = true;
            }

            // A local image path is preferred, and an empty one falls back to the asset URL.
            String imgUrl = adInfo.getImgLocalPath();
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = adInfo.getAssetImageUrl();
            }

            Iterator iterator = null;
            // The picture is loaded in picture mode and also as a placeholder for video without a
            // local file. onPrepared hides it later.
            if (this.picMode || this.localVideoFile == null) {
                this.loadPic(imgUrl);
            }

            if (this.picMode) {
                if (this.picView != null) {
                    this.picView.setVisibility(VISIBLE);
                }

                this.videoView.setVisibility(GONE);
                // Truncated to int. It bounds the countdown in progressRunnable.
                this.picDuration = (int) adInfo.getAdPictureLooperDuration();
                iterator = this.listeners.iterator();

                while (iterator.hasNext()) {
                    VideoAdListener listener = (VideoAdListener) iterator.next();
                    listener.onPicMode();
                }

                this.trackEvent(AdEvent.PIC_START);
                // Clearing first keeps a single pending run before the countdown starts from the
                // current progress value.
                this.removeCallbacks(this.progressRunnable);
                this.post(this.progressRunnable);
            } else {
                // Audio focus is turned off before the data is set. Playback starts later from
                // preparedListener once the player is ready.
                this.videoView.setShouldRequestAudioFocus(false);
                this.videoView.setData(adInfo.getVideoUri(this.useXiaomiPlayer));
            }

        }
    }

    public void setLooping(boolean looping) {
        if (!PatchProxy.proxy(new Object[]{new Byte(looping ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2895, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (this.videoView != null) {
                this.videoView.setLooping(looping);
            }

        }
    }

    public void setMute(boolean mute) {
        if (!PatchProxy.proxy(new Object[]{new Byte(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2888, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // The stored flag lets a later onPrepared apply the same state again. The subclass is
            // told through applyMute.
            this.muted = mute;
            this.videoView.setVolume(mute ? 0.0F : 1.0F);
            this.applyMute(this.muted);
        }
    }

    public boolean isPicMode() {
        return this.picMode;
    }

    public boolean isVideoPlaying() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2884, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            return this.videoView != null && this.videoView.isPlaying();
        }
    }

    public void pauseVideo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2885, new Class[0], Void.TYPE).isSupported) {
            // Listener callbacks and VIDEO_PAUSE fire only if the video was playing. The runnable
            // is removed in every case, which also halts a picture countdown.
            if (this.videoView != null && this.videoView.isPlaying()) {
                this.videoView.pause();
                Iterator iterator = this.listeners.iterator();

                while (iterator.hasNext()) {
                    VideoAdListener listener = (VideoAdListener) iterator.next();
                    listener.onVideoPause();
                }

                if (this.trackingEnabled) {
                    this.trackEvent(AdEvent.VIDEO_PAUSE);
                }
            }

            this.removeCallbacks(this.progressRunnable);
        }
    }

    public void releaseVideo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2892, new Class[0], Void.TYPE).isSupported) {
            try {
                // Releases the player, stops polling, drops every listener and detaches three
                // player callbacks. Any exception during this teardown is ignored.
                this.videoView.releasePlayer();
                this.removeCallbacks(this.progressRunnable);
                this.listeners.clear();
                this.videoView.setOnCompletionListener(null);
                this.videoView.setOnPreparedListener(null);
                this.videoView.setOnRenderListener(null);
            } catch (Exception ignored) {
            }

        }
    }

    public void resumeVideo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2886, new Class[0], Void.TYPE).isSupported) {
            // Acts only when the view is not already playing. Because one runnable drives both
            // modes, reposting it also resumes a paused picture countdown.
            if (this.videoView != null && !this.videoView.isPlaying()) {
                this.videoView.resumePlayback();
                Iterator iterator = this.listeners.iterator();

                while (iterator.hasNext()) {
                    VideoAdListener listener = (VideoAdListener) iterator.next();
                    listener.onVideoResume();
                }

                if (this.trackingEnabled) {
                    this.trackEvent(AdEvent.VIDEO_RESUME);
                }

                this.removeCallbacks(this.progressRunnable);
                this.post(this.progressRunnable);
            }

        }
    }

    public void setOnVideoAdListener(VideoAdListener listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 2891, new Class[]{VideoAdListener.class}, Void.TYPE).isSupported) {
            // Duplicates by equals are ignored, so each listener gets one call per event.
            // Listeners are called in the order they were registered.
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }

        }
    }

    public void applyOrientation(int orientation) {
        if (!PatchProxy.proxy(new Object[]{orientation}, this, changeQuickRedirect, false, 2879, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // Landscape fills the height and wraps the width. Any other value uses full width with
            // wrapped height.
            if (this.orientation != orientation) {
                this.orientation = orientation;
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.videoView.getLayoutParams();
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    lp.width = LayoutParams.WRAP_CONTENT;
                    lp.height = LayoutParams.MATCH_PARENT;
                } else {
                    lp.width = LayoutParams.MATCH_PARENT;
                    lp.height = LayoutParams.WRAP_CONTENT;
                }

                this.videoView.setLayoutParams(lp);
            }
        }
    }

    private void initViews(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 2878, new Class[]{Context.class}, Void.TYPE).isSupported) {
            // The subclass builds its views first. The video view must be non-null because the
            // callbacks are attached right away, while the picture view may be null since every
            // use checks it.
            this.setupPlayer(context);
            this.videoView = this.getTextureVideoView();
            this.picView = this.getBackgroundImageView();

            videoView.setOnCompletionListener(this.completionListener);
            videoView.setOnPreparedListener(this.preparedListener);
            videoView.setOnRenderListener(this.renderListener);
            videoView.setOnLooperListener(this.looperListener);
            this.refreshMute();
        }
    }

    private void hidePicView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2882, new Class[0], Void.TYPE).isSupported) {
            if (this.picView != null) {
                this.picView.setVisibility(GONE);
            }

        }
    }

    private void loadPic(String url) {
        if (!PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 2881, new Class[]{String.class}, Void.TYPE).isSupported) {
            // A null URL or a missing picture view skips loading. Visibility changes at once, and
            // the Glide load is handed to MainThreadRunner.
            if (url != null && this.picView != null) {
                this.picView.setVisibility(VISIBLE);
                MainThreadRunner.execute(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2902, new Class[0], Void.TYPE).isSupported) {
                            // Glide.with rejects a destroyed Activity, so the context is checked
                            // when the load actually runs.
                            if (isContextValid(getContext())) {
                                Glide.with(getContext()).load(url).into(picView);
                            }
                        }
                    }
                });
            }

        }
    }

    public void refreshMute() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2887, new Class[0], Void.TYPE).isSupported) {
            this.applyMute(this.muted);
        }
    }

    private void trackQuartile(int progress) {
        if (!PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 2889, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // Only one event fires per call, in order. A jump from 0 to 80 percent sends Q1 on
            // this tick and Q2 and Q3 on the next two ticks, and 95 percent counts as finished.
            if (progress >= 25 && !this.reached25) {
                this.reached25 = true;
                this.trackEvent(AdEvent.VIDEO_Q1);
            } else if (progress >= 50 && !this.reached50) {
                this.reached50 = true;
                this.trackEvent(AdEvent.VIDEO_Q2);
            } else if (progress >= 75 && !this.reached75) {
                this.reached75 = true;
                this.trackEvent(AdEvent.VIDEO_Q3);
            } else if (progress >= 95 && !this.reachedFinish) {
                this.reachedFinish = true;
                this.trackEvent(AdEvent.VIDEO_FINISH);
            }

        }
    }

    private void trackEvent(AdEvent adEvent) {
        if (!PatchProxy.proxy(new Object[]{adEvent}, this, changeQuickRedirect, false, 2890, new Class[]{AdEvent.class}, Void.TYPE).isSupported) {
            // The slot-type value sent is the string "true" for fast-mode ads and "false"
            // otherwise.
            if (this.adInfo.isFastModeVideo()) {
                AdEventTracker.reportEventWithData(adEvent, this.adInfo, AdRequestData.ofSlotType(String.valueOf(true)));
            } else {
                AdEventTracker.reportEventWithData(adEvent, this.adInfo, AdRequestData.ofSlotType(String.valueOf(false)));
            }

        }
    }

    private void reportResult(boolean isError, String status, String errMsg) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isError ? (byte) 1 : (byte) 0), status, errMsg}, this, changeQuickRedirect, false, 2896, new Class[]{Boolean.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            // Nothing is reported without an ad. A non-fast-mode ad is reported only while its
            // local video file exists.
            if (this.adInfo != null) {
                if (this.adInfo.isFastModeVideo()) {
                    AdEventReporter.reportEvent(this.adInfo.getUpId(), this.adInfo.getAdConfig(), StringDecoder.decode(new byte[0], ""), isError ? StringDecoder.decode(new byte[0], "") : StringDecoder.decode(new byte[0], ""), System.currentTimeMillis(), status, errMsg);
                } else if (this.localVideoFile != null && this.localVideoFile.exists()) {
                    AdEventReporter.reportEvent(this.adInfo.getUpId(), this.adInfo.getAdConfig(), StringDecoder.decode(new byte[0], ""), isError ? StringDecoder.decode(new byte[0], "") : StringDecoder.decode(new byte[0], ""), System.currentTimeMillis(), status, errMsg);
                }

            }
        }
    }

    private boolean isContextValid(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 2883, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (context == null) {
            return false;
        } else {
            // A null context is invalid, and an Activity is valid until destroyed. Any other
            // context counts as valid.
            return context instanceof Activity ? !ActivityUtils.isActivityDestroyed((Activity) context) : true;
        }
    }

    /**
     * Called in registration order from the player callbacks, progressRunnable and the pause and
     * resume methods. In picture mode, progress updates carry the countdown value and picDuration
     * rather than player times.
     */
    public interface VideoAdListener {
        void onCreateViewSuccess(ZeusPlayer player);

        void onVideoPause();

        void onVideoResume();

        void onVideoStart();

        void onVideoEnd();

        void onVideoError();

        void onVideoProgressUpdate(int position, int duration);

        void onPicMode();

        void onPicEnd();

        void onVolumeChanged(boolean mute);
    }
}
