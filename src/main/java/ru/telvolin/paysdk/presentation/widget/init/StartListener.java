/*
 * Single no-argument callback, onStart, used to signal a start event.
 */
package ru.telvolin.paysdk.presentation.widget.init;

public interface StartListener {
    void onStart();
}
