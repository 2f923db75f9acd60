/*
 * Binder callback with one argument-less call; INTERFACE_TOKEN names it on both ends of a
 * transaction.
 */
package app.ipc.metric;

import android.os.IInterface;
import android.os.RemoteException;

public interface MetricCallback extends IInterface {

    String INTERFACE_TOKEN = "ru.jalnotro.aplus.ipc.metric.IAPlusMetricCallback";

    void onMetric() throws RemoteException;
}
