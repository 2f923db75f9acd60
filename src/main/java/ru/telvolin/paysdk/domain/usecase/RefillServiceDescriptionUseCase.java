/*
 * Contract that builds description info for a refill service from its identifier and simple
 * service params, both of which must be non-null.
 */
package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdk.presentation.pay.model.RefillServiceDescriptionInfo;
import ru.telvolin.paysdkcore.domain.model.simple.sevices.SimpleServiceParams;

public interface RefillServiceDescriptionUseCase {
    @NotNull
    RefillServiceDescriptionInfo getDescription(@NotNull String serviceId, @NotNull SimpleServiceParams params);
}
