package app.providers

/** Something that carries an Android context for code that must not depend on its concrete type. */
interface ContextProvider
