/*
 * Translates payment-screen UI happenings into analytics events: every method builds a
 * PaymentPayload, turns it into a map with toMap() and hands it, with a numeric event id, to
 * MTSPayMetric.pushEvent. The only shared state touched is MTSPayMetric.userInfo, which
 * setSsoUserId and onMainActivityStartExecution replace with modified copies, plus a private
 * preferences file holding a device id. Several methods share one event id and differ only in the
 * payload class or its string value, so the id alone does not identify the caller. Map arguments
 * are serialized to JSON with the injected Gson before sending, and enum arguments are mapped by
 * ordinal to fixed strings.
 */
package ru.telvolin.paysdk.domain.usecase

import android.content.Context
import com.google.gson.Gson
import app.payment5.PaymentMethodKeys
import app.payment5.PaymentPayload
import java.util.UUID
import kotlin.NoWhenBranchMatchedException
import pay.presentation.util.buildPromoChipsKey
import pay.presentation.util.transliterateToLatinLower
import ru.telvolin.paymetric.MTSPayMetric
import ru.telvolin.paysdk.presentation.model.internal.FiscalType
import ru.telvolin.paysdk.presentation.pay.model.AmountType
import ru.telvolin.paysdkcore.domain.model.PaymentMethodTool
import ru.telvolin.paysdkcore.domain.model.promo.CardPromoStructure
import ru.telvolin.paysdkuikit.InputCardFormType

/**
 * Holds no state of its own besides the Gson instance, which is used only to turn string maps into
 * JSON text for the ThreeDs* and ErrorTrace payloads; everything else goes straight to the shared
 * metric object.
 */
class MetricPushEventImpl(private val gson: Gson) : MetricPushEventUseCase {

    /**
     * copy keeps every other userInfo field and replaces only ssoUserId; passing null stores null
     * rather than keeping the previous id.
     */
    override fun setSsoUserId(id: String?) {
        MTSPayMetric.userInfo = MTSPayMetric.userInfo.copy(ssoUserId = id)
    }

    /**
     * A null bank name is replaced by a fixed fallback text, so the BankName payload never carries
     * null.
     */
    override fun showTitle(data: String?) {
        MTSPayMetric.pushEvent(
            eventId = 50,
            eventParams = PaymentPayload.BankName(data ?: "неизвестный банк")
                .toMap()
        )
    }

    /**
     * Event 34 is shared with showStart, showConfirm, showWarning and showLoader; only the
     * SelectedService string tells them apart.
     */
    override fun showToast() {
        MTSPayMetric.pushEvent(
            eventId = 34,
            eventParams = PaymentPayload.SelectedService("slave").toMap()
        )
    }

    /**
     * Event 9 with a ScreenName2 value is sent by sixteen methods here, each with its own screen
     * string, so changing one string affects only that method.
     */
    override fun showEmpty() {
        MTSPayMetric.pushEvent(
            9,
            PaymentPayload.ScreenName2("cheque").toMap()
        )
    }

    override fun setEnabled(flag: Boolean) {
        MTSPayMetric
            .pushEvent(
                52,
                PaymentPayload.PreparedType(if (flag) "tapOutOfDebts" else "tapRecStat")
                    .toMap()
            )
    }

    /**
     * The flag picks the payload class itself rather than a value, so true and false send
     * differently built maps under the same event 7.
     */
    override fun setVisible(flag: Boolean) {
        MTSPayMetric.pushEvent(
            7,
            ( if (flag) PaymentPayload.RefillOutOfBalanceB() else PaymentPayload.DefaultP() ).toMap()
        )
    }

    override fun setChecked(flag: Boolean) {
        MTSPayMetric.pushEvent(
            35,
            PaymentPayload.BoolTrue(flag).toMap()
        )
    }

    /**
     * isFiscalized is turned into text with toString, so a null value is sent as the string "null"
     * rather than omitted. The tool key is null when isImmediatePayment is true and otherwise
     * comes from PaymentMethodKeys.toAnalyticsKey; costSpecified is passed through as a nullable
     * Boolean.
     */
    override fun showPaymentState(
        isFiscalized: Boolean?,
        tool: PaymentMethodTool?,
        costSpecified: Boolean?,
        isImmediatePayment: Boolean
    ) {
        MTSPayMetric
            .pushEvent(
                17,
                PaymentPayload.OptionalParams(
                    isFiscalized.toString(),
                    if (isImmediatePayment) null else PaymentMethodKeys.toAnalyticsKey(tool),
                    costSpecified
                ).toMap()
            )
    }

