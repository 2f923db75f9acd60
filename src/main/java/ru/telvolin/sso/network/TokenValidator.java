package ru.telvolin.sso.network;

import ru.telvolin.sso.data.ValidatorResult;

/** Validates an ID-token, returning the validation result. */
public interface TokenValidator {
    ValidatorResult validateUrl(String url);
}
