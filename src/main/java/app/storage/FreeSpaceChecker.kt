/*
 * Decides whether an item of a given size fits in the free space that GetFreeSpaceUseCase reports.
 */
package app.storage

import ru.jalnotro.product.domain.usecase.GetFreeSpaceUseCase

class FreeSpaceChecker(
    val getFreeSpaceUseCase: GetFreeSpaceUseCase
) {

    fun hasEnoughFreeSpace(size: Long): Boolean {
        val MB = (1024 * 1024).toLong()
        val GB = 1024 * MB

        val freeSpace = getFreeSpaceUseCase.getFreeSpace()
        // At least GB of headroom must remain after the item. With 5 GB free, a 4 GB size fails
        // and a 3.9 GB size passes, and a negative size fails.
        return size >= 0 && size + GB < freeSpace
    }

}
