/*
 * A Glide model loader for TileModel that rejects invalid models. For a valid model it returns a
 * TileDataFetcher keyed by the tile's area, sample size, path and the file's modification time.
 */
package app.tile

import android.util.Log
import app.cache.CacheKey
import com.bumptech.glide.load.Options as DecodeOptions
import loading.Loader
import loading.LoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory as MultiLoaderFactory
import java.io.File
import java.util.Objects

class TileModelLoader : Loader<TileModel, TileModel> {
    override fun buildLoad(
        model: TileModel,
        width: Int,
        height: Int,
        options: DecodeOptions
    ): Loader.LoadResult<TileModel>? {
        Objects.toString(model.area)
        if (model.decoder.isRecycled || model.area.isEmpty || model.sampleSize <= 0) {
            Log.e("GlideTileModelLoader", "model is invalid: $model")
            return null
        }
        val filePath = model.filePath
        val segment = model.area
        val simpleSize = model.sampleSize
        // lastModified gives 0 for a path that is not an existing file, such as a content URI, and
        // an exception also gives 0. Those tiles are then keyed only by area, size and path.
        val restTag = try {
            File(filePath).lastModified()
        } catch (e: Exception) {
            0
        }
        // Produces a key such as Rect(0, 0 - 256, 256)_2_/sdcard/a.png_0. Editing the file changes
        // the timestamp and so the key.
        val cacheKey = CacheKey("${segment}_${simpleSize}_${filePath}_${restTag}")
        return Loader.LoadResult(
            cacheKey,
            TileDataFetcher(model)
        )
    }

    override fun handles(model: TileModel) = !model.decoder.isRecycled

    /**
     * Glide calls this to build a loader, and each call creates a new TileModelLoader.
     */
    class Factory : LoaderFactory<TileModel, TileModel> {
        override fun build(multiFactory: MultiLoaderFactory): Loader<TileModel, TileModel> = TileModelLoader()
    }
}
