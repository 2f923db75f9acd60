/*
 * Maps a non-null URL string to a result not marked NotNull.
 */
package ru.telvolin.sso.usecases;

import org.jetbrains.annotations.NotNull;

public interface UrlResolver {
    String resolve(@NotNull String url);
}
