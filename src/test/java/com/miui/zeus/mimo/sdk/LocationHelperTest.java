/*
 * Checks that requestLocation, when no LocationManager can be obtained, calls its callback once
 * with null before returning.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    @Test
    public void requestLocationAnswersNullWithoutTheHiddenLocationService() {
        SdkTestSupport.startSdk();
        final List<MimoLocation> results = new ArrayList<>();
        // the location service's name is hidden (""): no LocationManager, so no location and no updates
        LocationHelper.getInstance().requestLocation(results::add);
        // The results are read right after the call with no looper idle, so the callback ran
        // synchronously.
        assertEquals(1, results.size());
        assertNull(results.get(0));
    }
}
