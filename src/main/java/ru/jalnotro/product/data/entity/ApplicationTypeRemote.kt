package ru.jalnotro.product.data.entity

/** Application type as the store API names it in JSON and in query parameters. */
enum class ApplicationTypeRemote {
    Application,
    Game;

    fun toRemoteValue(): String = name
}
