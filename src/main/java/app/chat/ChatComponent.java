/*
 * Builds a chat object graph from a Context and a settings object. One ProviderFactory created
 * from settings becomes apiClient and is shared by g_2, h_2 (messages) and the b_2 presenter, so
 * it must be assigned before any of them is built. A second ProviderFactory created from the
 * Context is used only to build the common_sdk g_2 that is passed to that presenter.
 */
package app.chat;

import android.content.Context;

import app.rx.ProviderFactory;
import ru.eltebex.chat_gui.chat.messages.g_2;
import ru.eltebex.chat_gui.chat.messages.h_2;

public final class ChatComponent {
    public final ru.eltebex.chat_sdk.domain.b_2 settings;
    public h_2 messages;
    public ru.eltebex.chat_gui.chat.b_2 chatPresenter;
    public ProviderFactory apiClient;

    public ChatComponent(Context context, ru.eltebex.chat_sdk.domain.b_2 settings) {
        this.settings = settings;

        this.apiClient =
                ProviderFactory.create(settings);
        g_2 messagesPresenterFactory
                = new g_2(this.apiClient);

        this.messages = new h_2(apiClient, messagesPresenterFactory);

        ProviderFactory contextRef = ProviderFactory.create(context);

        ru.eltebex.common_sdk.api.g_2 apiProvider = new ru.eltebex.common_sdk.api.g_2(contextRef);
        this.chatPresenter = new ru.eltebex.chat_gui.chat.b_2(this.apiClient, apiProvider);

    }

}
