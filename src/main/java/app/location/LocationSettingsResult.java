/*
 * Mutable pair of a Status and the LocationSettingsStates reported with it.
 */
package app.location;

import com.huawei.hms.location.LocationSettingsStates;
import com.huawei.hms.support.api.client.Status;

public final class LocationSettingsResult {
    public Status status;
    public LocationSettingsStates locationSettings;
}
