package loading

import com.bumptech.glide.load.model.ModelLoaderFactory

/** A Glide [ModelLoaderFactory] that holds nothing to tear down. */
interface LoaderFactory<T : Any, Y : Any> : ModelLoaderFactory<T, Y> {
    override fun teardown() {}
}
