package usecases

interface UpdateCountCopyDmc {
    /** Counts one more copy of a promo coupon code. */
    suspend fun updateCount()
}
