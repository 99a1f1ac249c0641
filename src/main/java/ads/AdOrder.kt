/*
 * Immutable value giving an ad's place among floors; equality and hash use index, totalFloors and
 * floorName together.
 */
package ads

class AdOrder(val index:Int, val totalFloors:Int, val floorName:String) {



    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdOrder) return false

        if (index != other.index) return false
        if (totalFloors != other.totalFloors) return false
        if (floorName != other.floorName) return false

        return true
    }

    override fun hashCode(): Int {
        // Each later field is folded in as 31 times the running value plus its own, e.g. index 1
        // and totalFloors 3 give 34 before the name.
        var result = index
        result = 31 * result + totalFloors
        result = 31 * result + floorName.hashCode()
        return result
    }

    override fun toString(): String {
        return "ADOrder(index=$index, totalFloors=$totalFloors, floorName=$floorName)"
    }

}
