package app.tile

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import modules.ComponentModule

class TileGlideModule : ComponentModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // The model is its own data type, so the loader passes it through unchanged to the decoder
        // below.
        registry.c<TileModel, TileModel>(TileModel::class.java, TileModel::class.java, TileModelLoader.Factory())
        // Registers the decoder that turns a tile model into a bitmap.
        registry.d<TileModel, Bitmap>("legacy_append", TileModel::class.java, Bitmap::class.java, TileDecoder(context))
    }
}
