package com.miui.zeus.mimo.sdk.common;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * Holds one frame of an ad video, to be shown (blurred) behind the ad. The frame is taken from the
 * video file with {@link MediaMetadataRetriever} on the first {@link #getBitmap()} and kept.
 */
public class MimoRetrieverFrameBitmapControl {
    private final String videoPath;
    private final long frameTimeUs;
    private Bitmap bitmap;

    public MimoRetrieverFrameBitmapControl(String videoPath, long frameTimeUs) {
        this.videoPath = videoPath;
        this.frameTimeUs = frameTimeUs;
    }

    /**
     * Synchronized, so concurrent first calls extract the frame once. A failed extraction leaves
     * bitmap null and the next call tries again. A null path always returns null.
     */
    public synchronized Bitmap getBitmap() {
        if (bitmap == null && videoPath != null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                // The time is in microseconds. CLOSEST_SYNC returns the sync frame nearest to it,
                // not always the exact frame.
                bitmap = retriever.getFrameAtTime(frameTimeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            } catch (RuntimeException e) {
                bitmap = null;
            } finally {
                // A failing release is ignored so it cannot replace the frame already taken.
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        return bitmap;
    }
}
