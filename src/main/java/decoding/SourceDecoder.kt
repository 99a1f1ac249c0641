package decoding

/** Glide's decoder from a source of type [T] to a resource of type [Z]. */
typealias SourceDecoder<T, Z> = com.bumptech.glide.load.ResourceDecoder<T, Z>
