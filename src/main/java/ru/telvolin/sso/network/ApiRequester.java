package ru.telvolin.sso.network;

import java.io.IOException;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.sso.data.IdTokenNotFoundException;
import ru.telvolin.sso.data.UnauthorizedException;
import ru.telvolin.sso.usecases.RedirectLocationFilter;

/** Performs a request to [redirectUrl] and returns the extracted result. */
public interface ApiRequester {
    /**
     * authToken is a raw Map; a missing ID-token and unauthorized outcomes are thrown as checked
     * exceptions, not returned.
     */
    @NotNull
    String request(@NotNull String redirectUrl, @NotNull Map authToken, @NotNull RedirectLocationFilter redirectKey)
            throws IOException, IdTokenNotFoundException, UnauthorizedException;
}
