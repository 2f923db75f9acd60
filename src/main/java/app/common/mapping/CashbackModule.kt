package app.common.mapping

import app.http.ResponseParser
import tnpslogging.TnpsLogger

class CashbackModule : Mapper<ResponseParser>() {
    /**
     * ApiServiceModule resolves this parser, so the TNPS logger must be resolvable too.
     */
    override fun map(di: DiContainer) = ResponseParser(
        logger = di.resolve(TnpsLogger::class),
    )
}
