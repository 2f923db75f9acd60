/*
 * Orders payment tools by their order value using Kotlin compareValues, which sorts a null value
 * before any non-null one.
 */
package ru.telvolin.paysdk.domain.usecase;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import ru.telvolin.paysdkcore.domain.model.PaymentMethodTool;

public final class PaymentToolComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Both arguments are cast to PaymentMethodTool, so any other type throws
        // ClassCastException.
        return ComparisonsKt.compareValues(((PaymentMethodTool) a).getOrder(), ((PaymentMethodTool) b).getOrder());
    }
}
