package ru.dortavo.mtsquestionnaire.api.model

/** The colour theme the TNPS questionnaires are shown in. */
enum class TnpsTheme { LIGHT, DARK }
