package app.config

/** How many times the user has entered a number, for the TNPS survey. */
data class NumberEnterState(val count: Int)
