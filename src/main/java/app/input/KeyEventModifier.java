/*
 * Adapts Android KeyEvents to two optional Kotlin handler functions. onPreKeyEvent feeds
 * preKeyEventHandler and onKeyEvent feeds keyEventHandler. Each wraps the event in a fresh
 * KeyEventWrapper and returns the handler's Boolean, or false when that handler is null.
 */
package app.input;

import android.view.KeyEvent;

import androidx.compose.ui.f_2.c_2;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class KeyEventModifier extends c_2 implements KeyInputNode {
   /**
    * Public and mutable, so handlers can be swapped or cleared after construction. Each call reads
    * its field once into a local before the null check.
    */
   public Function1<? super KeyEventWrapper, Boolean> preKeyEventHandler;
   public Function1<? super KeyEventWrapper, Boolean> keyEventHandler;

   public KeyEventModifier(Function1<? super KeyEventWrapper, Boolean> preKeyEventHandler, Function1<? super KeyEventWrapper, Boolean> keyEventHandler) {
      this.preKeyEventHandler = preKeyEventHandler;
      this.keyEventHandler = keyEventHandler;
   }

   @Override
   public final boolean onPreKeyEvent(@NotNull KeyEvent keyEvent) {
      Function1<? super KeyEventWrapper, Boolean> handler = this.preKeyEventHandler;
      return handler != null ? handler.invoke(new KeyEventWrapper(keyEvent)).booleanValue() : false;
   }

   @Override
   public final boolean onKeyEvent(@NotNull KeyEvent keyEvent) {
      Function1<? super KeyEventWrapper, Boolean> handler = this.keyEventHandler;
      return handler != null ? handler.invoke(new KeyEventWrapper(keyEvent)).booleanValue() : false;
   }
}
