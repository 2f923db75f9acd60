package init

import ru.telvolin.paysdk.presentation.init.model.InitFragmentProgressType

/**
 * Describes states of the Init Fragment.
 */
class InitState(

    /**
     * Defines the visibility of the Init Fragment.
     */
    val visible: Boolean,

    /**
     * Defines the progress type of the Init Fragment.
     */
    val progressType: InitFragmentProgressType
)
