/*
 * Sends status intents to MarketDownloadBroadcastReceiver and checks which callbacks reach a
 * recorder from AdTaskRegistryTest. Every intent carries progress 30 and error code 5, so only the
 * status extra changes between calls. One test shows how each state maps to a callback. The other
 * shows the backup URL being used after a failure.
 */
package com.miui.zeus.mimo.sdk.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import com.miui.zeus.mimo.sdk.AdDownloadData;
import com.miui.zeus.mimo.sdk.AdTaskRegistryTest;
import com.miui.zeus.mimo.sdk.PathResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MarketDownloadBroadcastReceiverTest {

    private static Intent status(int status) {
        return new Intent().putExtra(MarketDownloadBroadcastReceiver.EXTRA_STATUS, status)
                .putExtra(MarketDownloadBroadcastReceiver.EXTRA_PROGRESS, 30)
                .putExtra(MarketDownloadBroadcastReceiver.EXTRA_ERROR_CODE, 5);
    }

    @Test
    public void marketStatesBecomeCallbackEvents() {
        Application app = RuntimeEnvironment.getApplication();
        AdTaskRegistryTest.Recorder recorder = new AdTaskRegistryTest.Recorder();
        // With a null backup URL, an error is only reported.
        MarketDownloadBroadcastReceiver receiver = new MarketDownloadBroadcastReceiver(null);
        receiver.setCallback(recorder);

        // Two RUNNING states in a row give start and then progress:30. IDLE adds nothing to the
        // list.
        for (int s : new int[]{AdDownloadData.STATE_RUNNING, AdDownloadData.STATE_RUNNING, AdDownloadData.STATE_PAUSED,
                AdDownloadData.STATE_FINISHED, AdDownloadData.STATE_ERROR, AdDownloadData.STATE_IDLE}) {
            receiver.onReceive(app, status(s));
        }

        assertEquals(Arrays.asList("start", "progress:30", "pause", "complete", "failed:5"), recorder.events);
    }

    @Test
    public void failedMarketDownloadFallsBackToTheBackupUrlOnce() {
        Application app = RuntimeEnvironment.getApplication();
        AdTaskRegistryTest.Recorder recorder = new AdTaskRegistryTest.Recorder();
        MarketDownloadBroadcastReceiver receiver = new MarketDownloadBroadcastReceiver("https://127.0.0.1/app.apk");
        receiver.setCallback(recorder);

        // Two errors in a row: the first starts the backup download, and the second is reported as
        // failed:5, so the fallback happens once.
        receiver.onReceive(app, status(AdDownloadData.STATE_ERROR));
        receiver.onReceive(app, status(AdDownloadData.STATE_ERROR));

        // The backup download runs through a DownloadTask, which stops where the hidden store name
        // makes the download directory look finished.
        assertNotNull(recorder.tasks.get(0));
        // The backup task reports the download directory as ready before the second error is
        // logged.
        assertEquals(Arrays.asList("fileReady:" + PathResolver.getDownloadDir(app), "failed:5"), recorder.events);
    }
}
