package ru.telvolin.paysdk.presentation.init.model

/**
 * Типы прогрес бара, отображаемого во время работы экрана инициализации
 */
enum class InitFragmentProgressType {

    /**
     * Прогресс бар авторизации
     */
    AUTH,

    /**
     * Прогресс бар загрузки сессии
     */
    LOAD_SESSION
}
