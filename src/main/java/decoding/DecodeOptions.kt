package decoding

/** Glide's decode options, under the name these callers import. */
typealias DecodeOptions = com.bumptech.glide.load.Options
