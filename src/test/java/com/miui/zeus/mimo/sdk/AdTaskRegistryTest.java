/*
 * Exercises AdTaskRegistry's task lookup, its ListenerWrapper and DownloadTask.install under
 * Robolectric. Recorder is a DownloadCallback that logs each event with its task in two parallel
 * lists, so a test can compare the event sequence and check which task each event named;
 * DownloadReceiverManagerTest reuses it. The install test registers a FileProvider with the shadow
 * package manager so that install can build a content URI for a file in the download directory.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdTaskRegistryTest {

    /** Writes down each event it gets, with the task it names. */
    public static class Recorder implements DownloadCallback {
        /**
         * events and tasks grow together: index i in one matches index i in the other, with null
         * for callbacks that carry no task.
         */
        public final List<String> events = new ArrayList<>();
        public final List<DownloadTask> tasks = new ArrayList<>();

        private void add(DownloadTask task, String event) {
            tasks.add(task);
            events.add(event);
        }

        @Override public void onFilePathChanged(String path) { add(null, "pathChanged:" + path); }
        @Override public void onDownloadStart(DownloadTask task) { add(task, "start"); }
        @Override public void onDownloadPause(DownloadTask task) { add(task, "pause"); }
        @Override public void onDownloadComplete(DownloadTask task) { add(task, "complete"); }
        @Override public void onFileReady(DownloadTask task, String path) { add(task, "fileReady:" + path); }
        @Override public void onDownloadFailed(DownloadTask task, int code) { add(task, "failed:" + code); }
        @Override public void onDownloadProgress(DownloadTask task, int progress) { add(task, "progress:" + progress); }
        @Override public void onInstallStart() { add(null, "installStart"); }
        @Override public void onInstallSuccess() { add(null, "installSuccess"); }
        @Override public void onInstallFailed(int code) { add(null, "installFailed:" + code); }
        @Override public void onDownloadCancel() { add(null, "cancel"); }
    }

    /**
     * Only actionUrl and packageName are set. actionUrl is pasted into the JSON unescaped, so it
     * must not contain quotes.
     */
    private static BaseAdInfo ad(String actionUrl) {
        return new Gson().fromJson("{\"actionUrl\":\"" + actionUrl + "\",\"packageName\":\"com.example.app\"}",
                BaseAdInfo.class);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void obtainTaskStopsWhereTheHiddenStoreNameMakesTheDownloadDirectoryLookFinished() {
        Application app = RuntimeEnvironment.getApplication();
        BaseAdInfo ad = ad("https://127.0.0.1/app.apk");
        Recorder recorder = new Recorder();

        // The first event is already recorded when obtainTask returns, since the assertions read
        // it right away without waiting.
        DownloadTask task = AdTaskRegistry.getInstance().obtainTask(app, ad, recorder);

        // The DownloadManager's service name is hidden, so the task holds none; the stored file's
        // name is hidden too, so the download directory itself counts as the downloaded file and
        // nothing is enqueued.
        String dir = PathResolver.getDownloadDir(app);
        assertNotNull(dir);
        // Exactly one event, fileReady with the directory path; no start or progress event
        // follows.
        assertEquals(Arrays.asList("fileReady:" + dir), recorder.events);
        assertSame(task, recorder.tasks.get(0));
        // The registry keys the task by the ad, and getTask returns the same instance that
        // obtainTask gave.
        assertSame(task, AdTaskRegistry.getInstance().getTask(ad));
        assertEquals("install() finds the file it was told of", dir, task.filePath);
        // Confirms the reported path really is a directory, the case this test is about.
        assertTrue(new File(dir).isDirectory());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void missingActionUrlFailsWithMinus100ThroughTheWrapper() {
        Recorder recorder = new Recorder();
        // An empty actionUrl fails with -100 before any download work, and the failure passes
        // through the wrapper to the recorder.
        AdTaskRegistry.getInstance().obtainTask(RuntimeEnvironment.getApplication(), ad(""), recorder);

        assertEquals(Arrays.asList("failed:-100"), recorder.events);
    }

    @Test
    public void wrapperForwardsDownloadEventsAndKeepsInstallEventsToItself() {
        Recorder delegate = new Recorder();
        // Built directly around a Recorder, to see which events get through to the delegate.
        DownloadCallback wrapper = new AdTaskRegistry.ListenerWrapper(delegate);
        DownloadTask task = new DownloadTask(RuntimeEnvironment.getApplication());

        wrapper.onDownloadStart(task);
        wrapper.onDownloadProgress(task, 40);
        wrapper.onDownloadPause(task);
        wrapper.onDownloadComplete(task);
        wrapper.onFileReady(task, "/x.apk");
        wrapper.onDownloadFailed(task, 7);
        wrapper.onFilePathChanged("/y");
        wrapper.onInstallStart();
        wrapper.onInstallSuccess();
        wrapper.onInstallFailed(3);
        wrapper.onDownloadCancel();

        // Only the six task events reach the delegate; the path-change, install and cancel calls
        // stop at the wrapper.
        assertEquals(Arrays.asList("start", "progress:40", "pause", "complete", "fileReady:/x.apk", "failed:7"),
                delegate.events);
        // Every forwarded event names the task the wrapper was given.
        for (DownloadTask t : delegate.tasks) {
            assertSame(task, t);
        }
    }

    @Test
    public void installOpensThePackageInstallerForTheDownloadedFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host app declares the FileProvider for the SDK's paths (README).
        ProviderInfo provider = new ProviderInfo();
        // The authority must match the one DownloadTask asks for: the package name followed by
        // ".mimo.fileprovider".
        provider.authority = app.getPackageName() + ".mimo.fileprovider";
        provider.name = FileProvider.class.getName();
        provider.packageName = app.getPackageName();
        provider.metaData = new Bundle();
        // FileProvider reads its path configuration from this meta-data key; mimo_file_paths maps
        // the download directory to the "mimo_downloads" segment checked in the URI below.
        provider.metaData.putInt("android.support.FILE_PROVIDER_PATHS", R.xml.mimo_file_paths);
        shadowOf(app.getPackageManager()).addOrUpdateProvider(provider);
        DownloadTask task = new DownloadTask(app);
        File apk = new File(PathResolver.getDownloadDir(app), "app.apk");
        // createNewFile returns false if the file already exists, so a file left over in the
        // download directory would fail the test here.
        assertTrue(apk.createNewFile());
        task.filePath = apk.getAbsolutePath();

        task.install();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals("content://" + provider.authority + "/mimo_downloads/app.apk", intent.getData().toString());
    }
}
