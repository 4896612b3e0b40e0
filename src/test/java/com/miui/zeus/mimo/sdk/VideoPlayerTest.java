/*
 * Drives VideoPlayer under Robolectric through a small subclass that supplies its own texture view
 * and image view. Every listener callback is written into a shared list, and the tests check both
 * the callback order and the analytics events the player reports. Each test first waits for
 * SdkTestSupport's pool to go idle and counts the events already tracked, so it compares only the
 * events it produced itself. The main looper is moved forward with fake time through idleFor,
 * which is what lets timed countdowns and playback progress run inside a test.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;
import com.miui.zeus.xiaomivideo.ZeusPlayer;
import com.xiaomi.onetrack.OneTrack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    private Application app;
    /**
     * Filled by the listener that player() installs. JUnit creates a new instance of the test
     * class for each test, so every test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    /** The player with the two views the (hidden) layout of TemplateVideoView would give it. */
    static class PlainPlayer extends VideoPlayer {
        TextureVideoView video;
        ImageView picture;

        PlainPlayer(Context context) {
            super(context);
        }

        /**
         * The image view is added before the video view, so the video view is drawn on top of it.
         */
        @Override
        public void setupPlayer(Context context) {
            video = new TextureVideoView(context);
            picture = new ImageView(context);
            addView(picture);
            addView(video);
        }

        @Override
        public TextureVideoView getTextureVideoView() {
            return video;
        }

        @Override
        public ImageView getBackgroundImageView() {
            return picture;
        }

        /**
         * Left empty so that muting has no side effect in these tests.
         */
        @Override
        public void applyMute(boolean mute) {
        }
    }

    @Before
    public void setUp() {
        app = SdkTestSupport.startSdk();
    }

    /**
     * Each callback appends a fixed token, or position/duration for progress. The player then
     * becomes an activity's content view, so it is attached to a window before any ad is bound to
     * it.
     */
    private PlainPlayer player() {
        PlainPlayer player = new PlainPlayer(app);
        player.setOnVideoAdListener(new VideoPlayer.VideoAdListener() {
            public void onCreateViewSuccess(ZeusPlayer player) {
            }

            public void onVideoPause() {
                calls.add("pause");
            }

            public void onVideoResume() {
                calls.add("resume");
            }

            public void onVideoStart() {
                calls.add("start");
            }

            public void onVideoEnd() {
                calls.add("end");
            }

            public void onVideoError() {
                calls.add("error");
            }

            // For example, 1000/2000 means one second into a two-second picture ad.
            public void onVideoProgressUpdate(int position, int duration) {
                calls.add(position + "/" + duration);
            }

            public void onPicMode() {
                calls.add("picMode");
            }

            public void onPicEnd() {
                calls.add("picEnd");
            }

            public void onVolumeChanged(boolean mute) {
            }
        });
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(player);
        return player;
    }

    /**
     * Returns the names of the events tracked at or after index from, sorted alphabetically. The
     * from value is the count a test captured before it acted.
     */
    private static List<String> trackedNames(int from) {
        List<String> names = new ArrayList<>();
        List<OneTrack.Event> events = OneTrackReporter.getOneTrack(OneTrackReporter.getInstance()).getEvents();
        for (OneTrack.Event event : events.subList(from, events.size())) {
            names.add(event.name);
        }
        java.util.Collections.sort(names); // tracking runs off the main thread, in any order
        return names;
    }

    private static int trackedCount() {
        return OneTrackReporter.getOneTrack(OneTrackReporter.getInstance()).getEvents().size();
    }

    @Test
    public void templateVideoViewStopsAtItsHiddenLayoutName() {
        assertThrows(Resources.NotFoundException.class, () -> new TemplateVideoView(app));
    }

    @Test
    public void pictureAdCountsDownInSecondStepsThenEnds() throws Exception {
        SdkTestSupport.awaitPoolIdle();
        int before = trackedCount();
        PlainPlayer player = player();
        // A picture ad lasting 2000 ms. Progress is reported in one-second steps at 0, 1000 and
        // 2000, and picEnd follows.
        player.setAdInfo(GsonHolder.getGson().fromJson("{\"adPictureLooperDuration\":2000,\"imgLocalPath\":\"/data/ad/p.png\"}", BaseAdInfo.class));
        // Three seconds of fake time is longer than the 2000 ms duration, so the countdown runs to
        // its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(player.isPicMode());
        // In picture mode the video view is hidden.
        assertEquals(android.view.View.GONE, player.video.getVisibility());
        assertEquals("[picMode, 0/2000, 1000/2000, 2000/2000, picEnd]", calls.toString());
        SdkTestSupport.awaitPoolIdle();
        assertEquals("[PIC_FINISH, PIC_START]", trackedNames(before).toString());
    }

    @Test
    public void videoAdTracksStartQuartilesAndFinishOnceEach() throws Exception {
        File file = new File(app.getFilesDir(), "v.mp4");
        assertTrue(file.createNewFile() || file.exists());
        // Gives the empty file a 4000 ms duration in Robolectric's shadow media player, so it can
        // be played without real media.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(file)), new ShadowMediaPlayer.MediaInfo(4000, 0));
        SdkTestSupport.awaitPoolIdle();
        int before = trackedCount();
        PlainPlayer player = player();
        player.setAdInfo(GsonHolder.getGson().fromJson("{\"videoLocalPath\":\"" + file.getPath() + "\"}", BaseAdInfo.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        player.pauseVideo();
        player.resumeVideo();
        // Four more seconds after the pause and resume carry playback past the 4000 ms end, which
        // produces the end callback and the finish event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertFalse(player.isPicMode());
        assertEquals("start", calls.get(0));
        assertTrue(calls.contains("1700/4000"));
        assertEquals("end", calls.get(calls.size() - 1));
        assertTrue(calls.containsAll(java.util.Arrays.asList("pause", "resume")));
        SdkTestSupport.awaitPoolIdle();
        // The names are sorted, so this checks that each event happened once, not the order they
        // happened in.
        assertEquals("[VIDEO_FINISH, VIDEO_PAUSE, VIDEO_Q1, VIDEO_Q2, VIDEO_Q3, VIDEO_RESUME, VIDEO_START]", trackedNames(before).toString());
    }

    @Test
    public void xiaomiPlayerIsNotLoadedWhenItsLibrariesAreMissingAndTheFilesStay() throws Exception {
        // The marker file checks that the failed load leaves existing files in the app's files
        // directory in place.
        File marker = new File(app.getFilesDir(), "keep.txt");
        assertTrue(marker.createNewFile() || marker.exists());
        BaseAdInfo ad = GsonHolder.getGson().fromJson("{\"useXiaomiVideoPlayer\":true,\"videoUrl\":\"https://cdn.example/v.mp4\"}", BaseAdInfo.class);
        // In the test JVM the loader cannot load its libraries, so it returns false.
        assertFalse(XiaomiVideoPlayerLoader.getInstance().loadVideoPlayer(ad));
        assertTrue(marker.exists());
    }
}
