package app.actions

/**
 * Stand-in: the flag values SwitchRunnable's kind 2 (which nothing posts) writes to an [SdkStore];
 * [DEFAULT] is the one it writes, the flags' default.
 */
enum class MediaAdapterEvent {
    DEFAULT
}
