package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.miui.zeus.mimo.msa.IBinderViewCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdViewServiceConnectorTest {

    @Test
    public void showAdViewGivesUpAfterItsShortWaitBecauseTheServiceNameIsHidden() {
        Application app = RuntimeEnvironment.getApplication();
        AdViewServiceConnector connector = new AdViewServiceConnector(app);
        // Timed to show the call returns after its short wait instead of blocking.
        long start = System.currentTimeMillis();

        // Action and package are hidden (""), so no service answers the intent: nothing is bound,
        // the call waits its 100 ms and reports false.
        assertFalse(connector.showAdView(new IBinderViewCallBack.Stub() {
        }));

        // 5 s is a loose bound around the 100 ms wait, leaving room for slow machines.
        assertTrue(System.currentTimeMillis() - start < 5000);
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        // release must also work when nothing was ever bound.
        connector.release();
    }
}
