/*
 * A static helper that sets PackageInstaller session params to USER_ACTION_NOT_REQUIRED, so the
 * session asks not to require a user confirmation step.
 */
package ru.jalnotro.product.domain.manager;

import android.content.pm.PackageInstaller;

public final class SessionParamsUserActionSetter {

    public static void applyUserActionNotRequired(PackageInstaller.SessionParams params) {
        params.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED);
    }
}
