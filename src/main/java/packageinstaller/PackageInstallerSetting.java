/*
 * Immutable value object that pairs a supported Android SDK level with an error timeout. Two
 * instances are equal exactly when both fields match, and hashCode and toString use the same two
 * fields.
 */
package packageinstaller;

import org.jetbrains.annotations.NotNull;

public final class PackageInstallerSetting {
    public final int errorTimeOut;
    public final int supportAndroidSdkLevel;

    public PackageInstallerSetting(int supportAndroidSdkLevel, int errorTimeOut) {
        this.supportAndroidSdkLevel = supportAndroidSdkLevel;
        this.errorTimeOut = errorTimeOut;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PackageInstallerSetting)) {
            return false;
        }
        PackageInstallerSetting packageInstallerSetting = (PackageInstallerSetting) obj;
        return this.supportAndroidSdkLevel == packageInstallerSetting.supportAndroidSdkLevel && this.errorTimeOut == packageInstallerSetting.errorTimeOut;
    }

    public int hashCode() {
        // Example: SDK level 21 and timeout 5 give 21 * 31 + 5 = 656, so a different field order
        // gives a different hash.
        return (this.supportAndroidSdkLevel * 31) + this.errorTimeOut;
    }

    @NotNull
    public String toString() {
        // Output looks like PackageInstallerSetting(supportAndroidSdkLevel=21, errorTimeOut=5).
        return new StringBuilder("PackageInstallerSetting(supportAndroidSdkLevel=")
                .append(this.supportAndroidSdkLevel).append(", errorTimeOut=").append(this.errorTimeOut).append(")").toString();
    }
}
