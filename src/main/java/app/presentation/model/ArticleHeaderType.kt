/*
 * A header type whose title must be a plain StringValue.Str. Equality, hash code and toString all
 * rest on the title alone, so two instances with equal titles compare equal.
 */
package app.presentation.model

import ru.jalnotro.core.presentation.entity.StringValue

class ArticleHeaderType(titleValue: StringValue.Str) : HeaderType(titleValue) {

    override val titleValue: StringValue = titleValue

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleHeaderType) return false

        if (titleValue != other.titleValue) return false

        return true
    }

    override fun hashCode(): Int {
        return titleValue.hashCode()
    }

    override fun toString(): String {
        return "ArticleHeaderType(titleValue=$titleValue)"
    }
}
