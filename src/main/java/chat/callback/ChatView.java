/*
 * Lets a chat view toggle fullscreen and supply its non-null FrameLayout container.
 */
package chat.callback;

import android.widget.FrameLayout;

import org.jetbrains.annotations.NotNull;

public interface ChatView {

    void setFullscreen(boolean fullscreen);

    @NotNull
    FrameLayout getContainer();
}
