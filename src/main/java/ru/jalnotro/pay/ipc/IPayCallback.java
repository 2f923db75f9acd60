/*
 * Defines the binder contract for delivering one PayResult between processes. Stub is the
 * receiving side and turns incoming transactions into onResult calls. Proxy is the sending side:
 * it packs the result into a Parcel and transacts it on the remote binder. Both sides use
 * DESCRIPTOR as the interface token and a leading int flag that marks a null result. Default does
 * nothing.
 */
package ru.jalnotro.pay.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ru.jalnotro.pay.ipc.entity.PayResult;

public interface IPayCallback extends IInterface {
    void onResult(PayResult payResult) throws RemoteException;

    abstract class Stub extends Binder implements IPayCallback {
        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
            // returns it directly rather than a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Only user call codes carry an interface token; system codes such as
            // INTERFACE_TRANSACTION arrive without one, so they are not checked.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onResult: {

                    // The flag mirrors Proxy: 0 means null, so Proxy.onResult(null) arrives here
                    // as onResult(null).
                    PayResult _arg_result = data.readInt() != 0 ? PayResult.CREATOR.createFromParcel(data) : null;
                    this.onResult(_arg_result);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        /**
         * Equals FIRST_CALL_TRANSACTION, which is 1, the only call code this interface handles.
         */
        protected static final int TRANSACTION_onResult = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public static class Proxy implements IPayCallback {
            public final IBinder mRemote;

            public Proxy(IBinder binder) {
                mRemote = binder;
            }

            @Override
            public final IBinder asBinder() {
                return mRemote;
            }

            @Override
            public final void onResult(PayResult result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (result != null) {
                        _data.writeInt(1);
                        result.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onResult, _data, _reply, 0);
                    // Rethrows an exception that the receiving side wrote into the reply; the
                    // finally block recycles both parcels on every path.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }

    class Default implements IPayCallback {
        @Override
        public final IBinder asBinder() {
            return null;
        }

        @Override
        public final void onResult(PayResult result) throws RemoteException {
        }
    }

    class _Parcel {
    }

    /**
     * The class/interface name to be checked for each token sent
     * through a binder transaction.  A correct inbound transaction
     * must have this value in the interface token header.
     */
    public static final String DESCRIPTOR = "ru.jalnotro.pay.ipc.IPayCallback";
}
