/*
 * Reads float attributes from a vector resource's XML parser, using a default when an attribute is
 * absent, and merges each read TypedArray's changing-configuration bits into one mask. Equality
 * and hashing cover both the parser and that mask, so results change as more reads happen.
 */
package vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import androidx.core.content.res.TypedArrayUtils

class AndroidVectorParser(
    val parser: XmlResourceParser
) {
    var configChanges: Int = 0

    fun readFloatAttribute(a: TypedArray, name: String, resId: Int, default: Float): Float {
        var v = default

        // The name is checked on the parser while resId indexes the TypedArray, so both must name
        // the same attribute.
        if (TypedArrayUtils.hasAttribute(parser, name))
            v = a.getFloat(
                resId,
                default
            )
        // Runs even when the default is returned, so every read records its array's bits.
        addConfigChanges(a.changingConfigurations)
        return v
    }

    fun addConfigChanges(s: Int) {
        // OR keeps earlier bits: adding 0x1 then 0x4 leaves 0x5.
        configChanges = configChanges or s
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is AndroidVectorParser)
            return false
        return parser == other.parser && configChanges == other.configChanges
    }

    override fun hashCode(): Int {
        return parser.hashCode() * 31 + configChanges
    }

    override fun toString(): String {
        return StringBuilder("AndroidVectorParser(xmlParser=").append(parser).append(", config=")
            .append(configChanges).append(')').toString()
    }
}
