package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdkcore.domain.model.banner.Banner
import app.pay.MtsPaySessionState
import app.pay.PaySessionStore

/**
 * Юзкейс для работы с баннером по последней транзакции

 * @property shareDataRepository репозиторий хранения общих данных для проведения платёжных операций
 */
internal class BannerUseCaseImpl(
    shareDataRepository: MtsPaySessionState
) : BannerUseCase {

    private val shareDataRepository: PaySessionStore = shareDataRepository

    /**
     * This is a substring match, so any alias that contains "LewisOpenCard" counts.
     */
    override fun isLewisOpenCard(banner: Banner): Boolean = banner.alias.contains(LewisOpenCard)

    /**
     * A LewisOpenCard banner is returned only when initOptions.hasLewis is set. Any other banner
     * needs a non-empty extSystemUrl. Otherwise the result is null.
     */
    override fun getBanner(): Banner? = with(shareDataRepository) {
        val banner = sharedData.paymentSuccessResult?.banner

        if (banner != null) {
            if (isLewisOpenCard(banner)) {
                banner.takeIf { initOptions.canOpenLewisCard }
            } else {
                banner.takeIf { !banner.extSystemUrl.isNullOrEmpty() }
            }
        } else {
            null
        }
    }
}

// IDs и Алиасы
private const val LewisOpenCard = "LewisOpenCard"
