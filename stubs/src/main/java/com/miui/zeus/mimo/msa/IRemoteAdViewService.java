// Stand-in for the AIDL interface of the system's remote ad-view service (another product's code,
// not in this tree). Binder plumbing as aidl generates it, for the one call the SDK makes.
package com.miui.zeus.mimo.msa;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteAdViewService extends IInterface {
    void showAdView(IBinderViewCallBack callBack) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteAdViewService {
        private static final String DESCRIPTOR = "com.miui.zeus.mimo.msa.IRemoteAdViewService";
        static final int TRANSACTION_showAdView = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteAdViewService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRemoteAdViewService) {
                return (IRemoteAdViewService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_showAdView) {
                data.enforceInterface(DESCRIPTOR);
                showAdView(IBinderViewCallBack.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IRemoteAdViewService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void showAdView(IBinderViewCallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    remote.transact(TRANSACTION_showAdView, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
