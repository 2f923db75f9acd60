/*
 * Single no-argument callback that signals a cancellation and returns nothing.
 */
package chat.callback;

public interface OnCancel {

    void cancel();
}
