/*
 * Extends e_2 with queries for whether Ctrl and Shift are held.
 */
package app.input;

import androidx.compose.ui.node.e_2;

public interface KeyInputScope extends e_2 {

   boolean isCtrlPressed();

   boolean isShiftPressed();

}
