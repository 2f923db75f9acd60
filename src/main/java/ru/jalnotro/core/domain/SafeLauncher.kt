package ru.jalnotro.core.domain

/** The name most use cases give to [SafeRunner]. */
typealias SafeLauncher = SafeRunner
