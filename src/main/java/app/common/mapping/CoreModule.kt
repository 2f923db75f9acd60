/*
 * Creates a new ReferenceHolder each time the container invokes this factory.
 */
package app.common.mapping

import app.session.ReferenceHolder

class CoreModule : Mapper<ReferenceHolder>() {
    override fun map(di: DiContainer) = ReferenceHolder()
}
