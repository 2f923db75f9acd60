package app.autopayment

import ru.telvolin.paysdk.presentation.autopayment.model.AutoPaymentTextType
import ru.telvolin.paysdk.presentation.autopayment.model.ServiceType
import ru.telvolin.paysdkcore.domain.model.PaymentMethodTool

/** What the auto-payment screen's title tells: the service, its phone or bill, the payment tool and the text variant. */
internal class AutoPaymentInfo(
    val serviceType: ServiceType,
    val serviceName: String,
    val payDetails: String,
    val paymentTool: PaymentMethodTool,
    val textType: AutoPaymentTextType,
)
