/*
 * Immutable record of a saved card binding: four required strings passed to ParamChecks at
 * construction, plus an optional card mask and user id. Only the card mask has a getter in this
 * class.
 */
package app.payment3;

import device.fingerprint.ParamChecks;

import org.jetbrains.annotations.NotNull;

public final class CardBinding {
    private final CardMask cardInfo;
    @NotNull
    private final String bindingId;
    @NotNull
    private final String cardType;
    @NotNull
    private final String mnemonic;
    @NotNull
    private final String userCardMnemonic;
    private final String userId;

    public CardBinding(@NotNull final String bindingId,
                       @NotNull final String mnemonic,
                       @NotNull final String cardType,
                       @NotNull final String userCardMnemonic,
                       final CardMask cardInfo,
                       final String userId) {
        // ParamChecks receives each required string with its name; cardInfo and userId are not
        // passed, so either may be null.
        ParamChecks.requireAllNotNull(
                bindingId, "bindingId",
                mnemonic, "mnemonic",
                cardType, "cardType",
                userCardMnemonic, "userCardMnemonic");
        this.bindingId = bindingId;
        this.mnemonic = mnemonic;
        this.cardType = cardType;
        this.userCardMnemonic = userCardMnemonic;
        this.cardInfo = cardInfo;
        this.userId = userId;
    }

    public final CardMask getCardInfo() {
        return cardInfo;
    }
}
