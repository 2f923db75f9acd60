/*
 * Pairs a download URL with a file name, and two instances are equal when both fields match.
 */
package app.download

class DownloadFile(
    val url: String,
    val name: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadFile) return false
        if (url != other.url) return false
        if (name != other.name) return false
        return true
    }

    /**
     * Combines url and name with the factor 31, matching the fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "DownloadFile(url=$url, name=$name)"
    }

}