    override fun showBack() {
        MTSPayMetric.pushEvent(
            9,
            PaymentPayload.ScreenName2("3ds").toMap()
        )
    }

    override fun showCancel() {
        MTSPayMetric.pushEvent(
            9,
            PaymentPayload.ScreenName2("failure").toMap()
        )
    }

    override fun onRetryClicked() {
        MTSPayMetric.pushEvent(
            9,
            PaymentPayload.ScreenName2("sbp").toMap()
        )
    }

    override fun showDone() {
        MTSPayMetric.pushEvent(
            42,
            PaymentPayload.Blank().toMap()
        )

    }

    override fun showDialog() {
        MTSPayMetric.pushEvent(
            9,
            PaymentPayload.ScreenName2("serviceSelection").toMap()
        )
    }

    /**
     * Because the sent string follows position, not name, reordering AmountType constants changes
     * what is sent; for example ordinal 1 sends "default". Any constant past the third reaches the
     * else branch, which throws NoWhenBranchMatchedException to the caller.
     */
    override fun showAmountType(type: AmountType) {
        // AmountType constants in declaration order
        val typeString = when (type.ordinal) {
            0 -> "recommendation"
            1 -> "default"
            2 -> "init"
            else -> throw NoWhenBranchMatchedException()
        }

        MTSPayMetric
            .pushEvent(
                37,
                PaymentPayload.SetType(
                    typeString
                ).toMap()
            )
    }

    override fun showSummary() {
        MTSPayMetric
            .pushEvent(
                48,
                PaymentPayload.DefaultA().toMap()
            )
    }

    override fun setLoading(flag: Boolean) {
        MTSPayMetric
            .pushEvent(
                43,
                PaymentPayload.OnOff(flag).toMap()
            )
    }

    override fun onBackClicked() {
        MTSPayMetric
            .pushEvent(
                33,
                PaymentPayload.DefaultM().toMap()
            )
    }

    override fun showNext() {
        MTSPayMetric.pushEvent(
            9,
            PaymentPayload.ScreenName2("success").toMap()
        )
    }

    override fun showStart() {
        MTSPayMetric.pushEvent(
            34,
            PaymentPayload.SelectedService("filledAdvance").toMap()
        )
    }

    override fun showPrevious() {
        MTSPayMetric.pushEvent(
            9,
            PaymentPayload.ScreenName2("requisiteSelection").toMap()
        )
    }

    override fun showConfirm() {
        MTSPayMetric.pushEvent(
            34,
            PaymentPayload.SelectedService("master").toMap()
        )
    }

    override fun showWarning() {
        MTSPayMetric.pushEvent(
            34,
            PaymentPayload.SelectedService("bill").toMap()
        )
    }


    override fun showHelp() {
        MTSPayMetric.pushEvent(
            9,
            PaymentPayload.ScreenName2("extMobCommerce").toMap()
        )
    }

    override fun showInfo() {
        MTSPayMetric.pushEvent(
            9,
            PaymentPayload.ScreenName2("init").toMap()
        )
    }

    override fun showReview() {
        MTSPayMetric
            .pushEvent(
                23,
                PaymentPayload.DefaultW().toMap()
            )
    }

    override fun showNotice() {
        MTSPayMetric
            .pushEvent(
                12,
                PaymentPayload.DefaultZ().toMap()
            )
    }

    /**
     * When selected is false, "disable" is sent whatever the type; when selected, any ordinal past
     * 2 also falls back to "disable". Example: selected true with the second FiscalType constant
     * sends "phone", selected false with the same constant sends "disable".
     */
    override fun showFiscal(type: FiscalType?, selected: Boolean) {
        // FiscalType constants in declaration order; a missing type counts as disabled
        val fiscalTypeString = if (selected) {
            when (type?.ordinal) {
                0 -> "email"
                1 -> "phone"
                2 -> "none"
                else -> "disable"
            }
        } else "disable"
        MTSPayMetric
            .pushEvent(
                22,
                PaymentPayload.Destination(fiscalTypeString).toMap()
            )
    }

