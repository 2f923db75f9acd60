package app.http

import app.api.ApiRequest
import app.callback.ResultCallback

/** Sends an ApiRequest and reports the body parsed as [clazz] to the observer. */
interface RequestSender {
    fun <RESP> send(apiReq: ApiRequest, clazz: Class<RESP>, observer: ResultCallback<RESP?>): OkHttpRequestSender.CallHandle
}
