package packageinstaller;

import org.jetbrains.annotations.NotNull;

/**
 * Each setting is wrapped in JalnoTroSettingsContent rather than given as a plain value.
 */
public interface PackageInstallerSettings {
    @NotNull
    JalnoTroSettingsContent<Boolean> isAndroidSdkSupported();

    @NotNull
    JalnoTroSettingsContent<Boolean> isInstallerEnabled();

    @NotNull
    JalnoTroSettingsContent<Integer> getErrorTimeout();
}
