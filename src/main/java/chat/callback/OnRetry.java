/*
 * Single no-argument callback whose only method, retry, carries no data and returns nothing.
 */
package chat.callback;

public interface OnRetry {

    void retry();
}
