// Stand-in for the myTarget ad SDK's tracker configuration (no registry serves myTarget).
package app.actions

/** The app id and version the tracker is set up with. */
class TrackerConfig(val appId: String?, val version: String?)
