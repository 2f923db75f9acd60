/*
 * Contract converting refill service options into a string map of request parameters.
 */
package ru.telvolin.paysdk.domain.usecase;

import java.util.Map;

import ru.telvolin.paysdk.contracts.MTSPayRefillServiceOptions;

public interface RefillOptionsMapper {
    Map<String, String> toParams(MTSPayRefillServiceOptions options);
}
