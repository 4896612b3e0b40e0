/*
 * Covers how interstitial ads pick their template and material ratio, and how the controller
 * drives the progress bar. ad() parses JSON into BaseAdInfo with the shared Gson, so each case
 * states only the fields it needs and the rest keep their defaults. The last test binds the
 * controller to a proxy template and feeds it from a PlainPlayer attached to an activity. It then
 * advances the main looper clock so that a picture ad with no duration ends and fills the bar to
 * 100.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.ProgressBar;

import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialResType;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialTemplateXenomorpA1View;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTemplateViewControllerTest {

    private static BaseAdInfo ad(String json) {
        return GsonHolder.getGson().fromJson(json, BaseAdInfo.class);
    }

    @Test
    public void templateFactoryStopsAtItsHiddenLayoutName() {
        Application app = SdkTestSupport.startSdk();
        try {
            InterstitialTemplateXenomorpA1View.fromContext(app);
            fail("the layout name is hidden, so there is no layout to inflate");
        } catch (Resources.NotFoundException expected) {
            // ResourceUtils.getLayoutId("") is 0: the template is never built
        }
    }

    @Test
    public void adPicksTemplateKindAndMaterialRatio() {
        // A video URL with the B1 template name gives that template, which counts as a xenomorp
        // type, and a 16:9 material.
        BaseAdInfo video = ad("{\"templateType\":\"template_xenomorp_b1\",\"videoUrl\":\"file:///v.mp4\"}");
        assertEquals(InterstitialTemplateType.TEMPLATE_XENOMORP_B1, InterstitialTemplateType.typeOf(video));
        assertTrue(InterstitialTemplateType.typeOf(video).isXenomorpType());
        assertEquals(InterstitialResType.TYPE_16X9, InterstitialResType.typeOf(video));

        // An unknown template name falls back to the default; with no video and no vertical flag
        // the ratio is 3:2, and verticalAd true gives 9:16.
        BaseAdInfo picture = ad("{\"templateType\":\"unknown\"}");
        assertEquals(InterstitialTemplateType.TEMPLATE_DEFAULT, InterstitialTemplateType.typeOf(picture));
        assertFalse(InterstitialTemplateType.typeOf(picture).isXenomorpType());
        assertEquals(InterstitialResType.TYPE_3X2, InterstitialResType.typeOf(picture));
        assertEquals(InterstitialResType.TYPE_9X16, InterstitialResType.typeOf(ad("{\"verticalAd\":true}")));
    }

    @Test
    public void fullPictureAdWithNoDurationEndsAndFillsTheProgressBar() {
        Application app = SdkTestSupport.startSdk();
        ProgressBar bar = new ProgressBar(app, null, android.R.attr.progressBarStyleHorizontal);
        EventRecordRelativeLayout container = new EventRecordRelativeLayout(app);
        // a template with only the views the progress needs (the real ones stop at hidden layout names)
        InterstitialTemplateView template = (InterstitialTemplateView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{InterstitialTemplateView.class}, (proxy, method, args) -> method.getName().equals("getVideoProgressView")
                        ? bar : method.getName().equals("getAdContainer") ? container : null);
        InterstitialTemplateViewController controller = new InterstitialTemplateViewController();
        controller.setAdInfo(ad("{}"));
        controller.setTemplateView(template);
        // The full-video flag is set before bindView.
        controller.setFullVideo(true);
        controller.bindView();

        VideoPlayerTest.PlainPlayer player = new VideoPlayerTest.PlainPlayer(app);
        // The controller is the player's listener, so player events are what move the bar.
        player.setOnVideoAdListener(controller);
        // The player is made an activity's content so that it is attached to a window.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(player);
        player.setAdInfo(ad("{}")); // a picture ad whose duration is 0
        // Two seconds of looper time is enough for the zero-length ad to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(100, bar.getProgress());
    }
}
