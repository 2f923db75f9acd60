package device.fingerprint

/** Null checks of required constructor arguments, given as value-name pairs. */
object ParamChecks {
    @JvmStatic
    fun requireAllNotNull(vararg valuesAndNames: Any?) {
        for (i in valuesAndNames.indices step 2) {
            if (valuesAndNames[i] == null) {
                throw NullPointerException("Parameter specified as non-null is null: ${valuesAndNames[i + 1]}")
            }
        }
    }
}
