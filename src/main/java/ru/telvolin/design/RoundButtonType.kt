/*
 * Four styles, each mapped by RoundButton to a card background colour.
 */
package ru.telvolin.design

@Deprecated("Используйте IconButtonType", ReplaceWith("IconButtonType", "ru.telvolin.design.IconButtonType"))
enum class RoundButtonType {
    PRIMARY, SECONDARY, SECONDARY_INVERTED, GHOST
}