    override fun hideHelp() {
        MTSPayMetric
            .pushEvent(
                53,
                PaymentPayload.DefaultC().toMap()
            )
    }

    /**
     * Unlike showFiscal there is no "disable" case: the type is non-null and an ordinal past 2
     * throws NoWhenBranchMatchedException. The string goes out under event 25, not 22.
     */
    override fun setFiscalMode(fiscalType: FiscalType) {
        // FiscalType constants in declaration order
        val fiscalTypeString = when (fiscalType.ordinal) {
            0 -> "email"
            1 -> "phone"
            2 -> "none"
            else -> throw NoWhenBranchMatchedException()
        }
        MTSPayMetric
            .pushEvent(
                25,
                PaymentPayload.RawValue(fiscalTypeString).toMap()
            )
    }

    /**
     * selectTool and deselectTool both send event 30 with the same analytics key; only the payload
     * class differs (RefillOutOfBalance versus PaymentToolLabel).
     */
    override fun selectTool(tool: PaymentMethodTool?) {
        MTSPayMetric.pushEvent(
            30,
            PaymentPayload.RefillOutOfBalance(
                PaymentMethodKeys.toAnalyticsKey(tool)
            ).toMap()
        )
    }

    /**
     * Shares event 56 with pushOnTapGhostCard, just as showLabel shares 55 with pushShowGhostCard;
     * the banner alias is sent unchanged.
     */
    override fun showNotice(bannerAlias: String) {
        MTSPayMetric
            .pushEvent(
                56,
                PaymentPayload.ValueWrapper(bannerAlias).toMap()
            )
    }

    /**
     * Each chip becomes a key via buildPromoChipsKey, the keys are joined with joinToString's
     * default ", " separator, and the joined string is transliterated once; keys "a" and "b" give
     * "a, b". The product name is sent without transliteration, and an empty chips list yields an
     * empty string.
     */
    override fun pushOnTapGhostCard(cardPromoStructure: CardPromoStructure) {
        val chips =
            cardPromoStructure.chips.joinToString { it.buildPromoChipsKey() }
        MTSPayMetric.pushEvent(
            56,
            PaymentPayload.GcContent(
                cardPromoStructure.productName, chips.transliterateToLatinLower()
            )
                .toMap()
        )
    }

    override fun onCardClicked() {
        MTSPayMetric
            .pushEvent(
                46,
                PaymentPayload.DefaultX().toMap()
            )
    }

    override fun deselectTool(tool: PaymentMethodTool?) {
        MTSPayMetric.pushEvent(
            30,
            PaymentPayload.PaymentToolLabel(
                PaymentMethodKeys.toAnalyticsKey(tool)
            ).toMap()
        )
    }

    override fun showRetry() {
        MTSPayMetric.pushEvent(
            9,
            PaymentPayload.ScreenName2("autoPaymentOtp").toMap()
        )
    }

    override fun showScanner() {
        MTSPayMetric
            .pushEvent(
                39,
                PaymentPayload.Empty().toMap()
            )
    }

    override fun hideScanner() {
        MTSPayMetric
            .pushEvent(
                26,
                PaymentPayload.Cleared().toMap()
            )
    }

    /**
     * Ordinals 0, 1 and 2 map to event ids 27, 28 and 29, each wrapping isClicked in its own
     * payload class; unlike showAmountType, no exception is raised for other ordinals.
     */
    override fun showInputForm(inputForm: InputCardFormType, isClicked: Boolean) {
        // InputCardFormType constants in declaration order; other forms send nothing
        when (inputForm.ordinal) {
            0 -> {
                MTSPayMetric
                    .pushEvent(
                        27,
                        PaymentPayload.BoolValidState(isClicked).toMap()
                    )
            }

            1 -> {
                MTSPayMetric
                    .pushEvent(
                        28,
                        PaymentPayload.BoolValidFlag(isClicked).toMap()
                    )
            }

            2 -> {
                MTSPayMetric
                    .pushEvent(
                        29,
                        PaymentPayload.TrueFlag(isClicked).toMap()
                    )
            }
        }
    }

