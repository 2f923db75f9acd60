package callback;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The bound caller's side of the A+ check: receives the result code and flags.
 */
public interface ResultCallback extends IInterface {
    String DESCRIPTOR = "callback.ResultCallback";

    int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION;

    void onResult(int code, int flags) throws RemoteException;

    /**
     * Sends onResult to the caller's binder in another process.
     */
    class Proxy implements ResultCallback {
        private final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void onResult(int code, int flags) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(code);
                data.writeInt(flags);
                remote.transact(TRANSACTION_onResult, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
