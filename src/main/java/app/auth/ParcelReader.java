/*
 * Reads one AuthData parcelable from a Parcel with the caller's class loader and returns it as
 * Object.
 */
package app.auth;

import android.os.Parcel;

import ru.jalnotro.auth.ipc.entity.AuthData;

public final class ParcelReader {
    public static Object readAuthData(Parcel in, ClassLoader loader) {
        return in.readParcelable(loader, AuthData.class);
    }
}
