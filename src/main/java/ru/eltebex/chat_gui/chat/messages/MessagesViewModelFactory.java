/*
 * Builds a MessagesViewModel on each get() call from a ChatInteractor and a MessagesPresenter. The
 * presenter comes from MessagesPresenterFactory, which constructs a new one per call, so each view
 * model gets its own presenter.
 */
package ru.eltebex.chat_gui.chat.messages;

import binding.BindingFactory;
import binding.BindingSource;
import provision.ValueProvider;

import ru.eltebex.chat_sdk.domain.ChatInteractor;

public final class MessagesViewModelFactory implements BindingFactory {
    public final ValueProvider<ChatInteractor> interactorProvider;
    public final ValueProvider<MessagesPresenter> presenterProvider;

    @SuppressWarnings("unchecked")
    public MessagesViewModelFactory(BindingSource interactorSource, MessagesPresenterFactory messagesPresenterFactory) {
        this.interactorProvider = interactorSource;
        // The raw cast treats the presenter factory as a typed provider; this holds because its
        // get() always returns a MessagesPresenter.
        this.presenterProvider = (ValueProvider<MessagesPresenter>) (ValueProvider) messagesPresenterFactory;
    }

    @Override
    public final Object get() {
        return new MessagesViewModel((ChatInteractor) this.interactorProvider.get(), (MessagesPresenter) this.presenterProvider.get());
    }
}
