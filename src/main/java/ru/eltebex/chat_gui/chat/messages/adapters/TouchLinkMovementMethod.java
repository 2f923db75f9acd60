/*
 * Link movement method, shared through INSTANCE, that ignores the initial touch-down and passes
 * every other touch event to the standard link handling.
 */
package ru.eltebex.chat_gui.chat.messages.adapters;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

public final class TouchLinkMovementMethod extends LinkMovementMethod {
    @NotNull
    public static final TouchLinkMovementMethod INSTANCE = new TouchLinkMovementMethod();

    @Override
    public final boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        Integer action = motionEvent != null ? Integer.valueOf(motionEvent.getAction()) : null;
        // Action 0 is MotionEvent.ACTION_DOWN, reported as unhandled by returning false; a null
        // event gives a null action and goes to the superclass.
        return (action == null || action.intValue() != 0) ? super.onTouchEvent(textView, spannable, motionEvent) : false;
    }
}
