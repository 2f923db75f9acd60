/*
 * Declares two boolean-returning key-event callbacks, onPreKeyEvent and onKeyEvent, extending e_2.
 */
package app.input;

import android.view.KeyEvent;

import androidx.compose.ui.node.e_2;

import org.jetbrains.annotations.NotNull;

public interface KeyInputNode extends e_2 {
   boolean onPreKeyEvent(@NotNull KeyEvent event);

   boolean onKeyEvent(@NotNull KeyEvent event);
}
