package ru.jalnotro.core.entity

/** Catalog section; [value] is the type name the store API uses. */
enum class CatalogType(val value: String) {
    Applications("application"),
    Games("game");

    companion object {
        /** An unknown type name falls back to [Applications]. */
        fun fromValue(value: String?): CatalogType =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: Applications
    }
}
