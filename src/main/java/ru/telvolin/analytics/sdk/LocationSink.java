/*
 * Contract for storing a position, given either as boxed coordinates that may be null or as an
 * Android Location, through suspending calls, and for reading back an address.
 */
package ru.telvolin.analytics.sdk;

import android.location.Location;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface LocationSink {
    Object saveCoordinates(Double latitude, Double longitude, @NotNull Continuation<? super Unit> continuation);

    Object saveLocation(Location location, @NotNull Continuation<? super Unit> continuation);

    AddressWrapper getAddress();
}
