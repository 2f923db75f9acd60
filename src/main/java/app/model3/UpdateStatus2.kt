/*
 * Describes the app's update state: either UpToDate, or an update that is Critical or Regular.
 * Both update kinds share their version fields through the sealed UpdateInfo, so callers can read
 * versionCode or updateLink without checking which kind they hold. Because the hierarchy is
 * sealed, a when over it can be exhaustive.
 */
package app.model3

sealed interface UpdateStatus2 {
    sealed class UpdateInfo(
        open val versionName: String,
        open val versionCode: Long,
        open val updateLink: String?,
        open val notifiedUpdateVersion: Long?,
        open val notifiedInstallVersion: Long?
    ) : UpdateStatus2 {
        /**
         * The generated equals also checks the class, so a Critical and a Regular built from
         * identical values are not equal.
         */
        data class Critical(
            override val versionName: String ,
            override val versionCode: Long ,
            override val updateLink: String? ,
            override val notifiedUpdateVersion: Long? ,
            override val notifiedInstallVersion: Long?
        ) : UpdateInfo(versionName, versionCode, updateLink, notifiedUpdateVersion, notifiedInstallVersion)

        data class Regular(
            override val versionName: String ,
            override val versionCode: Long ,
            override val updateLink: String? ,
            override val notifiedUpdateVersion: Long? ,
            override val notifiedInstallVersion: Long?
        ) : UpdateInfo(versionName, versionCode, updateLink, notifiedUpdateVersion, notifiedInstallVersion)
    }

    /**
     * As a plain object it is a single instance and compares by identity.
     */
    object UpToDate : UpdateStatus2
}
