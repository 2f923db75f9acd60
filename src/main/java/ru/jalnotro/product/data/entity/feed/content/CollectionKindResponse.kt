package ru.jalnotro.product.data.entity.feed.content

/**
 * The kind of an apps collection as the API sends it. No caller tells kinds apart, so no kind is
 * named here and Gson reads every kind as null.
 */
enum class CollectionKindResponse
