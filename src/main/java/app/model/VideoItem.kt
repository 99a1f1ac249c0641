package app.model

/** A video of the player's playlist; the one [app.video.VideoItem]. */
typealias VideoItem = app.video.VideoItem
