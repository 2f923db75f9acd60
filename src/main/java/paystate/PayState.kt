package paystate

import ru.jalnotro.views.presentation.entity.WarningContent

/** The pay screen's state: the warning shown in place of the flow (if any) and the loading flag. */
data class PayState(
    val error: WarningContent? = null,
    val isLoading: Boolean = false,
)
