/*
 * A static helper that puts an icon bitmap on the given PreapprovalDetails builder, changing that
 * builder in place.
 */
package ru.jalnotro.product.domain.usecase;

import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;

public final class PreapprovalIconSetter {

    public static void setIcon(PackageInstaller.PreapprovalDetails.Builder builder, Bitmap icon) {
        builder.setIcon(icon);
    }
}
