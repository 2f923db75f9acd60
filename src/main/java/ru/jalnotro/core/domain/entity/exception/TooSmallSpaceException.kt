/*
 * Low-space error whose message shows the needed and available bytes; a size left out prints as
 * -1.
 */
package ru.jalnotro.core.domain.entity.exception

data class TooSmallSpaceException(
    private val needBytes: Long = -1L,
    private val haveBytes: Long = -1L,
    override val cause: Throwable? = null
) : JalnoTroException(message = "На устройстве мало места. Нужно $needBytes есть $haveBytes")
