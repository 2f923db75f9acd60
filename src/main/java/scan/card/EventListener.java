/*
 * Callback with one method that takes no arguments and returns nothing.
 */
package scan.card;

public interface EventListener {
    void onEvent();
}
