/*
 * Contract for a per-session holder of payment state: init and widget options, internal options,
 * shared data, payer data, flow data and the last error, plus a session id and a reset.
 */
package app.pay;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdk.contracts.MTSPayInitOptions;
import ru.telvolin.paysdk.contracts.MTSPayMiniWidgetInitOptions;
import ru.telvolin.paysdk.contracts.MTSPayRefillServiceOptions;
import ru.telvolin.paysdk.presentation.model.internal.InternalInitOptions;
import ru.telvolin.paysdk.presentation.model.internal.SharedData;
import ru.telvolin.paysdk.presentation.model.internal.screens.PaymentToolsFlowData;
import ru.telvolin.paysdkcore.data.contracts.MTSPayError;
import ru.telvolin.paysdkcore.domain.model.profile.PayerData;

public interface PaySessionStore {
    MTSPayError getError();

    @NotNull
    MTSPayInitOptions getInitOptions();

    @NotNull
    InternalInitOptions getInternalInitOptions();

    @NotNull
    MTSPayMiniWidgetInitOptions getMiniWidgetInitOptions();

    PayerData getPayerData();

    PaymentToolsFlowData getPaymentToolsFlowData();

    @NotNull
    SharedData getSharedData();

    @NotNull
    String getSessionId();

    void reset();

    void setError(@NotNull MTSPayError value);

    void setPaymentToolsFlowData(PaymentToolsFlowData value);

    void setSharedData(@NotNull SharedData sharedData);

    void setInitOptions(@NotNull MTSPayInitOptions initOptions);

    void setInternalInitOptions(@NotNull InternalInitOptions internalInitOptions);

    void setMiniWidgetInitOptions(@NotNull MTSPayMiniWidgetInitOptions miniWidgetInitOptions);

    /**
     * Refill options have a setter but no matching getter in this contract.
     */
    void setRefillOptions(@NotNull MTSPayRefillServiceOptions options);
}
