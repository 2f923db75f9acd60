/*
 * Serializable wrapper of a theme parameter string, with three shared predefined instances;
 * equality is by reference.
 */
package ru.telvolin.sso.data

import java.io.Serializable

class FormTheme(val parameter: String) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1

        val LIGHT = FormTheme("")
        val DARK = FormTheme("dark")
        val CUSTOM = FormTheme("custom")
    }
}
