package ru.jalnotro.core.domain.entity.rtk

/**
 * Which RTK screen the store opens on start: the wizard, the collection, or none once complete.
 */
enum class RtkState {
    RTK_WIZARD,
    RTK_COLLECTION,
    RTK_COMPLETE,
}
