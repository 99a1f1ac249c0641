package app.video

/**
 * One video of a player's playlist (its url, shown name, size in bytes and length in ms); the one
 * [media.MediaItem], which also travels in Parcels.
 */
typealias VideoItem = media.MediaItem
