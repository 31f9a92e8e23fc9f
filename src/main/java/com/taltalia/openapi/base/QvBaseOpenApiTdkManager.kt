package com.taltalia.openapi.base

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.openapitdk.QvOpenApiTdkServer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Sends a request to the service API of a server type off the main thread and answers the
 * listener on it; a request that fails on the way answers ERR_NETWORK.
 */
abstract class QvBaseOpenApiTdkManager {

    /** The data of a successful answer, converted, or the answer's error code. */
    protected inline fun <reified API, RES, INFO> sendRequest(
        serverType: Int,
        listener: LoadListener<INFO>,
        request: (API) -> Observable<QvResult<RES>>,
        crossinline convert: (RES) -> INFO,
    ) {
        answer(request(QvOpenApiTdkServer.create(serverType, API::class.java))) {
            listener.onResult(if (it.retSuccess()) QvResult(convert(it.result)) else QvResult(it.code))
        }
    }

    protected inline fun <reified API> sendSimpleRequest(
        serverType: Int,
        listener: SimpleLoadListener,
        request: (API) -> Observable<QvResult<Any>>,
    ) {
        answer(request(QvOpenApiTdkServer.create(serverType, API::class.java))) { listener.onResult(it.code) }
    }

    @PublishedApi
    internal fun <T> answer(call: Observable<QvResult<T>>, onAnswer: (QvResult<T>) -> Unit) {
        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onAnswer) { onAnswer(QvResult(ERR_NETWORK)) }
    }

    companion object {
        const val ERR_NETWORK = -100001
    }
}
