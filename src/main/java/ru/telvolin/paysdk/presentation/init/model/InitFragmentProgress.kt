package ru.telvolin.paysdk.presentation.init.model

/**
 * Whether the init screen's progress of [progressType] is shown.
 */
data class InitFragmentProgress(val visible: Boolean, val progressType: InitFragmentProgressType)
