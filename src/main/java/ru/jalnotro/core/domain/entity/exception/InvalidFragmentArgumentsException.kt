/*
 * Exception with one fixed message for invalid fragment arguments.
 */
package ru.jalnotro.core.domain.entity.exception

class InvalidFragmentArgumentsException : JalnoTroException() {
    override val message: String = "Некорректные аргументы"
}
