/*
 * A static factory that returns a fresh, empty PreapprovalDetails.Builder on each call, for
 * building install pre-approval details.
 */
package ru.jalnotro.product.domain.usecase;

import android.content.pm.PackageInstaller;

public final class PreapprovalDetailsBuilderFactory {

    public static PackageInstaller.PreapprovalDetails.Builder createBuilder() {
        return new PackageInstaller.PreapprovalDetails.Builder();
    }
}
