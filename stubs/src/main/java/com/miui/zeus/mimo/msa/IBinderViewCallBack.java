// Stand-in for the AIDL interface of the callback the remote ad-view service receives (another product's code, not in this tree).
// The SDK only passes it on, so it declares no calls: a binder and its asInterface, as aidl makes them.
package com.miui.zeus.mimo.msa;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IBinderViewCallBack extends IInterface {

    abstract class Stub extends Binder implements IBinderViewCallBack {
        private static final String DESCRIPTOR = "com.miui.zeus.mimo.msa.IBinderViewCallBack";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IBinderViewCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IBinderViewCallBack) {
                return (IBinderViewCallBack) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IBinderViewCallBack {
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
