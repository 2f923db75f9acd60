package ru.telvolin.sso.network;

import java.io.IOException;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.sso.data.IdTokenNotFoundException;
import ru.telvolin.sso.data.ShowConsentFormException;

/** Fetches an auth response for a given launch URL. */
public interface TokenFetcher {
    @NotNull
    String fetch(@NotNull String launchUrl, Map<String, String> filters)
            throws IOException, IdTokenNotFoundException, ShowConsentFormException;
}
