/*
 * Round-trips RemoteBinderInfo and its AdDownloadData subclass through a Parcel. It checks that
 * the base CREATOR rebuilds the right class with its binder, flags, payload and size. roundTrip
 * writes the object, rewinds to position 0, reads it back and recycles the parcel in finally.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.miui.systemAdSolution.landingPageV2.listener.IDownloadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelReaderTest {

    private static RemoteBinderInfo roundTrip(RemoteBinderInfo written) {
        Parcel parcel = Parcel.obtain();
        try {
            written.writeToParcel(parcel, 0);
            // Without rewinding, the read would start at the end of the written data.
            parcel.setDataPosition(0);
            return RemoteBinderInfo.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void downloadStateComesBackAsAdDownloadDataWithItsListener() {
        // An empty Stub is enough: the test only needs a binder and expects the very same object
        // back.
        IDownloadListener listener = new IDownloadListener.Stub() {
        };
        RemoteBinderInfo.InfoPayload payload = new RemoteBinderInfo.InfoPayload(
                "title", "sub", "icon", "source", "landing", "desc", "image", "extra");
        AdDownloadData written = new AdDownloadData(payload, listener, true, "com.example.app", 50,
                true, false, new AdDownloadData.DownloadFlags(false, true),
                new AdDownloadData.AppInfo("t", "com.example.app", "i", "d", 10L, "m"), 100, 200);

        RemoteBinderInfo read = roundTrip(written);

        // The base CREATOR reads which subclass was written and rebuilds that subclass.
        assertTrue(read instanceof AdDownloadData);
        AdDownloadData data = (AdDownloadData) read;
        assertSame(listener, data.getBinder());
        assertTrue(data.isValid());
        assertEquals("com.example.app", data.getPackageName());
        assertEquals(50, data.getProgress());
        assertTrue(data.isPaused());
        assertFalse(data.isSilent());
        // Every JSON key is hidden (""), so each object keeps only the value written last.
        assertEquals("extra", data.getInfo().getTitle());
        assertEquals("extra", data.getInfo().getLandingUrl());
        // Width is written as 100 and height as 200, yet both read back as 200.
        assertEquals(200, data.getWidth());
        assertEquals(200, data.getHeight());
        DownloadInfo info = data.toAdInfo();
        // With DownloadFlags present, toAdInfo reports muted; the next test shows that null flags
        // read back unmuted.
        assertTrue(info.muted);
        assertEquals(200, info.width);
    }

    @Test
    public void downloadStateWithoutFlagsIsWrittenAndReadBackUnmuted() {
        // Null payload, listener, flags and app info must all survive writing and reading.
        AdDownloadData written = new AdDownloadData(null, null, false, "com.example.app", 0,
                false, false, null, null, 0, 0);

        AdDownloadData data = (AdDownloadData) roundTrip(written);

        assertFalse(data.toAdInfo().muted);
    }

    @Test
    public void baseTypeReadsBackAsRemoteBinderInfoWithoutPayloadOrBinder() {
        // A plain base object reads back as the base class with no payload and no binder, and it
        // is not valid.
        RemoteBinderInfo read = roundTrip(new RemoteBinderInfo(null, null, false));

        assertEquals(RemoteBinderInfo.class, read.getClass());
        assertNull(read.getInfo());
        assertNull(read.getBinder());
        assertFalse(read.isValid());
    }
}
