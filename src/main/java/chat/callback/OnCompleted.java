/*
 * Single no-argument callback that signals completion and returns nothing.
 */
package chat.callback;

public interface OnCompleted {

    void complete();
}
