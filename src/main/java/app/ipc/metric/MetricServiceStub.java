/*
 * Server-side binder entry point for writing a metric. onTransact checks the token, unpacks a
 * name, two longs, a flag and an optional callback binder, and hands them to writeMetric on the
 * MetricBinder subclass. The constructor registers this object under INTERFACE_TOKEN, so
 * in-process callers get it back through queryLocalInterface. Unknown codes go to Binder's default
 * handling.
 */
package app.ipc.metric;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ru.jalnotro.aplus.domain.service.APlusMetricService;

public abstract class MetricServiceStub extends Binder implements IInterface {

    public static final String INTERFACE_TOKEN = "ru.jalnotro.aplus.ipc.metric.IAPlusMetricService";
    private static final int TRANSACTION_writeMetric = IBinder.FIRST_CALL_TRANSACTION + 0;

    public MetricServiceStub() {
        attachInterface(this, INTERFACE_TOKEN);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Every user-defined transaction code must carry this interface's token
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(INTERFACE_TOKEN);
        }
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(INTERFACE_TOKEN);
                return true;
            case TRANSACTION_writeMetric:
                // Fields must be read in the order the caller wrote them (string, long, long, int
                // flag, binder); any other order misreads the parcel.
                String name = data.readString();
                long integer1 = data.readLong();
                long integer2 = data.readLong();
                boolean sendImmediately = data.readInt() != 0;
                MetricCallback callback;
                IBinder callbackBinder = data.readStrongBinder();
                if (callbackBinder == null) {
                    callback = null;
                } else {
                    IInterface localI = callbackBinder.queryLocalInterface(MetricCallback.INTERFACE_TOKEN);
                    // A binder from this process yields the local MetricCallback object directly,
                    // while a remote one is wrapped in a proxy that transacts across processes.
                    callback = localI instanceof MetricCallback ? (MetricCallback) localI : new MetricCallbackProxy(callbackBinder);
                }
                ((APlusMetricService.MetricBinder) this).writeMetric(name, integer1, integer2, sendImmediately, callback);
                reply.writeNoException();
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
