/*
 * Builds a new ChatViewModel on each get() call, using a ChatInteractor and an ApiService pulled
 * from the two providers given at construction.
 */
package ru.eltebex.chat_gui.chat;

import binding.BindingFactory;
import provision.ValueProvider;

import ru.eltebex.chat_sdk.domain.ChatInteractor;
import ru.eltebex.common_sdk.api.ApiService;
import ru.eltebex.common_sdk.api.ApiServiceProvider;

public final class ChatViewModelFactory implements BindingFactory {
    public final ValueProvider<ChatInteractor> interactorProvider;
    public final ValueProvider<ApiService> apiServiceProvider;

    @SuppressWarnings("unchecked")
    public ChatViewModelFactory(BindingFactory instance, ApiServiceProvider instance2) {
        this.interactorProvider = instance;
        // The raw-type double cast lets an ApiServiceProvider serve as a
        // ValueProvider<ApiService>; an object of the wrong type would only fail with
        // ClassCastException at the cast in get().
        this.apiServiceProvider = (ValueProvider<ApiService>) (ValueProvider) instance2;
    }

    @Override
    public final Object get() {
        // Both providers are asked again on every call, so sharing of the interactor and service
        // depends on them.
        return new ChatViewModel((ChatInteractor) this.interactorProvider.get(), (ApiService) this.apiServiceProvider.get());
    }
}
