/*
 * Builds a one-entry parameter map from refill options, keyed bill or phone, and returns null when
 * neither value is present.
 */
package ru.telvolin.paysdk.domain.usecase;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import ru.telvolin.paysdk.contracts.MTSPayRefillServiceOptions;

public final class RefillOptionsMapperImpl implements RefillOptionsMapper {
    @Override
    public final Map<String, String> toParams(MTSPayRefillServiceOptions options) {
        // Stays null when options are null or hold neither a bill nor a phone.
        Map<String, String> params = null;
        if (options != null) {
            String bill = options.getBill();
            if (bill != null) {
                // The map comes from Kotlin mapOf and is read-only. Example: a bill with a null
                // phone yields a map holding only the bill entry.
                params = MapsKt.mapOf(TuplesKt.to("bill", bill));
            }
            // a phone, when present, replaces the bill parameter
            String phone = options.getPhone();
            if (phone != null) {
                params = MapsKt.mapOf(TuplesKt.to("phone", phone));
            }
        }
        return params;
    }
}
