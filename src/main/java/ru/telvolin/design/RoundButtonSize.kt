/*
 * Four size steps, each mapped by RoundButton to its own diameter.
 */
package ru.telvolin.design

@Deprecated("Используйте IconButtonSize", ReplaceWith("IconButtonSize", "ru.telvolin.design.IconButtonSize"))
enum class RoundButtonSize {
    SMALL, MEDIUM, LARGE, EXTRA_LARGE
}
