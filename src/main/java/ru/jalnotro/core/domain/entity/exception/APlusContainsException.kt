/*
 * Marker exception with no message or cause, told apart only by its type.
 */
package ru.jalnotro.core.domain.entity.exception

class APlusContainsException : JalnoTroException()
