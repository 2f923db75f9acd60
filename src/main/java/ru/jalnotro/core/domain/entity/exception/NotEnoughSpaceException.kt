/*
 * Not-enough-space error whose message shows the needed and available bytes, for example 500 and
 * 200; a size left out prints as -1.
 */
package ru.jalnotro.core.domain.entity.exception

data class NotEnoughSpaceException(
    private val needBytes: Long = -1L,
    private val haveBytes: Long = -1L,
    override val cause: Throwable? = null
) : JalnoTroException(message = "Не достаточно места на устройстве. Нужно $needBytes есть $haveBytes")
