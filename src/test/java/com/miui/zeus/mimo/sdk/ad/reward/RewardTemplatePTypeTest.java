/*
 * Checks how RewardTemplatePType chooses the main reward template from an ad. An ad with a video
 * URL gives P1; without one, the verticalAd flag chooses between IMG_P1 and HORIZONTAL_IMG_P1; a
 * null ad gives null. It also checks which end-page type each template yields, and that building
 * any RewardTemplateEType view throws Resources.NotFoundException under Robolectric.
 */
package com.miui.zeus.mimo.sdk.ad.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.res.Resources;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RewardTemplatePTypeTest {

    static BaseAdInfo ad(String json) {
        return new Gson().fromJson(json, BaseAdInfo.class);
    }

    @Test
    public void mainTemplateFollowsMaterialAndOrientation() {
        assertNull(RewardTemplatePType.typeOf(null));
        assertEquals(RewardTemplatePType.P1, RewardTemplatePType.typeOf(ad("{videoUrl:'v.mp4', verticalAd:false}")));
        assertEquals(RewardTemplatePType.IMG_P1, RewardTemplatePType.typeOf(ad("{verticalAd:true}")));
        assertEquals(RewardTemplatePType.HORIZONTAL_IMG_P1, RewardTemplatePType.typeOf(ad("{verticalAd:false}")));
        assertEquals(0, RewardTemplatePType.P1.getDownloadBtnCornerStyle());
        assertEquals(1, RewardTemplatePType.IMG_P1.getDownloadBtnCornerStyle());
    }

    @Test
    public void appAdsEndOnTheScreenshotCardStack() {
        // An app-download ad on P1 ends on HORIZONTAL_E1. An ad with no fields on IMG_P1 falls
        // back to DEFAULT.
        assertEquals(RewardTemplateEType.HORIZONTAL_E1, RewardTemplatePType.P1.getRewardTemplateEType(ad("{appDownloadAd:true}")));
        assertEquals(RewardTemplateEType.DEFAULT, RewardTemplatePType.IMG_P1.getRewardTemplateEType(ad("{}")));
    }

    @Test
    public void everyEndPageStopsAtItsHiddenLayoutName() {
        // Initializes the SDK with the test application before any template view is built from it.
        MimoSdk.init(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (RewardTemplateEType type : RewardTemplateEType.values()) {
            assertThrows(type.name(), Resources.NotFoundException.class, () -> type.newTemplateView(parent));
        }
    }
}
