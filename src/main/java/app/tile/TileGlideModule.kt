/*
 * Registers the tile pipeline with Glide. TileModel requests go through TileModelLoader, which
 * yields the model itself, and TileDecoder then turns that model into a Bitmap.
 */
package app.tile

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.module.LibraryGlideModule as ComponentModule

class TileGlideModule : ComponentModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.append<TileModel, TileModel>(TileModel::class.java, TileModel::class.java, TileModelLoader.Factory())
        registry.append<TileModel, Bitmap>("legacy_append", TileModel::class.java, Bitmap::class.java, TileDecoder(context))
    }
}
