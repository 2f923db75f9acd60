package app.common.mapping

import app.http.ResponseParser
import logging.Logger2

class CashbackModule : Mapper() {
    /**
     * ApiServiceModule resolves this parser, so Logger2 must be resolvable too.
     */
    override fun map(di: DiContainer) = ResponseParser(
        logger = di.resolve(Logger2::class),
    )
}
