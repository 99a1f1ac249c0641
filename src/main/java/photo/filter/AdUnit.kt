package photo.filter

/**
 * An AdMob ad unit id of one tier (high, medium or regular) of a placement, e.g.
 * "ca-app-pub-.../...". The request builders add it to the placement's request list when it is
 * not empty.
 */
class AdUnit(@JvmField val unitId: String?) {
    override fun toString(): String = "AdUnit($unitId)"
}
