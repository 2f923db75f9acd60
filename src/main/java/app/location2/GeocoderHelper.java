package app.location2;

import android.location.Geocoder;

import ru.telvolin.analytics.sdk.g4_2;

public final class GeocoderHelper {
    /**
     * Asks for at most three addresses. The result is delivered through cb, not returned.
     */
    public static void reverseGeocode(Geocoder geocoder, double lat, double lon, g4_2 cb) {
        geocoder.getFromLocation(lat, lon, 3, cb);
    }
}
