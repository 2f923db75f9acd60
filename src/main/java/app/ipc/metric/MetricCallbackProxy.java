/*
 * Client-side proxy that turns onMetric into a binder transaction on the wrapped remote object,
 * waits for the reply, and rethrows any exception the reply carries.
 */
package app.ipc.metric;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MetricCallbackProxy implements MetricCallback {

    public final IBinder remote;

    public MetricCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final void onMetric() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(MetricCallback.INTERFACE_TOKEN);
            // An int 0 follows the token, and the receiving side must read the fields in this same
            // order.
            data.writeInt(0);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 0, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
