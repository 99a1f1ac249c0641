// Stand-in for the myTarget ad SDK's stat holder (no registry serves myTarget): an ad's tracking
// events by type, as the native view elements tracker reads them. No ad is loaded here, so every
// type has no events and no parameters, and nothing is sent.
package app.actions

class TrackingEventHolder {
    /** The stat events of [type] ("showElement", ...): none, with empty parameters. */
    fun eventsFor(type: String): Pair<ArrayList<Any>, TrackingParams> = Pair(ArrayList(), TrackingParams())
}
