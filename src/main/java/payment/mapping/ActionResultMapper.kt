/*
 * Maps a wallet card action result to a CardBinding, wrapping the masked PAN in CardMask only when
 * a mask is present.
 */
package payment.mapping

import ewallet.card.ActionResultDto
import app.payment3.CardBinding
import app.payment3.CardMask

internal fun ActionResultDto.toActionResult(): CardBinding {
    return CardBinding(
        id,
        name,
        description,
        status,
        mask?.let { CardMask(it.maskedPan) },
        message
    )
}
