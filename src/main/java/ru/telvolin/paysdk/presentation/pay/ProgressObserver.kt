package ru.telvolin.paysdk.presentation.pay

import ru.telvolin.paysdkuikit.ext.setVisible

/**
 * Вотчер, который переключает индикацию процесса загрузки и контент планируемой к оплате покупки
 * */
internal class ProgressObserver(private val fragment: PayFragment) : Function1<Boolean, Unit> {

    /**
     * The progress bar and the tool container are always opposite: one is visible and the other
     * hidden.
     */
    override fun invoke(show: Boolean) {
        setVisible(fragment.progressBar, show)
        setVisible(fragment.toolContainer, !show)
    }
}
