/*
 * Holds one AppData slot in an AtomicReference, null until some caller sets it.
 */
package app.session;

import java.util.concurrent.atomic.AtomicReference;

import questionnaire.AppData;

import org.jetbrains.annotations.NotNull;

public final class ReferenceHolder {

    @NotNull
    public final AtomicReference<AppData> ref = new AtomicReference<>();

}
