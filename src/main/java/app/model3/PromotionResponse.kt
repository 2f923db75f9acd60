/*
 * Holds a promotion read from JSON by Gson, with each field mapped through its SerializedName. The
 * setters are private, so other code can only read values that Gson set. The id and name fields
 * are private and are used only by equals, hashCode and toString. Start and end times stay as raw
 * strings with no parsing here.
 */
package app.model3

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class PromotionResponse {
    @SerializedName("id")
    private var id: String? = null

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("discount")
    var discount: Int? = null
        private set

    /**
     * If the JSON lacks discount_price or has it as null, this field stays uninitialized. Then
     * reading it, including inside equals, hashCode or toString, throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("discount_price")
    lateinit var discountPrice: BigDecimal
        private set

    @SerializedName("start_at")
    var startAt: String? = null
        private set

    @SerializedName("end_at")
    var endAt: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromotionResponse) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (discount != other.discount) return false
        // BigDecimal equality takes scale into account, so 10.0 and 10.00 are unequal here.
        if (discountPrice != other.discountPrice) return false
        if (startAt != other.startAt) return false
        if (endAt != other.endAt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (discount?.hashCode() ?: 0)
        // This also follows BigDecimal scale, which keeps it consistent with the comparison in
        // equals.
        result = 31 * result + discountPrice.hashCode()
        result = 31 * result + (startAt?.hashCode() ?: 0)
        result = 31 * result + (endAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PromotionResponse(id=$id, name=$name, discount=$discount, discountPrice=$discountPrice, startAt=$startAt, endAt=$endAt)"
    }
}
