package ru.jalnotro.product.domain.usecase

/**
 * Free bytes on the data partition, as StorageUtils measures them.
 */
class GetFreeSpaceUseCase {
    fun getFreeSpace(): Long = StorageUtils.getAvailableStorageBytes()
}
