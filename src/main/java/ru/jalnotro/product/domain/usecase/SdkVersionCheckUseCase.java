/*
 * Compares the device API level with a required minimum and returns Incompatible, carrying that
 * minimum, or the shared Compatible instance.
 */
package ru.jalnotro.product.domain.usecase;

import android.os.Build;

import app.model4.ApiLevelCheckResult;
import usecase.CheckCompatibilityUseCase;

public final class SdkVersionCheckUseCase implements CheckCompatibilityUseCase {
    @Override
    public final ApiLevelCheckResult check(int minApiLevel) {
        // An equal level is compatible; for example, SDK 33 against a minimum of 33.
        return Build.VERSION.SDK_INT < minApiLevel
                ? new ApiLevelCheckResult.Incompatible(minApiLevel)
                : ApiLevelCheckResult.Compatible.INSTANCE;
    }
}
