package ru.jalnotro.views.utils.extensions

/** How a view is hidden: removed from layout (GONE) or kept in it (INVISIBLE). */
enum class ViewHidingMode { GONE, INVISIBLE }
