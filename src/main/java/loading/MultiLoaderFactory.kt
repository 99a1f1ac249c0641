package loading

/** Glide's factory of model loaders, under the name these callers import. */
typealias MultiLoaderFactory = com.bumptech.glide.load.model.MultiModelLoaderFactory
