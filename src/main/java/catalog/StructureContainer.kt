package catalog

import ad.b_2

/**
 * Defaults to null, so readers must handle a missing structure.
 */
class StructureContainer {
    @b_2("structure")
    var structure: CatalogItem? = null
}
