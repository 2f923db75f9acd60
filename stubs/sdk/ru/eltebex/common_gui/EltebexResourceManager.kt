// Stand-in for the Eltebex support chat SDK's UI (ru.eltebex.common_gui), which Maven Central does
// not serve: the app's replacements for the chat's styles, by style resource id.
package ru.eltebex.common_gui

object EltebexResourceManager {
    val styleReplacements: MutableMap<Int, Int> = HashMap()
}
