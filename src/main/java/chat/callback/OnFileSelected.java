package chat.callback;

import org.jetbrains.annotations.NotNull;

import ru.eltebex.chat_sdk.entity.EltebexFile;

public interface OnFileSelected {

    /**
     * Receives the chosen EltebexFile, declared NotNull, for the implementer to attach.
     */
    void attachFile(@NotNull EltebexFile file);
}
