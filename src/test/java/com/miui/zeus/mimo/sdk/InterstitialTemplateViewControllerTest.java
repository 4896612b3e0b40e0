package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.res.Resources;

import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialResType;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialTemplateXenomorpA1View;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
            // ResourceUtils.findResourceId("") is 0: the template is never built
        }
    }

    @Test
    public void adPicksTemplateKindAndMaterialRatio() {
        BaseAdInfo video = ad("{\"templateType\":\"template_xenomorp_b1\",\"videoUrl\":\"file:///v.mp4\"}");
        assertEquals(InterstitialTemplateType.TEMPLATE_XENOMORP_B1, InterstitialTemplateType.typeOf(video));
        assertTrue(InterstitialTemplateType.typeOf(video).isXenomorpType());
        assertEquals(InterstitialResType.TYPE_16X9, InterstitialResType.typeOf(video));

        BaseAdInfo picture = ad("{\"templateType\":\"unknown\"}");
        assertEquals(InterstitialTemplateType.TEMPLATE_DEFAULT, InterstitialTemplateType.typeOf(picture));
        assertFalse(InterstitialTemplateType.typeOf(picture).isXenomorpType());
        assertEquals(InterstitialResType.TYPE_3X2, InterstitialResType.typeOf(picture));
        assertEquals(InterstitialResType.TYPE_9X16, InterstitialResType.typeOf(ad("{\"verticalAd\":true}")));
    }
}
