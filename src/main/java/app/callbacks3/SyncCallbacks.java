/*
 * Callback pair letting a caller react to dismissal or to a retry request.
 */
package app.callbacks3;

public interface SyncCallbacks {
    void onDismiss();
    void onRetry();
}
