package scan.card

import androidx.media3.exoplayer.x0_2
import base.BaseViewModel
import app.listeners.StringPairCallback
import ru.telvolin.paysdk.domain.usecase.a_2

/**
 * Implements EventListener so the fragment can hold it through that interface.
 */
internal class ScanCardViewModel(
    scanCardFragmentUseCase: StringPairCallback,
    analyticsUseCase: a_2
) : BaseViewModel(), EventListener {

    override fun onEvent() {
        x0_2.a()
    }
}
