package ru.telvolin.sso.webfromapp.data;

import org.jetbrains.annotations.NotNull;

/**
 * Both calls return a non-null untyped result that callers must cast.
 */
@SuppressWarnings("unused")
public interface WebAppBridge {

    @NotNull
    Object fetch(@NotNull String uri);

    @NotNull
    Object fetchWithParams(@NotNull String uri, @NotNull String params, @NotNull String context);
}
