/*
 * Stand-alone helper extensions for the payment screens, with no state of their own. The two text
 * transliterators both route every character through transliterateChar, upper-casing it first so
 * one table of capital letters serves both cases. Image URLs are built by appending
 * string-resource suffixes, subscription data is sorted into a SubscriptionType or a plurals
 * resource, and exceptions are reported through the SDK singleton's metric pusher.
 */
package pay.presentation.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.math.BigDecimal
import ru.jalnotro.R
import ru.telvolin.cameracardreader.MTSCameraCardReader
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.presentation.base.PaySdkBaseFragment
import ru.telvolin.paysdk.presentation.pay.model.SubscriptionType
import ru.telvolin.paysdk.presentation.pay.usecase.isTwelveMonths
import ru.telvolin.paysdk.domain.usecase.MetricPushEventImpl
import ru.telvolin.paysdkcore.data.contracts.ErrorType
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.domain.exception.PaySdkException
import ru.telvolin.paysdkcore.domain.model.info.PaymentInfo
import ru.telvolin.paysdkcore.domain.model.info.PaymentInfoPeriodType
import ru.telvolin.paysdkcore.domain.model.info.PaymentInfoSubscription
import ru.telvolin.paysdkcore.domain.model.info.PaymentInfoSubscriptionPromoPeriodType

/**
 * Appends the density suffix from resources to the URL.
 */
internal fun Context.buildDensityImageUrl(imageUrl: String): String {
    return "$imageUrl${getString(R.string.pay_sdk_mts_pay_density_image_type)}"
}

/**
 * Appends the night-mode path and then the density suffix, so the density part always comes last;
 * a null URL gives null.
 */
internal fun Context.buildNightModeImageUrl(imageUrl: String?): String? {
    return if (imageUrl != null) {
        "$imageUrl${getString(R.string.pay_sdk_mts_pay_night_mode_path_image)}${getString(R.string.pay_sdk_mts_pay_density_image_type)}"
    } else null
}

/**
 * The regex matches any whitespace, including tabs and line breaks, and each such character
 * becomes its own non-breaking space.
 */
internal fun String.replaceSpacesWithNbsp(): String {
    return this.replace("\\s".toRegex(), "\u00A0")
}

/**
 * For example, 5.00 has remainder 0 and becomes 5, while 5.50 is returned with its scale
 * unchanged.
 */
internal fun BigDecimal.toIntegerIfWhole(): BigDecimal {
    return if (this.remainder(BigDecimal.ONE).compareTo(BigDecimal.ZERO) == 0) {
        // setScale(0) has no rounding mode, which is fine here because the whole-number check
        // guarantees that no digits are dropped.
        this.setScale(0)
    } else {
        this
    }
}

/**
 * Multi-letter mappings come out fully lowercase, so "Щи" gives "schi" and a space gives "_".
 */
internal fun String.transliterateToLatinLower(): String {
    val res = StringBuilder()
    this.toCharArray().forEach { char ->
        val latinSymbol = char.uppercaseChar().transliterateChar()
        res.append(latinSymbol.lowercase())
    }
    return res.toString()
}

/**
 * The case is read from the source character and then applied to the whole mapped string, so "Щи"
 * gives "SCHi".
 */
internal fun String.transliterateKeepCase(): String {
    val res = StringBuilder()
    this.toCharArray().forEach { char ->
        val isUpperSymbol = char.isUpperCase()
        val latinSymbol = char.uppercaseChar().transliterateChar()
        if (isUpperSymbol) {
            res.append(latinSymbol)
        } else {
            res.append(latinSymbol.lowercase())
        }
    }
    return res.toString()
}

/**
 * Expects an uppercase Cyrillic letter. The hard and soft signs map to nothing, and any other
 * character, Latin letters included, passes through unchanged.
 */
internal fun Char.transliterateChar(): String {
    return when (this) {
        'А' -> "A"
        'Б' -> "B"
        'В' -> "V"
        'Г' -> "G"
        'Д' -> "D"
        'Е' -> "E"
        'Ё' -> "E"
        'Ж' -> "ZH"
        'З' -> "Z"
        'И' -> "I"
        'Й' -> "I"
        'К' -> "K"
        'Л' -> "L"
        'М' -> "M"
        'Н' -> "N"
        'О' -> "O"
        'П' -> "P"
        'Р' -> "R"
        'С' -> "S"
        'Т' -> "T"
        'У' -> "U"
        'Ф' -> "F"
        'Х' -> "H"
        'Ц' -> "C"
        'Ч' -> "CH"
        'Ш' -> "SH"
        'Щ' -> "SCH"
        'Ъ' -> ""
        'Ы' -> "Y"
        'Ь' -> ""
        'Э' -> "E"
        'Ю' -> "U"
        'Я' -> "YA"
        ' ' -> "_"
        else -> this.toString()
    }
}

/**
 * A network-connection error always gets the fixed connection message, whatever errorUserMessage
 * holds. Other types use errorUserMessage, or a generic fallback when it is empty.
 */
