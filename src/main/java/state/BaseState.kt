package state

/** The base of the app's small state holders: [kind] tells which state an instance is. */
open class BaseState(@JvmField val kind: Int)
