package app.playback

/** Listens to the player's events; the one [app.callbacks4.PlayerListener]. */
typealias PlayerListener = app.callbacks4.PlayerListener
