/*
 * Contract for a broad set of void calls that report or show UI state. It covers show and hide
 * pairs for loader, progress and dialog, payment and tool state, parameter maps, fiscal mode,
 * ghost-card promo events and click notifications. No method returns a value, so callers get no
 * feedback. Every map argument is a non-null string-to-string map.
 */
package ru.telvolin.paysdk.domain.usecase;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdk.presentation.model.internal.FiscalType;
import ru.telvolin.paysdk.presentation.pay.model.AmountType;
import ru.telvolin.paysdkcore.domain.model.PaymentMethodTool;
import ru.telvolin.paysdkcore.domain.model.promo.CardPromoStructure;
import ru.telvolin.paysdkuikit.InputCardFormType;

public interface MetricPushEventUseCase {
    void showLoader();

    void hideLoader();

    void showEmpty();

    /**
     * The loading and tools-available flags are boxed Booleans without annotation, so null is a
     * possible third value. showErrors is a primitive and cannot be null.
     */
    void showPaymentState(Boolean isLoading, PaymentMethodTool currentTool, Boolean toolsAvailable, boolean showErrors);

    /**
     * Takes the same boxed loading flag as showPaymentState; the tool has no non-null annotation.
     */
    void showToolState(Boolean isLoading, PaymentMethodTool tool, boolean showErrors);

    void showParams(@NotNull Map<String, String> params);

    void showTitle(String message);

    void showAmountType(@NotNull AmountType amountType);

    void showSubtitle(@NotNull String message);

    void showSuccess();

    void setSsoUserId(String message);

    /**
     * Pairs with pushOnTapGhostCard below; both take a non-null promo structure.
     */
    void pushShowGhostCard(@NotNull CardPromoStructure promo);

    void setChecked(boolean isChecked);

    void showFields(@NotNull Map<String, String> fields);

    void showTool(PaymentMethodTool tool);

    void showExtras(@NotNull Map<String, String> extras);

    void showDialog();

    void hideDialog();

    void showHint();

    void showInfo();

    void setEnabled(boolean isEnabled);

    void showBack();

    void showClose();

    void showRetry();

    void showDone();

    void showCancel();

    void hideInfo();

    void showNotice(@NotNull String msg);

    void showSummary();

    void showReview();

    void showStart();

    void showConfirm();

    void showAction();

    void showScanner();

    void selectTool(PaymentMethodTool method);

    void deselectTool(PaymentMethodTool method);

    void showInputForm(@NotNull InputCardFormType type, boolean add);

    void pushOnTapGhostCard(@NotNull CardPromoStructure promo);

    void hideHelp();

    /**
     * fiscalType has no annotation here, unlike setFiscalMode, which requires a non-null type.
     */
    void showFiscal(FiscalType fiscalType, boolean show);

    void showWarning();

    void showNext();

    void showPrevious();

    /**
     * Overloads the one-argument showNotice; this form takes no message.
     */
    void showNotice();


    void onRetryClicked();

    void showHide();

    void onCardClicked();

    void onBackClicked();

    void onCloseClicked();

    void hideScanner();

    void setParams(@NotNull Map<String, String> params);

    /**
     * Takes a name with no non-null annotation alongside a non-null parameter map.
     */
    void showMessage(String name, @NotNull Map<String, String> params);

    void showHelp();

    void showToast();

    void showLabel(@NotNull String msg);

    void showProgress();

    void hideProgress();

    void setVisible(boolean isVisible);

    void setLoading(boolean isLoading);

    void resetView();

    void setFiscalMode(@NotNull FiscalType fiscalType);
}
