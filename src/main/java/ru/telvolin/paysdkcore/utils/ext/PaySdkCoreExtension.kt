/*
 * Converts any RxJava error into a PaySdkException before it reaches caller callbacks. Each of the
 * four Single and Observable extensions builds the same mapping lambda: a PaySdkException passes
 * through unchanged, a null throwable becomes a new exception with code -1, and any other
 * throwable is wrapped by toPaySdkException, also with code -1. The doOnError variants only
 * observe the error and return the stream, while the subscribe variants attach the mapped handler
 * and return the Disposable.
 */
package ru.telvolin.paysdkcore.utils.ext

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import ru.telvolin.paysdkcore.domain.exception.PaySdkException

/**
 * Always uses code -1 and keeps the receiver as cause.
 */
fun Throwable.toPaySdkException(): PaySdkException {
    return PaySdkException(
        code = -1,
        cause = this
    )
}

/**
 * Единый обработчик ошибок на стороне pay-sdk-core
 */
fun <T> Single<T>.paySdkDoOnErrorEx(onError: Consumer<in PaySdkException>): Single<T> {
    val obs: (Throwable?) -> Unit = {
        when (it) {
            is PaySdkException -> {
                onError.accept(it)
            }
            // Covers the nullable parameter type; only code -1 is passed here, with no original
            // throwable to keep.
            null -> {
                onError.accept(
                    PaySdkException(
                        code = -1
                    )
                )
            }
            else -> {
                onError.accept(
                    it.toPaySdkException()
                )
            }
        }
    }
    // doOnError runs the mapped callback as a side effect; the original throwable still propagates
    // downstream, so later subscribers see the raw error, not the PaySdkException.
    return doOnError(obs)
}

/**
 * Единый обработчик ошибок на стороне pay-sdk-core
 */
fun <T> Observable<T>.paySdkDoOnErrorObsEx(onError: Consumer<in PaySdkException>): Observable<T> {
    val obs: (Throwable?) -> Unit = {
        when (it) {
            is PaySdkException -> {
                onError.accept(it)
            }
            null -> {
                onError.accept(
                    PaySdkException(
                        code = -1
                    )
                )
            }
            else -> {
                onError.accept(
                    it.toPaySdkException()
                )
            }
        }
    }
    return doOnError(obs)
}

/**
 * Единый обработчик ошибок на стороне pay-sdk-core
 */
fun <T> Single<T>.paySdkSubscribeEx(
    onSuccess: Consumer<in T>,
    onError: Consumer<in PaySdkException>
): Disposable {
    val observer: (Throwable?) -> Unit = {
        when (it) {
            is PaySdkException -> {
                onError.accept(it)
            }
            null -> {
                onError.accept(
                    PaySdkException(
                        code = -1
                    )
                )
            }
            else -> {
                onError.accept(
                    it.toPaySdkException()
                )
            }
        }
    }
    // Because the mapped lambda is given as the error consumer, the error is consumed here and
    // does not reach RxJava's global error handler.
    return subscribe(onSuccess, observer)
}

/**
 * Единый обработчик ошибок на стороне pay-sdk-core
 */
fun <T> Observable<T>.paySdkSubscribeObsEx(
    onNext: Consumer<in T>,
    onError: Consumer<in PaySdkException>
): Disposable {
    val observer: (Throwable?) -> Unit = {
        when (it) {
            is PaySdkException -> {
                onError.accept(it)
            }
            null -> {
                onError.accept(
                    PaySdkException(
                        code = -1
                    )
                )
            }
            else -> {
                onError.accept(
                    it.toPaySdkException()
                )
            }
        }
    }
    return subscribe(onNext, observer)
}
