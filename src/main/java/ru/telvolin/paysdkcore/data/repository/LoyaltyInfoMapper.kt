/*
 * Converts the loyalty info response into LoyaltyInfo, nesting the cashback data the same way the
 * response does. Every nested block (cashback, withdrawal, charging, additional info and its
 * action) is optional and maps to null when absent, so callers must handle each level separately.
 * The cashback value, repayment ratio and minimum payment amount become BigDecimal, while the
 * charging amount and percentage become Int.
 */
package ru.telvolin.paysdkcore.data.repository

import loyalty.LoyaltyInfoResponse as LoyaltyResponse
import ru.telvolin.paysdkcore.domain.model.loyalty.LoyaltyInfo
import ru.telvolin.paysdkcore.domain.model.loyalty.MtsCashback
import ru.telvolin.paysdkcore.domain.model.loyalty.MtsCashbackAdditionalInfo
import ru.telvolin.paysdkcore.domain.model.loyalty.MtsCashbackAdditionalInfoAction
import ru.telvolin.paysdkcore.domain.model.loyalty.MtsCashbackCharging
import ru.telvolin.paysdkcore.domain.model.loyalty.MtsCashbackWithdrawal

/**
 * The cashback value, repayment ratio and minimum payment amount are converted without a null
 * check, so they are required once their enclosing block exists; the charging amount and
 * percentage may each be null on their own.
 */
internal object LoyaltyInfoMapper {
    operator fun invoke(response: LoyaltyResponse): LoyaltyInfo = LoyaltyInfo(
        mtsCashback = response.mtsCashback?.let { cashbackDto ->
            MtsCashback(
            cashBackValue = cashbackDto.cashBackValue.toBigDecimal(),
            withdrawal = cashbackDto.withdrawal?.let { withdrawalDto ->
                MtsCashbackWithdrawal(
                    isBlocked = withdrawalDto.isBlocked,
                    repaymentRatio = withdrawalDto.repaymentRatio.toBigDecimal(),
                    minPaymentAmount = withdrawalDto.minPaymentAmount.toBigDecimal()
                )
            },
            charging = cashbackDto.charging?.let { chargingDto ->
                MtsCashbackCharging(
                    amount = chargingDto.amount?.toInt(),
                    percentage = chargingDto.percentage?.toInt()
                )
            },
            additionalInfo = cashbackDto.additionalInfo?.let { additionalInfoDto ->
                MtsCashbackAdditionalInfo(
                    imageUrl = additionalInfoDto.imageUrl,
                    text = additionalInfoDto.text,
                    action = additionalInfoDto.action?.let { actionDto ->
                        MtsCashbackAdditionalInfoAction(
                            value = actionDto.value
                        )
                    }
                )
            }
        )
        }
    )
}
