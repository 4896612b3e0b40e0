/*
 * Under xxhdpi the density is 3, so dpToPx rounds dp times 3 to the nearest int: 10dp gives 30,
 * and 0.5dp gives 1.5, which rounds up to 2.
 */
package com.xiaomi.gamecenter.sdk.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class DisplayUtilsTest {

    @Test
    public void dpToPxRoundsToNearestAtTheScreenDensity() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(3.0f, DisplayUtils.getDensity(context), 0f);
        assertEquals(30, DisplayUtils.dpToPx(context, 10f));
        assertEquals(2, DisplayUtils.dpToPx(context, 0.5f));
    }
}
