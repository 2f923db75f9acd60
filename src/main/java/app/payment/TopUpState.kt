/*
 * Either no top-up, through a shared Empty instance, or a top-up amount with a card title.
 */
package app.payment

import java.math.BigDecimal

sealed class TopUpState {

    class Empty : TopUpState() {
        companion object {
            val instance: Empty = Empty()
        }
    }

    class TopUp(
        val topUpAmount: BigDecimal,
        val titleCard: String
    ) : TopUpState()
}
