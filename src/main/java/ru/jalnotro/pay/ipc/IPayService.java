/*
 * Declares the binder interface for starting a payment from another process. Its Stub decodes a
 * startPay transaction into an SdkOrder, which may be null, and an IPayCallback, then passes both
 * to SdkPayService.PayServiceStub.startPay. Because of that cast, only an instance of that class
 * can serve the call. The reply carries nothing but the no-exception marker.
 */
package ru.jalnotro.pay.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ru.jalnotro.pay.ipc.entity.SdkOrder;
import ru.jalnotro.sdk.domain.service.SdkPayService;

public interface IPayService extends IInterface {
    abstract class Stub extends Binder implements IPayService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // The token is checked only for call codes, since INTERFACE_TRANSACTION arrives
            // without one and just gets DESCRIPTOR written back.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_startPay: {

                    // A leading int of 0 encodes a null order; any other value means an SdkOrder
                    // parcel follows.
                    SdkOrder _arg_order = data.readInt() != 0 ? SdkOrder.CREATOR.createFromParcel(data) : null;
                    IBinder _arg_callback = data.readStrongBinder();
                    IPayCallback _arg_callback_proc = null;
                    // A null binder leaves the callback null, and startPay receives it as null.
                    if (_arg_callback != null) {
                        // Uses the local callback when it lives in this process, else a proxy to the remote one.
                        IInterface iin = _arg_callback.queryLocalInterface(IPayCallback.DESCRIPTOR);
                        _arg_callback_proc = iin != null && iin instanceof IPayCallback ? (IPayCallback) iin
                                : new IPayCallback.Stub.Proxy(_arg_callback);
                    }

                    ((SdkPayService.PayServiceStub) this).startPay(_arg_order, _arg_callback_proc);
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
         * FIRST_CALL_TRANSACTION plus zero, so 1; callers must send this code to reach startPay.
         */
        protected static final int TRANSACTION_startPay = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public static class Proxy implements IPayService {
            @Override
            public final IBinder asBinder() {
                return null;
            }
        }
    }

    class Default implements IPayService {
        @Override
        public final IBinder asBinder() {
            return null;
        }
    }

    class _Parcel {
    }

    /**
     * The class/interface name to be checked for each token sent
     * through a binder transaction.  A correct inbound transaction
     * must have this value in the interface token header.
     */
    public static final String DESCRIPTOR = "ru.jalnotro.pay.ipc.IPayService";
}
