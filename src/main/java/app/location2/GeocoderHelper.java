/*
 * Requests up to three addresses for a coordinate; the results arrive asynchronously through the
 * listener.
 */
package app.location2;

import android.location.Geocoder;


public final class GeocoderHelper {
    public static void reverseGeocode(Geocoder geocoder, double lat, double lon, Geocoder.GeocodeListener cb) {
        geocoder.getFromLocation(lat, lon, 3, cb);
    }
}