internal fun MTSPayError.getErrorMessage(): String {
    return when (errorType) {
        ErrorType.ERROR_NETWORK_CONNECTION ->
            "Что-то пошло не так. Проверьте соединение с\u00A0интернетом и попробуйте ещё раз"
        else ->
            if (errorUserMessage.isEmpty()) {
                "Неизвестная ошибка"
            } else {
                errorUserMessage
            }
    }
}

/**
 * Only the length is tested, so any 10-character string counts.
 */
internal val String.isTenDigits: Boolean get() = this.length == 10

// Prefixes a 10-character number with the country code 7
internal val String.toInternationalPhone: String
    get() {
        // For example, "0123456789" becomes "70123456789"; strings of any other length are
        // returned as they are.
        return if (this.isTenDigits) "7$this" else this
    }

/**
 * Treats null as false.
 */
internal fun Boolean?.isTrue(): Boolean = this == true

/**
 * Each period type picks a singular or a "more than 1" resource depending on whether period
 * exceeds 1.
 */
internal fun getPromoPeriodPluralsRes(subscription: PaymentInfoSubscription): Int {
    return when (subscription.periodType) {
        PaymentInfoPeriodType.DAY ->
            if (subscription.period > 1) R.plurals.plurals_with_promo_period_quant_day_second_more_then_1
            else R.plurals.plurals_with_promo_period_quant_day_second
        PaymentInfoPeriodType.WEEK ->
            if (subscription.period > 1) R.plurals.plurals_with_promo_period_quant_week_second_more_then_1
            else R.plurals.plurals_with_promo_period_quant_week_second
        PaymentInfoPeriodType.MONTH ->
            if (isTwelveMonths(subscription.period, subscription.periodType)) {
                R.plurals.plurals_with_promo_period_quant_month_with_date_12
            } else if (subscription.period > 1) {
                R.plurals.plurals_with_promo_period_quant_month_second_more_then_1
            } else {
                R.plurals.plurals_with_promo_period_quant_month_second
            }
        PaymentInfoPeriodType.YEAR ->
            if (subscription.period > 1) R.plurals.plurals_with_promo_period_quant_year_with_date_more_than_1
            else R.plurals.plurals_with_promo_period_quant_year_with_date
        else -> R.plurals.plurals_with_promo_period_quant_year_with_date
    }
}

/**
 * A trial takes precedence over a promo, and a promo over a price difference. A promo whose
 * durationType is neither QUANT nor DATE ends up PLAIN without the amount comparison.
 */
internal fun PaymentInfo.getSubscriptionType(): SubscriptionType {
    val subscriptionAmount = subscription?.amount
    // A missing subscription or trial period counts as zero, so it is not a trial.
    val isTrial = (subscription?.trialPeriod ?: 0) > 0
    val isPromo = subscription?.promo != null && !isTrial
    if (isTrial) {
        return SubscriptionType.TRIAL
    }
    if (isPromo) {
        when (subscription?.promo?.durationType) {
            PaymentInfoSubscriptionPromoPeriodType.QUANT -> return SubscriptionType.PROMO_PERIOD
            PaymentInfoSubscriptionPromoPeriodType.DATE -> return SubscriptionType.PROMO_DATE
            else -> {}
        }
    } else if (amount != subscriptionAmount) {
        return SubscriptionType.PLAIN_DISCOUNT
    }
    return SubscriptionType.PLAIN
}

/**
 * requireActivity throws if the fragment is not attached to an activity.
 */
internal fun PaySdkBaseFragment.openUriInBrowser(uriString: String) {
    try {
        // When no app can handle the URI, the exception is swallowed and nothing opens.
        requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uriString)))
    } catch (_: ActivityNotFoundException) {
    }
}

// The card reader module is optional, so its classes may be missing at runtime
internal fun Context.isCameraCardReaderAvailable(): Boolean {
    return try {
        // Only NoClassDefFoundError is caught; other failures from the reader still propagate.
        MTSCameraCardReader.isCameraAvailable(this)
    } catch (e: NoClassDefFoundError) {
        false
    }
}

/**
 * The metric pusher is cast to MetricPushEventImpl, so this needs the SDK to supply that
 * implementation.
 */
internal fun PaySdkException.sendExceptionMetric() {
    // Code -1 sends a crash report with the message and stack trace; any other code sends the pay
    // error's code and its fatal flag.
    if (this.code == -1) {
        (MTSPaySdk.getInstance().getMetricPushEvent() as MetricPushEventImpl).pushCrashReport(
            this.localizedMessage,
            this.stackTraceToString()
        )
    } else {
        (MTSPaySdk.getInstance().getMetricPushEvent() as MetricPushEventImpl).pushErrorCodeEvent(
            this.payError.errorCode,
            this.payError.errorIsFatal
        )
    }
}

/** Joins this and [other] with [separator], leaving out a part that is null or blank. */
internal fun String?.join(separator: String, other: String?): String =
    listOfNotNull(this, other).filter { it.isNotBlank() }.joinToString(separator)
