package ru.telvolin.analytics.sdk

internal object JsonUtils {

    /**
     * Invoke given methods when [ArrayList] is not empty
     */
    suspend fun <T> invokeIfNotEmpty(
        list: ArrayList<T>,
        function: suspend (ArrayList<T>) -> Unit,
    ) {
        if (list.isNotEmpty()) {
            function.invoke(list)
        }
    }

    /**
     * Recursively serialises a value into a JSON-like string.
     *
     * Lists and maps are serialised element by element, numbers and booleans
     * as they are, and any other value (null included) as a quoted string.
     */
    fun toJson(o: Any?): String {
        try {
            // Example: mapOf("a" to 1, "b" to listOf(true, "x")) gives {"a":1, "b":[true, "x"]},
            // since joinToString separates items with ", ".
            return when (o) {
                is String  -> "\"${escape(o)}\""
                is Number, is Boolean -> o.toString()
                is Map<*, *> -> o.entries.joinToString(
                    prefix = "{",
                    postfix = "}",
                ) { "\"${escape(it.key.toString())}\":${toJson(it.value)}" }
                is List<*> -> o.map { toJson(it) }.joinToString(prefix = "[", postfix = "]")
                else       -> "\"${escape(o.toString())}\""
            }
        } catch (exception: Throwable) {
            // Any failure while serialising returns this text instead of throwing to the caller.
            return "$o not convert to String"
        }
    }

    private fun escape(s: String): String {
        val sb = StringBuilder()
        for (c in s) {
            when (c) {
                '"' -> sb.append("\\\"")
                '\\' -> sb.append("\\\\")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '\t' -> sb.append("\\t")
                else -> if (c < ' ') sb.append("\\u%04x".format(c.code)) else sb.append(c)
            }
        }
        return sb.toString()
    }
}
