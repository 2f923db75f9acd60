package ru.jalnotro.main.common.domain.usecase

import androidx.lifecycle.SavedStateHandle
import ru.jalnotro.core.domain.entity.exception.InvalidFragmentArgumentsException

class FragmentArgsHolder<T : Any>(
    private val state: SavedStateHandle,
) {
    /**
     * A missing or null "args" entry throws rather than returning null.
     */
    fun getArguments(): T = state.get<T>("args")
        ?: throw InvalidFragmentArgumentsException()

    /** The arguments as the screen's own type; any other type throws ClassCastException. */
    inline fun <reified R> requireArguments(): R = getArguments() as R

    /** [getArguments], as the view models that take it as their initial data call it. */
    operator fun invoke(): T = getArguments()
}
