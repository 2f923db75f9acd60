/*
 * Connects AuthManager to the remote auth service. On connect it stores the service interface and
 * clears the binding flag, then either registers the manager's callback, if an auth request was
 * waiting, or fetches a token. On disconnect it clears the flag and drops the interface. All of
 * this state lives on the manager.
 */
package ru.jalnotro.network.data.auth;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import ru.jalnotro.auth.ipc.IAuthService;

public final class AuthServiceConnection implements ServiceConnection {
    public final AuthManager manager;

    public AuthServiceConnection(AuthManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        try {
            this.manager.authService = IAuthService.Stub.asInterface(service);
            this.manager.binding = false;
            if (this.manager.authRequested) {
                // The request is cleared before registering, so it counts as used even if
                // registerCallback throws.
                this.manager.authRequested = false;
                IAuthService s = this.manager.authService;
                if (s != null) {
                    s.registerCallback("ru.jalnotro", this.manager.authCallback);
                }
            } else {
                this.manager.fetchToken();
            }
        } catch (Throwable thrown) {
            // Any throwable from these calls, checked ones included, propagates unchanged instead
            // of being wrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.manager.binding = false;
        this.manager.authService = null;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
