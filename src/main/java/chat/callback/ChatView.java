package chat.callback;

import android.widget.FrameLayout;

import org.jetbrains.annotations.NotNull;

public interface ChatView {

    void setVisible(boolean visible);

    @NotNull
    FrameLayout getContainer();
}
