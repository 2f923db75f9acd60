package ru.telvolin.paysdk.domain.usecase

import io.reactivex.Single
import repository.PaySdkCoreRepository
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.domain.model.promo.CardIssue
import ru.telvolin.paysdkcore.domain.model.promo.CardPromoStructure
import app.pay.MtsPaySessionState
import app.pay.PaySessionStore

/**
 * Реализация [PromoCardUseCase]
 *
 * @property sharedDataRepository репозиторий хранения общих данных для проведения платёжных операций
 * @property paySdkCoreRepository репозиторий работы с API паушины
 */
internal class CardIssueUseCaseImpl(
    sharedDataRepository: MtsPaySessionState,
    paySdkCoreRepository: PaySdkCoreRepositoryImpl
) : PromoCardUseCase {

    private val paySdkCoreRepository: PaySdkCoreRepository = paySdkCoreRepository
    private val sharedDataRepository: PaySessionStore = sharedDataRepository

    /**
     * Загрузка выпуска карты
     *
     * @return сингл загрузки выпуска карты
     */
    override fun loadPromoCards(): Single<Any> = paySdkCoreRepository
        .getPromoCardIssue(sharedDataRepository.getSessionId())
        .map(CardIssueFunctionWrapper { response ->
            (response as CardIssue).also { sharedDataRepository.sharedData.cardIssue = it }
        })

    /**
     * Проверка применимости промо
     *
     * @param cardPromoStructure структура промо
     * @return true - если промо применимо. Иначе - false
     */
    override fun isPromoApplicable(cardPromoStructure: CardPromoStructure) =
        cardPromoStructure.action.rule == "ISSUE_LEWIS"
}
