/*
 * Plays fake media through TextureVideoView with Robolectric's shadow media player and records the
 * listener callbacks in order. The prepared listener starts playback itself, so setting the data
 * is enough to run a video to its end once the main looper is moved forward. One test covers
 * looping playback. The other covers a source that fails to open.
 */
package com.miui.zeus.mimo.sdk.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.miui.zeus.xiaomivideo.ZeusPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextureVideoViewTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each callback appends a token. Render errors append "error" followed by the what code.
     */
    private final List<String> events = new ArrayList<>();

    private TextureVideoView newView() {
        final TextureVideoView view = new TextureVideoView(context);
        view.setOnPreparedListener(new TextureVideoView.OnPreparedListener() {
            public void onPrepared(ZeusPlayer player) {
                events.add("prepared");
                view.start();
            }
        });
        view.setOnCompletionListener(new TextureVideoView.OnCompletionListener() {
            public void onCompletion(ZeusPlayer player) {
                events.add("completed");
            }
        });
        view.setOnLooperListener(new TextureVideoView.OnLooperListener() {
            public void onLoop(ZeusPlayer player) {
                events.add("loop");
            }
        });
        view.setOnRenderListener(new TextureVideoView.OnRenderListener() {
            public void onRenderSuccess(ZeusPlayer player) {
                events.add("rendered");
            }

            public void onRenderError(ZeusPlayer player, int what, int extra, Throwable error) {
                events.add("error " + what);
            }
        });
        return view;
    }

    private Uri video(String name) {
        Uri uri = Uri.parse("file:///data/ad/" + name);
        // Registers a 3000 ms duration and a preparation delay of 100 for the URI, so the shadow
        // player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), new ShadowMediaPlayer.MediaInfo(3000, 100));
        return uri;
    }

    @Test
    public void loopingReportsTheEndToTheLooperListenerOnly() {
        TextureVideoView view = newView();
        view.setLooping(true);
        view.setData(video("b.mp4"));
        // Four seconds is past the 3000 ms length, so the end is reached. With looping on, the end
        // goes to the looper listener, and completed is never logged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("[prepared, loop]", events.toString());
    }

    @Test
    public void unreadableSourceIsReportedAsARenderError() {
        Uri uri = Uri.parse("file:///data/ad/missing.mp4");
        // Setting this source makes the shadow player throw an IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(context, uri), new IOException("missing"));
        TextureVideoView view = newView();
        view.setData(uri);
        // The failure reaches the render listener with what code 1, with no looper idling needed,
        // and the position then reads -1.
        assertEquals("[error 1]", events.toString());
        assertEquals(-1, view.getCurrentPosition());
    }
}
