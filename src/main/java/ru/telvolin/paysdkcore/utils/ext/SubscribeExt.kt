package ru.telvolin.paysdkcore.utils.ext

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import ru.telvolin.paysdkcore.domain.exception.PaySdkException

/** [paySdkSubscribeEx] called with the source first. */
fun <T : Any> subscribeSingle(source: Single<T>, onSuccess: (T) -> Unit, onError: (PaySdkException) -> Unit): Disposable =
    source.paySdkSubscribeEx({ onSuccess(it) }, { onError(it) })

/** [paySdkSubscribeObsEx] called with the source first. */
fun <T : Any> subscribeObservable(source: Observable<T>, onNext: (T) -> Unit, onError: (PaySdkException) -> Unit): Disposable =
    source.paySdkSubscribeObsEx({ onNext(it) }, { onError(it) })
