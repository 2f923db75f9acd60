/*
 * A static helper that switches on the update-ownership request in PackageInstaller session
 * params, changing the params object in place.
 */
package ru.jalnotro.product.domain.manager;

import android.content.pm.PackageInstaller;

public final class SessionParamsOwnershipSetter {

    public static void applyUpdateOwnership(PackageInstaller.SessionParams params) {
        params.setRequestUpdateOwnership(true);
    }
}
