/*
 * Creates a new MessagesPresenter on every get() call, passing it the ChatInteractor supplied by
 * the source given at construction.
 */
package ru.eltebex.chat_gui.chat.messages;

import binding.BindingFactory;
import binding.BindingSource;
import provision.ValueProvider;

import ru.eltebex.chat_sdk.domain.ChatInteractor;

public final class MessagesPresenterFactory implements BindingFactory {
    public final ValueProvider<ChatInteractor> interactorProvider;

    public MessagesPresenterFactory(BindingSource interactorSource) {
        // The source is kept as a provider; its value is cast to ChatInteractor only when get()
        // runs.
        this.interactorProvider = interactorSource;
    }

    @Override
    public final Object get() {
        return new MessagesPresenter((ChatInteractor) this.interactorProvider.get());
    }
}
