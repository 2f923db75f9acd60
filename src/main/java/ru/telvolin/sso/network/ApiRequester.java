package ru.telvolin.sso.network;

import java.io.IOException;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.sso.data.IdTokenNotFoundException;
import ru.telvolin.sso.data.UnauthorizedException;
import ru.telvolin.sso.usecases.RedirectLocationFilter;

/** Requests [url] and follows its redirects until [stopCondition] accepts a Location, which it returns. */
public interface ApiRequester {
    /**
     * A missing ID-token and unauthorized outcomes are thrown as checked
     * exceptions, not returned.
     */
    @NotNull
    String request(@NotNull String url, @NotNull Map<String, String> headers, @NotNull RedirectLocationFilter stopCondition)
            throws IOException, IdTokenNotFoundException, UnauthorizedException;
}
