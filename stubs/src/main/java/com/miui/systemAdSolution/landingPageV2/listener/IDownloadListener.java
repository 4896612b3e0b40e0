// Stand-in for the AIDL interface of the download listener a remote download entry carries (another product's code, not in this tree).
// The SDK only passes it on, so it declares no calls: a binder and its asInterface, as aidl makes them.
package com.miui.systemAdSolution.landingPageV2.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IDownloadListener extends IInterface {

    abstract class Stub extends Binder implements IDownloadListener {
        private static final String DESCRIPTOR = "com.miui.systemAdSolution.landingPageV2.listener.IDownloadListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDownloadListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IDownloadListener) {
                return (IDownloadListener) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IDownloadListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
