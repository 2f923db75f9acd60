package payment.mapping

import actiondto.ActionResultDto
import app.payment3.CardBinding
import app.payment3.CardMask

/**
 * A missing mask stays null; of the mask only the masked PAN is carried over.
 */
internal fun ActionResultDto.toActionResult(): CardBinding {
    return CardBinding(
        id = id,
        name = name,
        description = description,
        status = status,
        mask = mask?.let { CardMask(maskedCard = it.maskedPan) },
        message = message
    )
}
