package decoder

/** Glide's decode options under the name these decoders import; the one [com.bumptech.glide.load.Options]. */
typealias Options = com.bumptech.glide.load.Options
