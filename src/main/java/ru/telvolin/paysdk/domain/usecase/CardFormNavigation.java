/*
 * Contract of card-form screen commands: a long set of no-argument open methods, several show and
 * hide methods, and setters for the input form type, button type, error text and promos. Every
 * method returns void, so a caller gets no result or confirmation from any call. The interface
 * states no required call order, so any sequencing rule between opening, closing and progress
 * calls is left to the implementing class.
 */
package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdk.presentation.result.model.ButtonType;
import ru.telvolin.paysdkcore.domain.model.promo.CardPromoStructure;
import ru.telvolin.paysdkuikit.InputCardFormType;

public interface CardFormNavigation {
    void openCardStart();

    /**
     * The form type must be non-null; the interface gives no default type for a form opened
     * without this call.
     */
    void setInputFormType(@NotNull InputCardFormType formType);

    void openCardEnd();

    void onCardFormClosed();

    void closeCardForm();

    void openCardSummary();

    void openCardPay();

    void openCardDetails();

    void openCardRetry();

    void openCardDone();

    void openCardCancel();

    void openCardAdd();

    void openCardList();

    void openCardSelect();

    /**
     * Takes a non-null button type from the result model package.
     */
    void setButtonType(@NotNull ButtonType type);

    void showCardDialog();

    void openCardBonus();

    void openCardWarning();

    void openCardAlert();

    void openCardHistory();

    void openCardStatus();

    void openCardReceipt();

    void openCardCode();

    void openCardHint();

    void openCardFeedback();

    void openCardSettings();

    void openCardLink();

    void openCardHolder();

    /**
     * openCardCardPromo and applyCardPromo take the same non-null promo type; only the method
     * chosen separates opening a promo from applying it.
     */
    void openCardCardPromo(@NotNull CardPromoStructure promo);

    void openCardUnlink();

    void openCardTerms();

    void openCardRemove();

    void openCardBack();

    void openCardPrivacy();

    void openCardExpiry();

    void openCardCvv();

    void openCardSupport();

    void openCardScanner();

    void openCardVerify();

    void openCardResend();

    void openCardNext();

    /**
     * Like the other text-taking methods here, it requires a non-null string under the annotation.
     */
    void showCardSnackbar(@NotNull String message);

    void showCardTitle(@NotNull String title);

    void openCardConfirm();

    void openCardOffer();

    void showCardHint(@NotNull String hint);

    void openCardInfo();

    void openCardRefill();

    void openCardBank();

    void showCardSuccess();

    void openCardNotice();

    void hideCardProgress();

    void openCardWallet();

    void showCardMessage(@NotNull String message);

    void openCardHelp();

    void openCardReview();

    /**
     * Paired with hideCardProgress declared above.
     */
    void showCardProgress();

    void showCardEmpty();

    void openCardSave();

    void openCardAmount();

    void openCardFee();

    void openCardResult();

    void openCardTotal();

    void openCardTax();

    void openCardRate();

    void applyCardPromo(@NotNull CardPromoStructure promo);

    void openCardDate();

    void openCardTime();

    void openCardLimits();

    void showCardKeyboard();

    void showCardLoader();

    void openCardDiscount();

    void openCardCountry();

    void openCardCurrency();

    void openCardRegion();

    void openCardBrand();

    void openCardType();

    void openCardIssuer();

    void openCardNumber();

    /**
     * The error text is non-null, so clearing an error cannot be signalled by passing null.
     */
    void setCardError(@NotNull String message);

    void openCardLimitInfo();

    void openCardClose();

    void openCardCalendar();
}
