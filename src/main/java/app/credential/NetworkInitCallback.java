/*
 * An empty NetworkKit.Callback subclass that RemoteNetworkCapability.initConfig passes to
 * NetworkKit.init.
 */
package app.credential;

import com.huawei.hms.network.NetworkKit;

public final class NetworkInitCallback extends NetworkKit.Callback {
}
