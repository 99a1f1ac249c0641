package loading

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader

/** A Glide [ModelLoader] whose load data is built by [buildLoad]. */
interface Loader<Model : Any, Data : Any> : ModelLoader<Model, Data> {
    fun buildLoad(model: Model, width: Int, height: Int, options: Options): LoadResult<Data>?

    override fun buildLoadData(model: Model, width: Int, height: Int, options: Options): ModelLoader.LoadData<Data>? =
        buildLoad(model, width, height, options)

    /** The cache key of a model and the fetcher that gets its data. */
    class LoadResult<Data : Any>(sourceKey: Key, fetcher: DataFetcher<Data>) :
        ModelLoader.LoadData<Data>(sourceKey, fetcher)
}
