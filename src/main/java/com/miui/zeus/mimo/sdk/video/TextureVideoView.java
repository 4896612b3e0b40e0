/*
 * Ties a MediaPlayer's lifecycle to a TextureView: openVideo builds and wires a fresh player for
 * the stored Uri and prepares it asynchronously, and the prepared flag gates every playback call
 * until the prepared callback fires. The Surface is shared state set by the texture callbacks and
 * attached whenever both it and a player exist, so source and surface may arrive in either order.
 * Player errors and setup exceptions go to the render listener. releasePlayer clears player and
 * prepared together, after which setData, replay or resumePlayback rebuilds from the Uri.
 */
package com.miui.zeus.mimo.sdk.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.miui.zeus.xiaomivideo.ZeusPlayer;

/**
 * Plays an ad video with {@link MediaPlayer} onto this view's {@link SurfaceTexture}. The player is
 * opened as soon as a source is set; the surface is handed to it when it becomes available.
 * Listeners get the player as a {@link ZeusPlayer}. When looping, the end of the video is reported
 * to the {@link OnLooperListener} (which replays) instead of the {@link OnCompletionListener}.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    public interface OnLooperListener {
        void onLoop(ZeusPlayer player);
    }

    public interface OnCompletionListener {
        void onCompletion(ZeusPlayer player);
    }

    public interface OnPreparedListener {
        void onPrepared(ZeusPlayer player);
    }

    public interface OnRenderListener {
        void onRenderSuccess(ZeusPlayer player);

        void onRenderError(ZeusPlayer player, int what, int extra, Throwable error);
    }

    /** The MediaPlayer behind this view, as the listeners see it. */
    private static final class SystemPlayer implements ZeusPlayer {
        final MediaPlayer mediaPlayer;

        SystemPlayer(MediaPlayer mediaPlayer) {
            this.mediaPlayer = mediaPlayer;
        }
    }

    /**
     * Null until openVideo creates one and again after releasePlayer; each opened source gets a
     * new instance.
     */
    private SystemPlayer player;
    private Surface surface;
    private Uri uri;
    /**
     * Set only by the prepared callback and cleared by release or an error, because MediaPlayer
     * rejects playback calls outside its prepared states.
     */
    private boolean prepared;
    private boolean looping;
    private boolean useXiaomiVideoPlayer;
    private boolean shouldRequestAudioFocus = true;
    /**
     * Stored so each newly prepared player gets it; setVolume also applies it to a live player at
     * once.
     */
    private float volume = 1.0F;
    private OnLooperListener looperListener;
    private OnCompletionListener completionListener;
    private OnPreparedListener preparedListener;
    private OnRenderListener renderListener;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registers itself so the texture callbacks below hand the Surface to the player.
        setSurfaceTextureListener(this);
    }

    public void setData(Uri uri) {
        this.uri = uri;
        // A new source always discards the previous player, even when the Uri is unchanged.
        openVideo();
    }

    /** Plays the source again from the start (used for looping). */
    public void replay(Uri uri) {
        // Reuses the prepared player only for the same source, where seeking to 0 avoids a new
        // prepare; every other case, a null Uri included, goes through setData.
        if (player != null && prepared && uri != null && uri.equals(this.uri)) {
            player.mediaPlayer.seekTo(0);
            start();
        } else {
            setData(uri);
        }
    }

    public void start() {
        // Calls made before preparation are dropped, not queued, so nothing plays until start is
        // called again after onPrepared.
        if (player == null || !prepared) {
            return;
        }
        if (shouldRequestAudioFocus) {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // The request result is ignored, so playback starts whether or not focus is
                // granted.
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        }
        player.mediaPlayer.start();
    }

    public void pause() {
        if (isPlaying()) {
            player.mediaPlayer.pause();
        }
    }

    /** Continues a paused video, or opens the source again after {@link #releasePlayer()}. */
    public void resumePlayback() {
        // After releasePlayer the Uri is still stored, so this prepares a new player; it then
        // waits for a start call. With a player that is not prepared, nothing happens.
        if (player == null) {
            openVideo();
        } else if (prepared) {
            start();
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.mediaPlayer.isPlaying();
    }

    /** Position in ms, or -1 before the video is prepared. */
    public int getCurrentPosition() {
        // Also -1 after an error, since the error callback clears prepared.
        return player != null && prepared ? player.mediaPlayer.getCurrentPosition() : -1;
    }

    /** Duration in ms, or -1 before the video is prepared. */
    public int getDuration() {
        return player != null && prepared ? player.mediaPlayer.getDuration() : -1;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (player != null) {
            player.mediaPlayer.setVolume(volume, volume);
        }
    }

    public void setLooping(boolean looping) {
        // Read only when playback completes; MediaPlayer's own looping is not set, so the looper
        // listener decides how to replay.
        this.looping = looping;
    }

    public void setUseXiaomiVideoPlayer(boolean useXiaomiVideoPlayer) {
        this.useXiaomiVideoPlayer = useXiaomiVideoPlayer;
    }

    public void setShouldRequestAudioFocus(boolean shouldRequestAudioFocus) {
        this.shouldRequestAudioFocus = shouldRequestAudioFocus;
    }

    public void setOnLooperListener(OnLooperListener listener) {
        this.looperListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnRenderListener(OnRenderListener listener) {
        this.renderListener = listener;
    }

    public void releasePlayer() {
        if (player != null) {
            player.mediaPlayer.release();
            player = null;
        }
        prepared = false;
    }

    private void openVideo() {
        // Releasing first keeps at most one MediaPlayer per view.
        releasePlayer();
        if (uri == null) {
            return;
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        // Captured per player so callbacks report the player they belong to, even after a later
        // openVideo replaced the field.
        final SystemPlayer current = new SystemPlayer(mediaPlayer);
        player = current;
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                // Applies a volume set before this player existed, when setVolume had nothing to
                // forward it to.
                mp.setVolume(volume, volume);
                if (preparedListener != null) {
                    preparedListener.onPrepared(current);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // With looping on but no looper listener, the completion listener gets the event
                // instead.
                if (looping && looperListener != null) {
                    looperListener.onLoop(current);
                } else if (completionListener != null) {
                    completionListener.onCompletion(current);
                }
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Rendering start marks the first drawn video frame; other info codes are ignored.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && renderListener != null) {
                    renderListener.onRenderSuccess(current);
                }
                return false;
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Clearing prepared makes start, pause and the getters no-ops; replay then falls
                // back to setData, while resumePlayback does nothing because a player still
                // exists.
                prepared = false;
                if (renderListener != null) {
                    renderListener.onRenderError(current, what, extra, null);
                }
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(getContext(), uri);
            // Without a texture yet, the surface is attached later in onSurfaceTextureAvailable.
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // setDataSource, setSurface or prepareAsync can throw; the player is released before
            // the error is reported with MEDIA_ERROR_UNKNOWN and the exception.
            releasePlayer();
            if (renderListener != null) {
                renderListener.onRenderError(current, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0, e);
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A new Surface for each texture; it is released when the texture is destroyed.
        surface = new Surface(surfaceTexture);
        if (player != null) {
            player.mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (player != null) {
            // Detach before releasing the Surface so the player stops drawing into it.
            player.mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
