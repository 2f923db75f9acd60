package app.input;

import android.view.KeyEvent;

import org.jetbrains.annotations.NotNull;

public final class KeyActionMapper {
   // Action 0 (down) maps to 2, action 1 (up) to 1, anything else to 0
   public static final int toKeyEventType(@NotNull KeyEvent event) {
      int type;
      // Down yields 2 and up yields 1, so the result is never the raw action value itself.
      switch(event.getAction()) {
        case 0:
            type = 2;
            break;
        case 1:
            type = 1;
            break;
         default:
            type = 0;
      }

      return type;
   }
}
