/*
 * A Glide data fetcher that hands its TileModel back as the data itself. It first checks that the
 * decoder is not recycled, the area is not empty and the sample size is positive, and reports a
 * failure to the callback otherwise.
 */
package app.tile

import android.util.Log
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import java.util.Objects

class TileDataFetcher(val model: TileModel) : DataFetcher<TileModel> {
    override fun getDataClass() = TileModel::class.java
    override fun getDataSource() = DataSource.LOCAL
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in TileModel>) {
        val model = model
        Objects.toString(model.area)
        try {
            if (model.decoder.isRecycled) {
                callback.onLoadFailed(RuntimeException("BitmapRegionDecoder is recycled"))
                return
            }
            if (model.area.isEmpty) {
                callback.onLoadFailed(RuntimeException("Tile area is empty"))
                return
            }
            val sampleSize = model.sampleSize
            if (sampleSize <= 0)
                callback.onLoadFailed(RuntimeException("Invalid sample size: ${sampleSize}"))
            else callback.onDataReady(model)
        } catch (e: Exception) {
            Log.e("GlideTileDataFetcher", "Failed to load tile data", e)
            callback.onLoadFailed(e)
        }
    }
    /**
     * Nothing is opened while loading, so cleanup and cancel have nothing to release.
     */
    override fun cleanup() {}

    override fun cancel() {}
}
