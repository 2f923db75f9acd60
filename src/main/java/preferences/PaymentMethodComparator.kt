package preferences

/** Whether the system permissions have been asked for once already. */
interface PaymentMethodComparator {
    suspend fun isSystemPermissionsAsked(): Boolean
}
