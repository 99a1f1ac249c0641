package resources

/** A Glide resource, under the name these callers import. */
typealias ResourceHandle<Z> = com.bumptech.glide.load.engine.Resource<Z>
