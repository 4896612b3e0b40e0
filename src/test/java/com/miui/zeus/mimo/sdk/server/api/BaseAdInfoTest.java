/*
 * Checks how BaseAdInfo, parsed with the SDK's Gson, turns its click areas, skip time and material
 * fields into answers. These include the click event type for each area, whether the skip button
 * shows, and which asset URL comes first.
 */
package com.miui.zeus.mimo.sdk.server.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseAdInfoTest {

    private static BaseAdInfo ad(String json) {
        return GsonHolder.getGson().fromJson(json, BaseAdInfo.class);
    }

    @Test
    public void clickAreasDecideTheClickEventType() {
        // The list is comma separated and allows spaces after commas. TYPE_ICON is also in the
        // non-auto-download list.
        BaseAdInfo info = ad("{\"clickArea\":\"TYPE_VIDEO, TYPE_BUTTON,TYPE_ICON\","
                + "\"nonAutoDownloadArea\":\"TYPE_ICON\"}");
        // TYPE_BUTTON is listed and not excluded, so it gets auto download. TYPE_ICON is listed
        // but excluded. TYPE_BRAND is not listed, so it is disabled.
        assertEquals(ClickEventType.CLICK_AUTO_DOWNLOAD, info.typeOf(ClickAreaType.TYPE_BUTTON));
        assertEquals(ClickEventType.CLICK_NO_AUTO_DOWNLOAD, info.typeOf(ClickAreaType.TYPE_ICON));
        assertEquals(ClickEventType.CLICK_DISABLE, info.typeOf(ClickAreaType.TYPE_BRAND));
        assertEquals(ClickEventType.DEFAULT, info.typeOf(null));
        // no click-area list: every area reacts
        assertEquals(ClickEventType.CLICK_AUTO_DOWNLOAD, ad("{}").typeOf(ClickAreaType.TYPE_BRAND));
    }

    @Test
    public void skipButtonAndMaterialRules() {
        BaseAdInfo info = ad("{\"skipTimeMillis\":5000,\"videoUrl\":\"https://a.example/v.mp4\","
                + "\"imgUrl\":\"https://a.example/i.png\",\"appScreenshotsLocalPath\":[\"/s1\"]}");
        // With skipTimeMillis at 5000, the button shows at 5000 ms but not at 4999. It also shows
        // when the position equals the duration, here 3000 of 3000.
        assertFalse(info.isShowSkipButton(4999, 30000));
        assertTrue(info.isShowSkipButton(5000, 30000));
        assertTrue(info.isShowSkipButton(3000, 3000));
        // When both are present, the video URL comes before the image URL.
        assertEquals("https://a.example/v.mp4", info.getFirstAssetUrl());
        assertEquals("https://a.example/v.mp4", info.getVideoUri(false).toString());
        // Adding to the returned list does not change the size read afterwards, so each call
        // returns a separate list.
        info.getAppScreenshotsLocalPath().add("/img");
        assertEquals(1, info.getAppScreenshotsLocalPath().size());
        assertEquals("https://a.example/i.png", ad("{\"imgUrl\":\"https://a.example/i.png\"}").getFirstAssetUrl());
    }
}
