package ru.jalnotro.main.common.domain.usecase

/** A screen's arguments as its view model reads them: the holder over its saved "args". */
typealias GetInitialDataUseCase<T> = FragmentArgsHolder<T>
