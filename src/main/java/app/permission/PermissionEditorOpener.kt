/*
 * Checks, through reflection, whether a vendor system property is set and whether an app-op check
 * for this package reports a mode other than allowed. It also launches that vendor's permission
 * editor screen. isSelected answers the check, isExpanded starts the editor intents, and
 * createEditorIntent builds each candidate intent. Each reflective step is wrapped in runCatching,
 * so a failure is logged and gives a false result.
 */
package app.permission

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Binder
import app.contacts.provider.ToggleState
import logging.AppLogger

class PermissionEditorOpener(private val context: Context) : ToggleState {
    override fun isSelected(): Boolean {
        // Reads the property through the hidden SystemProperties.get method. A missing class or
        // method, or a failed cast, yields null, and the method then returns false.
        val miuiVersion = runCatching {
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            val getMethod = systemPropertiesClass.getMethod("get", String::class.java)
            getMethod.invoke(systemPropertiesClass, "ro.miui.ui.version.name") as? String
        }.onFailure {
            AppLogger.logWarning(it, "Unable to read sysprop ro.miui.ui.version.name")
        }.getOrNull()
        if (miuiVersion.isNullOrBlank()) return false

        val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager
        val result = appOpsManager?.let { service ->
            runCatching {
                val checkOp = AppOpsManager::class.java.getDeclaredMethod(
                    "checkOpNoThrow",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java
                )
                // MIUI-specific app op code
                val mode = checkOp.invoke(service, 10021, Binder.getCallingUid(), context.packageName)
                // A mode that is not an Int throws ClassCastException here, which runCatching
                // turns into a failure.
                mode as Int == AppOpsManager.MODE_ALLOWED
            }.onFailure {
                AppLogger.logWarning(it, "Failed to execute checkOp")
            }
        } ?: Result.success(true)

        // True only when the check ran and reported a mode other than MODE_ALLOWED. A missing
        // service, a failed call or an allowed mode each give false.
        return !result.getOrDefault(true)
    }


    override fun isExpanded(): Boolean {
        val intents = listOf(
            createEditorIntent("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity"),
            createEditorIntent("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity"),
            createEditorIntent("com.miui.securitycenter", null),
            createEditorIntent(null, null)
        )
        var startActivityGranted = false
        // Every resolvable intent is started in turn, without stopping at the first success. The
        // result is true if at least one start did not throw.
        for (intent in intents) {
            if (intent.resolveActivity(context.packageManager) != null) {
                val result = runCatching { context.startActivity(intent) }
                startActivityGranted = startActivityGranted || result.isSuccess
                result.onFailure {
                    AppLogger.logError(it, "Failed to request permissions: $intent")
                }
            }
        }
        return startActivityGranted
    }

    fun createEditorIntent(packageName: String?, className: String?): Intent {
        // With both names set, the intent targets an explicit component; a package alone limits
        // resolution to that package; otherwise only the action is matched. NEW_TASK lets the
        // start work from a non-activity context.
        return Intent("miui.intent.action.APP_PERM_EDITOR").apply {
            if (!packageName.isNullOrBlank() && !className.isNullOrBlank()) {
                setClassName(packageName, className)
            } else if (!packageName.isNullOrBlank()) {
                setPackage(packageName)
            }
            putExtra("extra_pkgname", context.packageName)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
