/*
 * Identifies a purchased app by its appId and packageName, with an optional slug and display name.
 * Equality and hashing both go through the nested EssentialBoughtApp, which copies only the two
 * identifying fields. So two instances with the same appId and packageName but different appName
 * are equal and collapse to one entry in a set.
 */
package app.model3

class BoughtApp(
    val appId: String,
    val packageName: String,
    val slug: String? = null,
    val appName: String? = null
) {
    // Equality considers only appId and packageName.
    override fun equals(other: Any?): Boolean {
        // Builds a fresh wrapper for both sides on every call, so slug and appName never take part
        // in the comparison.
        return other is BoughtApp &&
                EssentialBoughtApp(this) == EssentialBoughtApp(other)
    }

    override fun hashCode(): Int {
        return EssentialBoughtApp(this).hashCode()
    }

    override fun toString(): String {
        return "BoughtApp(appId=$appId, packageName=$packageName, slug=$slug, appName=$appName)"
    }

    /**
     * Its field-by-field equals and hashCode define what counts as the same purchase for
     * BoughtApp.
     */
    class EssentialBoughtApp(app: BoughtApp) {
        val appId = app.appId
        val packageName = app.packageName

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EssentialBoughtApp) return false

            if (appId != other.appId) return false
            if (packageName != other.packageName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = appId.hashCode()
            result = 31 * result + packageName.hashCode()
            return result
        }

        override fun toString(): String {
            return "EssentialBoughtApp(appId=$appId, packageName=$packageName)"
        }
    }
}
