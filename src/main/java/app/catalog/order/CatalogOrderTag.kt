/*
 * Models the tags of a catalog ordering choice as a closed set of two variants, one tied to a
 * Category and one to a CatalogType, each carrying a display title and a CatalogFilterOrder. The
 * base class fixes subtitle at construction from the variant's key, and each variant narrows the
 * title type and supplies its own value equality.
 */
package app.catalog.order

import ru.jalnotro.core.domain.entity.CatalogFilterOrder
import ru.jalnotro.core.domain.entity.Category
import ru.jalnotro.core.entity.CatalogType
import ru.jalnotro.core.presentation.entity.StringValue

sealed class CatalogOrderTag(
    open val title: StringValue,
    val subtitle: String,
    open val order: CatalogFilterOrder
) {
    /**
     * Subtitle is the category id as text; equality skips it, but it follows from category, so
     * equal tags still share one.
     */
    class CategoryTag(override val title: StringValue.Str, val category: Category, override val order: CatalogFilterOrder) : CatalogOrderTag(title, category.id.toString(), order) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Checking for this exact variant means a CategoryTag never equals a TypeTag, even
            // when title and order match.
            if (other !is CategoryTag) return false
            if (title != other.title) return false
            if (category != other.category) return false
            if (order != other.order) return false
            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + category.hashCode()
            result = 31 * result + order.hashCode()
            return result
        }

        override fun toString(): String {
            return "Tag(title=$title, category=$category, order=$order)"
        }

    }

    class TypeTag(override val title: StringValue.Res, val type: CatalogType, override val order: CatalogFilterOrder) : CatalogOrderTag(title, type.toString(), order) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TypeTag) return false
            if (title != other.title) return false
            if (type != other.type) return false
            if (order != other.order) return false
            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + order.hashCode()
            return result
        }

        override fun toString(): String {
            return "Type(title=$title, type=$type, order=$order)"
        }

    }
}
