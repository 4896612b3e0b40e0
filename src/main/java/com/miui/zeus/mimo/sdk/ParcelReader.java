package com.miui.zeus.mimo.sdk;

import android.os.Parcel;

/**
 * Reads a {@link RemoteBinderInfo} written by its {@code writeToParcel}: the leading type
 * ({@link RemoteBinderInfo#getDefaultType()}) chooses the class that reads the rest.
 */
public final class ParcelReader {
    private ParcelReader() {
    }

    public static RemoteBinderInfo readFromParcel(Parcel in) {
        int type = in.readInt();
        // The type is already consumed here; 3 reads AdDownloadData, any other value a plain
        // RemoteBinderInfo.
        if (type == 3) {
            return new AdDownloadData(in);
        }
        return new RemoteBinderInfo(in);
    }
}
