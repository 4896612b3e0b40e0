/*
 * Checks MimoSdk start-up through SdkTestSupport.startSdk. It covers the app context and uuid, the
 * default uncaught-exception handler, the Application handed to the safe and landing-page SDKs,
 * the broadcast receivers and top-activity tracking, and it checks that a second init registers
 * nothing more. Some receivers register after startSdk returns, so startAndWaitForReceivers polls
 * until both the action receiver and the debug receiver appear. The other tests drive the debug
 * switch and the diagnosis report through those receivers.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.miui.zeus.landingpage.sdk.LandingPageSDK;
import com.miui.zeus.mimo.sdk.utils.MimoSdkInitHolder;
import com.miui.zeus.safe.sdk.MSafeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MimoSdkTest {

    /**
     * Scans the registered receivers for instances of type and returns the filter of the one
     * found, or null; finding two fails the test.
     */
    private static IntentFilter filterOf(Application app, Class<? extends BroadcastReceiver> type) {
        IntentFilter found = null;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (type.isInstance(wrapper.broadcastReceiver)) {
                assertTrue("registered twice: " + type, found == null);
                found = wrapper.intentFilter;
            }
        }
        return found;
    }

    /**
     * Polls because both receivers are registered only some time after startSdk returns.
     */
    private static Application startAndWaitForReceivers() throws Exception {
        final Application app = SdkTestSupport.startSdk();
        SdkTestSupport.waitFor(() -> filterOf(app, BroadcastRegistrar.ActionReceiver.class) != null
                && filterOf(app, DebugModeController.DebugReceiver.class) != null);
        return app;
    }

    @Test
    public void initStartsEveryPartOnce() throws Exception {
        Application app = startAndWaitForReceivers();
        assertSame(app, SdkContext.getAppContext());
        assertFalse(TextUtils.isEmpty(SdkContext.getUuid()));
        assertSame(UncaughtExceptionReporter.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        assertSame(app, MSafeHelper.getApplication());
        assertSame(app, LandingPageSDK.getApplication());
        IntentFilter installs = filterOf(app, PackageAddedReceiver.class);
        assertTrue(installs.hasAction(Intent.ACTION_PACKAGE_ADDED));
        assertTrue(installs.hasDataScheme("package"));
        // the broadcast actions come from hidden seeds: NativeUtils answers them empty
        assertTrue(filterOf(app, BroadcastRegistrar.ActionReceiver.class).hasAction(""));
        assertTrue(filterOf(app, DebugModeController.DebugReceiver.class).hasAction(""));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An activity created after init becomes the top activity, which shows that lifecycle
        // tracking is in place.
        assertSame(activity, ActivityManager.getInstance().getTopActivity());

        // Counting receivers before and after a second init shows that init registers nothing
        // twice.
        int receivers = shadowOf(app).getRegisteredReceivers().size();
        MimoSdk.init(app);
        assertEquals(receivers, shadowOf(app).getRegisteredReceivers().size());
    }

    @Test
    public void debugBroadcastCanOnlySwitchDebugOffAndTheSettingSeedsTheNextStart() throws Exception {
        // DebugSettings needs a context before startSdk has run, so the static field is set
        // directly to let it store the flag.
        ReflectionHelpers.setStaticField(SdkContext.class, "appContext", RuntimeEnvironment.getApplication());
        DebugSettings.setDebugOn(true); // kept from an earlier run
        Application app = startAndWaitForReceivers();
        // Start-up read the stored setting into MimoSdkInitHolder.
        assertTrue(MimoSdkInitHolder.isDebugOn());

        // An unrelated action must leave the stored setting untouched.
        app.sendBroadcast(new Intent("com.example.OTHER"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DebugSettings.isDebugOn());

        // "off" and "on" actions are all the empty string, and the "off" test comes first
        app.sendBroadcast(new Intent(""));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DebugSettings.isDebugOn());
        assertFalse(MimoSdkInitHolder.isDebugOn());
    }

    @Test
    public void trackerReleaseBroadcastPrintsTheDiagnosisReport() throws Exception {
        Application app = startAndWaitForReceivers();
        MimoSdkInitHolder.setDebugOnSetting(true);
        BroadcastReceiver receiver = null;
        // Keeps the last ActionReceiver found among the registered receivers.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof BroadcastRegistrar.ActionReceiver) {
                receiver = wrapper.broadcastReceiver;
            }
        }
        // delivered to this receiver alone: the debug receiver also listens to "" and would switch debug off
        receiver.onReceive(app, new Intent(""));
        // The report is printed off the test thread, so the test polls for an error-level entry
        // containing the SDK version name under the empty tag.
        final String version = MimoSdkInitHolder.getVersionName();
        SdkTestSupport.waitFor(() -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("")) {
                if (item.type == Log.ERROR && item.msg.contains(version)) {
                    return true;
                }
            }
            return false;
        });
    }
}
