/*
 * Teaches Glide to load SVG files. Input streams are decoded into SVG objects by SvgStreamDecoder,
 * and an SVG is turned into a PictureDrawable by ChangeCounter. The decoder is appended to the
 * "legacy_append" bucket, so decoders already in that bucket are tried before it.
 */
package gallery.hidepictures.photovault.lockgallery.ss.svg;

import svgdrawable.ChangeCounter;
import svgdecoder.SvgStreamDecoder;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.caverock.androidsvg.SVG;

import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

public class MyGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.register(SVG.class, PictureDrawable.class, new ChangeCounter());
        registry.append("legacy_append", InputStream.class, SVG.class, new SvgStreamDecoder());
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // No options are changed; Glide's defaults apply.
        super.applyOptions(context, builder);
    }
}
