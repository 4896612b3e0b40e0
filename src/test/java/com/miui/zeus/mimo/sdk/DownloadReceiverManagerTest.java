/*
 * Registers a market download receiver through DownloadReceiverManager and drives it by hand with
 * a running status. It then checks that unregister removes the receiver from the application and
 * stops its events from reaching the callback. AdTaskRegistryTest.Recorder records what the
 * callback receives.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.miui.zeus.mimo.sdk.download.MarketDownloadBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadReceiverManagerTest {

    @Test
    public void registersOneMarketReceiverUnderTheHiddenActionAndUnregistersIt() {
        Application app = RuntimeEnvironment.getApplication();
        AdTaskRegistryTest.Recorder recorder = new AdTaskRegistryTest.Recorder();
        DownloadReceiverManager manager = new DownloadReceiverManager(app);

        manager.register("", recorder);
        // A second register call with the same action adds no receiver.
        manager.register("", recorder);

        List<ShadowApplication.Wrapper> receivers = shadowOf(app).getRegisteredReceivers();
        assertEquals(1, receivers.size());
        ShadowApplication.Wrapper wrapper = receivers.get(0);
        assertTrue(wrapper.getBroadcastReceiver() instanceof MarketDownloadBroadcastReceiver);
        // The market's action name is hidden: the filter holds only "", which no market sends.
        assertEquals(1, wrapper.getIntentFilter().countActions());
        assertEquals("", wrapper.getIntentFilter().getAction(0));

        // A STATE_RUNNING status under EXTRA_STATUS is what the receiver turns into a "start"
        // event.
        Intent running = new Intent().putExtra(MarketDownloadBroadcastReceiver.EXTRA_STATUS, AdDownloadData.STATE_RUNNING);
        wrapper.getBroadcastReceiver().onReceive(app, running);
        manager.unregister();
        // Delivered by hand after unregister; the callback must not see it, so only one event is
        // recorded.
        wrapper.getBroadcastReceiver().onReceive(app, running);

        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
        assertEquals(1, recorder.events.size());
        assertEquals("start", recorder.events.get(0));
    }
}
