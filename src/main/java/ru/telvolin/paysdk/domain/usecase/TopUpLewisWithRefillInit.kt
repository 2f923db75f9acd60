/*
 * Starts a refill when the TopUpLewisInfo reports too little balance. It calls simpleInitRefill
 * with the service token and maps the reply through RefillInitToTopUpInfo, giving a Single of the
 * info with the new session id. With enough balance no request is made, and a PaySdkException is
 * thrown instead.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleFlatMap
import ru.telvolin.paysdk.presentation.model.internal.TopUpLewisInfo
import ru.telvolin.paysdkcore.data.contracts.ErrorRequestMethod
import ru.telvolin.paysdkcore.data.contracts.ErrorType
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.domain.exception.PaySdkException

internal class TopUpLewisWithRefillInit(
    private val outer: TopUpLewisUseCaseImpl
) : (Any) -> Any? {

    override fun invoke(topUpLewisInfo: Any): Any? {
        topUpLewisInfo as TopUpLewisInfo

        // Only isNotEnoughBalance decides the path; a null service token is sent as an empty
        // string.
        return if (topUpLewisInfo.isNotEnoughBalance) {
            SingleFlatMap(
                outer.paySdkCoreRepository
                    .simpleInitRefill(topUpLewisInfo.serviceToken.orEmpty(), null),
                Function<Any, Single<TopUpLewisInfo>> { RefillInitToTopUpInfo(topUpLewisInfo)(it) as Single<TopUpLewisInfo> },
            )
        } else {
            val errorType = ErrorType.ERROR_SUCCESS_BALANCE_MONEY_RETURN
            // The error uses ERROR_SUCCESS_BALANCE_MONEY_RETURN together with that type's own
            // error code and ErrorRequestMethod.UNKNOWN.
            throw PaySdkException(
                0,
                MTSPayError(
                    errorType,
                    errorType.errorCode,
                    "\u041e\u043f\u043b\u0430\u0447\u0438\u0432\u0430\u0435\u043c",
                    "",
                    false,
                    "",
                    ErrorRequestMethod.UNKNOWN,
                ),
            )
        }
    }
}