    /**
     * Both Boolean values are sent as text, so a null issuer flag becomes the string "null". The
     * tool key is always included here, unlike showPaymentState, where immediate payments drop it.
     */
    override fun showToolState(
        issuerIsNotTinkoff: Boolean?,
        tool: PaymentMethodTool?,
        batteryChargeFilledIn: Boolean
    ) {
        MTSPayMetric
            .pushEvent(
                45,
                PaymentPayload.PaymentToolEdit(
                    issuerIsNotTinkoff.toString(),
                    PaymentMethodKeys.toAnalyticsKey(tool),
                    batteryChargeFilledIn.toString()
                ).toMap()
            )
    }

    /**
     * showClose and hideDialog share event 38 and differ only in the "before"/"after" value.
     */
    override fun showClose() {
        MTSPayMetric
            .pushEvent(
                38, PaymentPayload.ValueOnly("before").toMap()
            )
    }

    override fun onCloseClicked() {
        MTSPayMetric
            .pushEvent(
                5,
                PaymentPayload.Reset().toMap()
            )
    }

    override fun showAction() {
        MTSPayMetric
            .pushEvent(
                9,
                PaymentPayload.ScreenName2("otp").toMap()
            )
    }

    override fun showSuccess() {
        MTSPayMetric.pushEvent(
            9,
            PaymentPayload.ScreenName2("autoPayment").toMap()
        )
    }

    /**
     * showParams and showFields both send event 64, while setParams and showExtras both send 65;
     * each pair differs only by payload class. The map is first serialized to a JSON object
     * string, e.g. mapOf("a" to "1") becomes {"a":"1"}.
     */
    override fun showParams(message: Map<String, String>) {
        val jsonMessage = gson.toJson(message)
        MTSPayMetric
            .pushEvent(
                64,
                PaymentPayload.ThreeDsNotice(jsonMessage).toMap()
            )
    }

    override fun showFields(message: Map<String, String>) {
        val jsonMessage = gson.toJson(message)
        MTSPayMetric
            .pushEvent(
                64,
                PaymentPayload.ThreeDsMessage(jsonMessage).toMap()
            )
    }

    override fun setParams(message: Map<String, String>) {
        val jsonMessage = gson.toJson(message)
        MTSPayMetric
            .pushEvent(
                65,
                PaymentPayload.ThreeDsMessageB(jsonMessage).toMap()
            )
    }

    override fun showExtras(message: Map<String, String>) {
        val jsonMessage = gson.toJson(message)
        MTSPayMetric
            .pushEvent(
                65,
                PaymentPayload.ThreeDsMessageC(jsonMessage).toMap()
            )
    }

    /**
     * showHint and showHide share event 24 and send the input types "phone" and "email"
     * respectively.
     */
    override fun showHint() {
        MTSPayMetric.pushEvent(
            24,
            PaymentPayload.InputType("phone").toMap()
        )
    }

    override fun showHide() {
        MTSPayMetric.pushEvent(
            24,
            PaymentPayload.InputType("email").toMap()
        )
    }


    /**
     * Event -1 is also used by pushCrashReport: here the second field is the JSON of messageError,
     * there it is a truncated stack trace. A null message is passed on as null.
     */
    override fun showMessage(message: String?, messageError: Map<String, String>) {
        val jsonMessage = gson.toJson(messageError)
        MTSPayMetric.pushEvent(
            -1,
            PaymentPayload.ErrorTrace(message, jsonMessage).toMap()
        )
    }

    override fun showTool(tool: PaymentMethodTool?) {
        MTSPayMetric
            .pushEvent(
                47, PaymentPayload.EncodedPaymentToolLabel(
                    PaymentMethodKeys.toAnalyticsKey(tool)
                )
                    .toMap()
            )
    }

    override fun hideDialog() {
        MTSPayMetric
            .pushEvent(
                38,
                PaymentPayload.ValueOnly("after").toMap()
            )
    }

    override fun showLoader() {
        MTSPayMetric.pushEvent(
            34,
            PaymentPayload.SelectedService("phone").toMap()
        )
    }

    override fun hideLoader() {
        MTSPayMetric.pushEvent(
            9,
            PaymentPayload.ScreenName2("refillCard").toMap()
        )
    }

