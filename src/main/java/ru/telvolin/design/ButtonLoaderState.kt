/*
 * Two loader states: Button shows the spinner for ENABLED and the text for DISABLED.
 */
package ru.telvolin.design

enum class ButtonLoaderState {
    DISABLED, ENABLED
}
