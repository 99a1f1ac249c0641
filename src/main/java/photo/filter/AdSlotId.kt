package photo.filter

/**
 * The VK (myTarget) slot id of a placement, e.g. "0000002"; the request builders add a VK request
 * for it when it is not empty.
 */
class AdSlotId(@JvmField val unitId: String?) {
    override fun toString(): String = "AdSlotId($unitId)"
}
