/*
 * Wraps an XML parser and ORs the changing-configuration flags of each TypedArray read through it
 * into config, so after several reads config holds the union of everything those values depend on.
 */
package obtelio

import android.content.res.TypedArray
import org.xmlpull.v1.XmlPullParser
import androidx.core.content.res.TypedArrayUtils

/**
 * Reads attribute values for [xmlParser] and collects the configuration
 * changes those values depend on in [config].
 */
data class AndroidObteLio(val xmlParser: XmlPullParser, var config: Int = 0) {

    fun readFloat(typedArray: TypedArray, name: String, index: Int, defValue: Float): Float {
        val value: Float = TypedArrayUtils.getNamedFloat(typedArray, this.xmlParser, name, index, defValue)
        mergeConfig(typedArray.changingConfigurations)
        return value
    }

    fun readString(typedArray: TypedArray, index: Int): String? {
        val string = typedArray.getString(index)
        mergeConfig(typedArray.changingConfigurations)
        return string
    }

    /**
     * Bitwise OR only adds flags: merging 0x4 into 0x1 gives 0x5, and merging a flag already
     * present leaves config unchanged.
     */
    fun mergeConfig(configs: Int) {
        config = config or configs
    }
}
