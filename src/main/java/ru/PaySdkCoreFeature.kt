package ru

/**
 * The payment-scenario info use case that the widget init screen's view model takes; nothing
 * calls a member of it.
 */
interface PaySdkCoreFeature
