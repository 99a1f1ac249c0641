package ads.source

/**
 * The Pangle slot id of a placement, e.g. "000000005"; the request builders add a Pangle request
 * for it (with the app id) when it is not empty.
 */
class AdSourceId(@JvmField val slotId: String?) {
    override fun toString(): String = "AdSourceId($slotId)"
}
