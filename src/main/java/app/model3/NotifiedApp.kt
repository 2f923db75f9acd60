/*
 * Identifies an app by package name alone, so instances with the same package are equal and share
 * a hash.
 */
package app.model3

class NotifiedApp(val packageName: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotifiedApp) return false

        if (packageName != other.packageName) return false

        return true
    }

    override fun hashCode(): Int {
        return packageName.hashCode()
    }

    override fun toString(): String {
        return "NotifiedApp(packageName=$packageName)"
    }
}
