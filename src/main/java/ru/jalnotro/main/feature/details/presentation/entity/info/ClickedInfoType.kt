package ru.jalnotro.main.feature.details.presentation.entity.info

/** What a tap on an info or contact row opens. */
sealed interface ClickedInfoType {
    data class Link(val url: String) : ClickedInfoType
    data class Email(val email: String) : ClickedInfoType
    data class Developer(val id: String, val name: String?) : ClickedInfoType
}
