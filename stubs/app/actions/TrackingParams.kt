// Stand-in for the myTarget ad SDK's stat parameters (no registry serves myTarget): what the SDK
// sends along with a set of stat events. Nothing is tracked or sent here.
package app.actions

class TrackingParams
