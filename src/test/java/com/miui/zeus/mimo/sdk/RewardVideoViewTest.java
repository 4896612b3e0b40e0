/*
 * Drives RewardVideoView the way a host activity would, recording every listener callback in
 * events so each test can check that none fired. One test feeds three kinds of ad info: a vertical
 * video download ad, a vertical image ad and a horizontal screenshot ad. For each, setAdInfo must
 * throw Resources.NotFoundException before any template view is added. The other test runs the
 * host's lifecycle calls before any ad is set and expects only back-press to fail.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoViewTest {
    /**
     * Filled by the recorder and read by the assertions. JUnit builds a new test instance per test
     * method, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    /** The host app's listener: writes down each callback. */
    private final RewardVideoAdViewListener recorder = new RewardVideoAdViewListener() {
        @Override public void onAdPresent() { events.add("present"); }
        @Override public void onAdClick() { events.add("click"); }
        @Override public void onAdDismissed() { events.add("dismissed"); }
        @Override public void onVideoStart() { events.add("videoStart"); }
        @Override public void onVideoPause() { events.add("videoPause"); }
        @Override public void onVideoComplete() { events.add("videoComplete"); }
        @Override public void onVideoSkip() { events.add("videoSkip"); }
        @Override public void onPicAdEnd() { events.add("picEnd"); }
        @Override public void onReward() { events.add("reward"); }
    };

    /** What a host Activity does: start the SDK, put the view in, hand it the listener. */
    private RewardVideoView hostedView() {
        SdkTestSupport.startSdk();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardVideoView view = new RewardVideoView(activity);
        activity.setContentView(view);
        view.setRewardVideoAdViewListener(recorder);
        view.setDownloadListener(null);
        return view;
    }

    @Test
    public void everyAdStopsAtItsMainTemplatesHiddenLayoutName() {
        String[] ads = {
                "{videoUrl:'file:///v.mp4', verticalAd:true, appDownloadAd:true}",
                "{verticalAd:true, imgLocalPath:'/a.jpg'}",
                "{verticalAd:false, appScreenshotsLocalPath:['/s1.jpg']}"};
        for (String json : ads) {
            // A new activity and a restarted SDK for each ad, so a failed setAdInfo on one ad
            // cannot leave state behind for the next view.
            RewardVideoView view = hostedView();
            BaseAdInfo info = new Gson().fromJson(json, BaseAdInfo.class);
            // The json text is the assertion message, so a failure names the ad that did not
            // throw.
            assertThrows(json, Resources.NotFoundException.class, () -> view.setAdInfo(info, "r1"));
            assertEquals("no template was added", 0, view.getChildCount());
        }
        // None of the failed loads reached the host: no present, start or any other callback was
        // recorded.
        assertTrue(events.isEmpty());
    }

    @Test
    public void beforeAnAdTheHostsPauseMuteAndDestroyRunButBackHasNothingToTrack() {
        RewardVideoView view = hostedView();
        // Pause, mute and destroy must return normally with no ad set; only the back-press call
        // below is expected to throw.
        view.pause();
        view.setMute(true);
        view.destroy();
        // no main page is showing, so back closes the ad and tracks CLOSE on the template that is not there
        assertThrows(NullPointerException.class, view::onBackPressed);
        assertTrue(events.isEmpty());
    }
}