    override fun showProgress() {
        MTSPayMetric.pushEvent(
            13,
            PaymentPayload.DefaultY().toMap()
        )
    }

    override fun hideProgress() {
        MTSPayMetric.pushEvent(
            9,
            PaymentPayload.ScreenName2("error").toMap()
        )
    }

    override fun showLabel(bannerAlias: String) {
        MTSPayMetric
            .pushEvent(
                55,
                PaymentPayload.ValueCarrier(bannerAlias).toMap()
            )
    }

    override fun hideInfo() {
        MTSPayMetric.pushEvent(
            9,
            PaymentPayload.ScreenName2("paymentTools").toMap()
        )
    }

    override fun resetView() {
        MTSPayMetric.pushEvent(
            9,
            PaymentPayload.ScreenName2("payment").toMap()
        )
    }

    override fun showSubtitle(serviceId: String) {
        MTSPayMetric
            .pushEvent(
                36,
                PaymentPayload.ServiceId(serviceId).toMap()
            )
    }

    /*
    * Stores a persistent device UUID and sends the SDK start event
    * */
    fun onMainActivityStartExecution(context: Context, payLibraryGuid: String?) {
        // MODE_PRIVATE keeps the file to this app. The file name and the "uuid" key must stay the
        // same across releases, or every device gets a new id on its next start.
        val prefs = context.getSharedPreferences("paySdkUuidPreferences", Context.MODE_PRIVATE)
        // getString falls back to an empty string when the key is absent, so absent, empty and
        // blank values all lead to a new random UUID; otherwise the stored id is reused across
        // launches.
        val userUUID = prefs.getString("uuid", "").let {
            if (it.isNullOrBlank()) {
                val newGuid = UUID.randomUUID().toString()
                // apply writes asynchronously and the new id is returned at once, so this call
                // does not wait for the disk write.
                prefs.edit().putString("uuid", newGuid).apply()
                newGuid
            } else {
                it
            }
        }
        // The id is copied into userInfo before the start event is pushed, and all other userInfo
        // fields are kept.
        MTSPayMetric.userInfo = MTSPayMetric.userInfo.copy(appGuid = userUUID)

        // payLibraryGuid may be null and is passed through unchanged together with the host app's
        // package name.
        MTSPayMetric
            .pushEvent(
                2,
                PaymentPayload.Init(payLibraryGuid, context.packageName).toMap()
            )
    }

    /**
     * Uses the same event id 2 as onMainActivityStartExecution but with a Destroy payload, and it
     * neither reads the stored id nor touches userInfo.
     */
    fun pushStartEvent() {
        MTSPayMetric
            .pushEvent(
                2,
                PaymentPayload.Destroy().toMap()
            )
    }

    /**
     * isError is sent as the text "true" or "false" next to the error code.
     */
    fun pushErrorCodeEvent(errorCode: String, isError: Boolean) {
        MTSPayMetric.pushEvent(
            18,
            PaymentPayload.ErrorDetails(errorCode, isError.toString()).toMap()
        )
    }


    /**
     * Same chip handling as pushOnTapGhostCard, sent under event 55 instead of 56.
     */
    override fun pushShowGhostCard(cardPromoStructure: CardPromoStructure) {
        val chips =
            cardPromoStructure.chips.joinToString { it.buildPromoChipsKey() }
        MTSPayMetric.pushEvent(
            55,
            PaymentPayload.GcContent(
                cardPromoStructure.productName, chips.transliterateToLatinLower()
            )
                .toMap()
        )
    }

    /*
    * Sends a crash report with the stack trace cut to 2500 characters
    * */
    fun pushCrashReport(reason: String?, stackTrace: String) {
        // The elvis operator binds looser than the call, so transliterateToLatinLower applies only
        // to the fallback text; a non-null reason is sent as given.
        val errorTitle = reason ?: "Неизвестная ошибка".transliterateToLatinLower()
        // take keeps at most the first 2500 characters: a 4000-character trace is cut to 2500, and
        // a shorter one is sent whole.
        val errorDescr = stackTrace.take(2500)
        MTSPayMetric.pushEvent(
            -1, PaymentPayload
                .ErrorTrace(errorTitle, errorDescr).toMap()
        )
    }
}
