/*
 * Contract for the payment tools flow. It provides flow data, a step setter, open, finish, reset
 * and clear actions, validity and scan checks, and getters for scan data, card info and the
 * current payment tool.
 */
package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdk.presentation.model.internal.ScanCardData;
import ru.telvolin.paysdk.presentation.model.internal.screens.PaymentToolsFlowData;
import ru.telvolin.paysdkcore.domain.model.PaymentMethodTool;
import ru.telvolin.paysdkcore.domain.model.card.info.CardInfo;

public interface ToolsFlowState {

    /**
     * None of the getters for flow data, scan data, card info or tool is annotated non-null, so
     * each may return null.
     */
    PaymentToolsFlowData getFlowData();

    void setToolsStep(int toolsStep);

    void openTools();

    void finishTools();

    boolean isToolsValid();

    ScanCardData getScanData();

    CardInfo getCardInfo();

    /**
     * Returns an untyped Observable, so subscribers must cast the items it emits.
     */
    @NotNull
    io.reactivex.Observable observeTools();

    void resetTools();

    PaymentMethodTool getPaymentTool();

    boolean isCardScanned();

    void clearTools();
}
