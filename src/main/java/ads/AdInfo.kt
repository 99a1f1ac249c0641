/*
 * Identifies one ad by source, type and ID, plus an optional AdOrder set after construction.
 * Equality and hash cover all four values, so changing adOrder while the object is a HashSet
 * member or map key leaves it unfindable there.
 */
package ads

class AdInfo(
    val adSource: String,
    val adType: String,
    val adID: String
) {
    var adOrder: AdOrder? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdInfo) return false

        if (adSource != other.adSource) return false
        if (adType != other.adType) return false
        if (adID != other.adID) return false
        if (adOrder != other.adOrder) return false

        return true
    }

    override fun hashCode(): Int {
        var result = adSource.hashCode()
        result = 31 * result + adType.hashCode()
        result = 31 * result + adID.hashCode()
        // A null adOrder adds 0 to the hash.
        result = 31 * result + (adOrder?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdInfo(adSource=$adSource, adType=$adType, adID=$adID, adOrder=$adOrder)"
    }
}
