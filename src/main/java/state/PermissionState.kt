package state

/**
 * The permission state the ad helper keeps for the app's event store; it holds whether the
 * permission was granted when last asked.
 */
class PermissionState(@JvmField var granted: Boolean = false)
