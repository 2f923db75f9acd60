package app.payment5;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdkcore.domain.model.PaymentMethodTool;

public final class PaymentMethodKeys {
    @NotNull
    public static final String toAnalyticsKey(PaymentMethodTool paymentMethodTool) {
        String value;
        if (paymentMethodTool == null) {
            value = "неизвестный тип инструмента";
        } else {
            // The four tool types are matched first, whatever the complex type is. If the card type is null,
            // the switch throws NullPointerException.
            switch (paymentMethodTool.getCardType()) {
                case SBP:
                    value = "sbp";
                    break;
                case GOOGLE_PAY:
                    value = "googlePay";
                    break;
                case SAMSUNG_PAY:
                    value = "samsungPay";
                    break;
                case NEW_CARD:
                    value = "newCard";
                    break;
                default:
                    switch (paymentMethodTool.getComplexType()) {
                        case MTS_DENGI_BANK_CARD:
                            value = "mts_dengi";
                            break;
                        case UNKNOWN:
                            // Only the UNKNOWN case takes its key from complexTypeStr.
                            value = paymentMethodTool.getComplexTypeStr();
                            break;
                        default:
                            value = paymentMethodTool.getComplexType().getType();
                            break;
                    }
            }
        }
        return value;
    }
}
