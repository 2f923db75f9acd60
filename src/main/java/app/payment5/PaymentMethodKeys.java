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
            // The four tool types are matched first, whatever d() returns. If c() returns null,
            // the switch throws NullPointerException.
            switch (paymentMethodTool.c()) {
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
                    switch (paymentMethodTool.d()) {
                        case MTS_DENGI_BANK_CARD:
                            value = "mts_dengi";
                            break;
                        case UNKNOWN:
                            // Only the UNKNOWN case takes its key from e().
                            value = paymentMethodTool.e();
                            break;
                        default:
                            value = paymentMethodTool.d().b();
                            break;
                    }
            }
        }
        return value;
    }
}
