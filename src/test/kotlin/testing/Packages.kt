package testing

import android.content.Context
import android.content.pm.PackageInfo
import org.robolectric.Shadows.shadowOf

/** Installs a package of the given version on the test device. */
fun installPackage(context: Context, packageName: String, versionCode: Long) =
    shadowOf(context.packageManager).installPackage(PackageInfo().apply {
        this.packageName = packageName
        versionName = "v$versionCode"
        longVersionCode = versionCode
    })
