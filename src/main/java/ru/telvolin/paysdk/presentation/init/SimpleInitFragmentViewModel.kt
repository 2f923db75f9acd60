package ru.telvolin.paysdk.presentation.init

import ru.telvolin.paysdk.presentation.init.model.InitFragmentProgress
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent

/**
 * The init screen's view model as its fragment sees it: the session init's progress, its error
 * (shown on the error view, which [loadingEvent] shows or hides), a preset service's error (a
 * toast) and the end of the init.
 */
internal interface SimpleInitFragmentViewModel {
    val errorEvent: SingleLiveEvent<MTSPayError>
    val presetErrorEvent: SingleLiveEvent<MTSPayError>
    val progressEvent: SingleLiveEvent<InitFragmentProgress>
    val loadingEvent: SingleLiveEvent<Boolean>
    val readyEvent: SingleLiveEvent<Boolean>

    fun initPresetService()

    fun cancelInit()

    fun onScreenShown()
}
