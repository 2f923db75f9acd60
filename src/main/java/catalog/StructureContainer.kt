/*
 * Gson wrapper whose "structure" key holds one catalog item, or null.
 */
package catalog

import com.google.gson.annotations.SerializedName

class StructureContainer {
    @SerializedName("structure")
    var structure: CatalogItem? = null
}
