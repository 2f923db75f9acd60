/*
 * Contract for paying simple services. Start and retry calls take the same params, a service
 * identifier, optional phone and card identifiers, and an autopay flag. Setters and getters hold
 * the services list, service name, error and status, and payService returns updated services
 * asynchronously.
 */
package ru.telvolin.paysdk.domain.usecase;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdkcore.domain.model.simple.sevices.PaymentSimpleServices;
import ru.telvolin.paysdkcore.domain.model.simple.sevices.SimpleServiceParams;

public interface SimpleServiceUseCase {
    void startServicePayment(@NotNull SimpleServiceParams params,
                             @NotNull String serviceId,
                             String phone,
                             String cardId,
                             boolean autopay);

    /**
     * Its signature matches startServicePayment exactly, so a retry can pass the same arguments
     * again.
     */
    void retryServicePayment(@NotNull SimpleServiceParams params,
                             @NotNull String serviceId,
                             String phone,
                             String cardId,
                             boolean autopay);

    void clearServiceState();

    void setSimpleServices(@NotNull PaymentSimpleServices services);

    @NotNull
    PaymentSimpleServices getSimpleServices();

    /**
     * The service identifier is unannotated, so callers may pass null.
     */
    boolean isServiceAvailable(String serviceId);

    @NotNull
    String getServiceId();

    @NotNull
    String getServiceName();

    void setServiceError(@NotNull String error);

    void setServiceStatus(@NotNull String status);

    /**
     * paymentId has no annotation, while the parameter map must be non-null.
     */
    @NotNull
    io.reactivex.Single<PaymentSimpleServices> payService(String paymentId, @NotNull Map<String, String> params);
}
