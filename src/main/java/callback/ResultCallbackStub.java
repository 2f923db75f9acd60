package callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The service side of the A+ check that other apps bind to: checkIsActive(packageName, callback).
 */
public abstract class ResultCallbackStub extends Binder implements IInterface {
    public static final String DESCRIPTOR = "callback.ResultCallbackStub";

    static final int TRANSACTION_checkIsActive = IBinder.FIRST_CALL_TRANSACTION;

    public ResultCallbackStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public abstract void checkIsActive(String packageName, ResultCallback callback) throws RemoteException;

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        if (code != TRANSACTION_checkIsActive) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        String packageName = data.readString();
        IBinder binder = data.readStrongBinder();
        // A callback in this process is used directly, one in another process through a proxy.
        IInterface local = binder == null ? null : binder.queryLocalInterface(ResultCallback.DESCRIPTOR);
        ResultCallback callback = local instanceof ResultCallback ? (ResultCallback) local
                : binder == null ? null : new ResultCallback.Proxy(binder);
        checkIsActive(packageName, callback);
        reply.writeNoException();
        return true;
    }
}
