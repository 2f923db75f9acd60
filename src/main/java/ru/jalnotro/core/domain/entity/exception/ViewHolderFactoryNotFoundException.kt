/*
 * Raised when no view holder factory matches an id; the message includes that id.
 */
package ru.jalnotro.core.domain.entity.exception

class ViewHolderFactoryNotFoundException(private val id: Int) : JalnoTroException() {
    override val message: String = "View holder factory не найден для id=$id"
}
