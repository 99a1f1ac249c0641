/*
 * Teaches Glide to load SVG: input streams decode into SVG objects, which are then transcoded into
 * PictureDrawable for display.
 */
package gallery.hidepictures.photovault.lockgallery.ss.svg

import svgdrawable.ChangeCounter
import svgdecoder.SvgStreamDecoder

import android.content.Context
import android.graphics.drawable.PictureDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.caverock.androidsvg.SVG

import com.bumptech.glide.module.LibraryGlideModule

import java.io.InputStream

class SvgModule : LibraryGlideModule() {

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        // Used when Glide must turn a decoded SVG into a PictureDrawable.
        registry.register(SVG::class.java, PictureDrawable::class.java, ChangeCounter())
        // Appending places this decoder after any already registered in that bucket.
        registry.append("legacy_append", InputStream::class.java, SVG::class.java, SvgStreamDecoder())
    }

}
