package ru.telvolin.sso.usecases

/** Tells whether a redirect Location is the one the caller waits for (and need not be followed). */
fun interface RedirectLocationFilter {
    operator fun invoke(location: String): Boolean
}
