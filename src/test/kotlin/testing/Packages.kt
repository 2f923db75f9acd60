package testing

import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowPackageInstaller
import org.robolectric.util.ReflectionHelpers
import start.Program

/** Installs a package of the given version on the test device. */
fun installPackage(context: Context, packageName: String, versionCode: Long, versionName: String = "v$versionCode") =
    shadowOf(context.packageManager).installPackage(PackageInfo().apply {
        this.packageName = packageName
        this.versionName = versionName
        longVersionCode = versionCode
    })

/**
 * Robolectric's package installer session, which drops what is written to it and reports a bare
 * success on commit, with the system's part of a commit: it keeps the apks written to it, and its
 * commit hands them to the host's installer ([Program.commit]). Use with
 * `@Config(shadows = [InstallingSessions::class])`.
 */
@Implements(PackageInstaller.Session::class)
class InstallingSessions : ShadowPackageInstaller.ShadowSession() {
    private val apks = ArrayList<ByteArrayOutputStream>()

    @Implementation
    override fun openWrite(name: String, offsetBytes: Long, lengthBytes: Long): OutputStream =
        ByteArrayOutputStream().also { apks += it }

    @Implementation
    override fun commit(statusReceiver: IntentSender) =
        Program.commit(ReflectionHelpers.getField(this, "sessionId"), apks.map { it.toByteArray() }, statusReceiver)
}
