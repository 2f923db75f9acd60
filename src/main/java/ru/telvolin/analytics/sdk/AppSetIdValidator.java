package ru.telvolin.analytics.sdk;

import java.util.UUID;

import kotlin.Result;
import kotlin.ResultKt;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.analytics.sdk.logger.Logger;

/**
 * Stateless holder: the shared instance exists, but validation is a static method and reads no
 * fields.
 */
public final class AppSetIdValidator {

    @NotNull
    public static final AppSetIdValidator instance = new AppSetIdValidator();

    public static final UUID zeroUuid = UUID.fromString("00000000-0000-0000-0000-000000000000");

    // Keeps the id only if it parses as a UUID greater than the all-zero UUID.
    public static String validateAppSetId(String originalAppSetId) {
        // A null id passes through as null and is not logged.
        if (originalAppSetId == null) {
            return null;
        }
        Object validationResult;
        try {
            // Every UUID other than the all-zero one ranks above zero when its bits are read
            // unsigned, so only the all-zero id is dropped.
            validationResult = (Boolean) (
                !UUID.fromString(originalAppSetId).equals(zeroUuid)
            );
        } catch (Throwable throwable) {
            validationResult = ResultKt.createFailure(throwable);
        }
        // Only a parse failure is logged; a well-formed id at or below zero is dropped silently.
        if (validationResult instanceof Result.Failure) {
            Logger.v("AUTO_DATA", "Original AppSetID has invalid format:" + originalAppSetId);
        }
        Boolean fallback = Boolean.FALSE;
        return !((Boolean) (validationResult instanceof Result.Failure ? fallback : validationResult)).booleanValue()
            ? null : originalAppSetId;
    }
}
