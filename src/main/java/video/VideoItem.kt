package video

/** A photo or video of a play list, as it travels in Parcels; the one [media.MediaItem]. */
typealias VideoItem = media.MediaItem
