package app.common.mapping

import app.http.RequestSender
import app.session.ReferenceHolder
import questionnaire.BaseUrl
import request.RequestProcessor

class ProcessorModule : Mapper<RequestProcessor>() {
    override fun map(di: DiContainer): RequestProcessor {
        // Needs the request sender and BaseUrl resolvable; the ReferenceHolder is the cached, shared
        // instance.
        return RequestProcessor(
            config = di.resolve(RequestSender::class),
            builderOfUrl = di.resolve(BaseUrl::class),
            referenceHolder = di.resolve(ReferenceHolder::class),
        )
    }
}
