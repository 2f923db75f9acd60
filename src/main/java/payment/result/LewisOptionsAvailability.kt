/*
 * Reports valid only when the session's init options carry Lewis options whose refill options are
 * non-null.
 */
package payment.result

import app.pay.MtsPaySessionState
import app.pay.PaySessionStore

internal class LewisOptionsAvailability (shareDataRepository: MtsPaySessionState) : Checkable {

    private val shareDataRepository: PaySessionStore = shareDataRepository

    override fun isValid() = shareDataRepository.initOptions.lewisOptions?.refillOptions != null
}
