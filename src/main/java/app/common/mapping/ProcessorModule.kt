package app.common.mapping

import app.http.HttpConfig
import app.session.ReferenceHolder
import questionnaire.BaseUrl
import request.RequestProcessor

class ProcessorModule : Mapper() {
    override fun map(di: DiContainer): RequestProcessor {
        // Needs HttpConfig and BaseUrl resolvable; the ReferenceHolder is the cached, shared
        // instance.
        return RequestProcessor(
            config = di.resolve(HttpConfig::class),
            builderOfUrl = di.resolve(BaseUrl::class),
            referenceHolder = di.resolve(ReferenceHolder::class),
        )
    }
}
