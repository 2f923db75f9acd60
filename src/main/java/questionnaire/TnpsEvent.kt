/*
 * Wraps a map of event params with a fixed id; equality and hashing use both.
 */
package questionnaire

class TnpsEvent(val params: Map<String, Any>) {
    /**
     * Every instance shares this id, so two events are equal exactly when their params maps are
     * equal.
     */
    val id = "event_a8f5c035-920e-48c2-9285-02aba4a25e67"

    override fun toString(): String {
        return "TnpsEvent(id=$id, params=$params)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TnpsEvent) return false
        if (id != other.id) return false
        if (params != other.params) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + params.hashCode()
        return result
    }

}
