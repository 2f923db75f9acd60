package ru.telvolin.sso.data.filters

/**
 * What an [AccountFilter] selects apps by.
 */
interface FilterCriteria {
    /** Signature hash the app must have; null accepts any. */
    val sha256: String?
}

/** Selects the master app by its remembered signature hash, or any app when [sha256] is null. */
class MasterShaFilter(override val sha256: String?) : FilterCriteria
