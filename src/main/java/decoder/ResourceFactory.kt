package decoder

/** Glide's resource decoder under the name these decoders import; the one [com.bumptech.glide.load.ResourceDecoder]. */
typealias ResourceFactory<T, Z> = com.bumptech.glide.load.ResourceDecoder<T, Z>
