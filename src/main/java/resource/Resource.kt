package resource

/** A decoded resource that Glide pools and recycles; the library's [com.bumptech.glide.load.engine.Resource] itself. */
typealias Resource<Z> = com.bumptech.glide.load.engine.Resource<Z>
