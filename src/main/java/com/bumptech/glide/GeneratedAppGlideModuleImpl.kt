package com.bumptech.glide

import android.content.Context
import app.videocover.VideoGlideModule
import registrar.GlideRegistrar
import gallery.hidepictures.photovault.lockgallery.ss.svg.MyGlideModule

class GeneratedAppGlideModuleImpl(context: Context) : GeneratedAppGlideModule() {

    @JvmField
    val glideModule = MyGlideModule()

    /**
     * Modules register in this fixed order, so a later registration that replaces an earlier one
     * takes effect.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {

        VideoGlideModule().registerComponents(context, glide, registry)

        GlideRegistrar().registerComponents(context, glide, registry)

        glideModule.registerComponents(context, glide, registry)
    }

    /**
     * Only MyGlideModule adjusts the builder options.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        glideModule.applyOptions(context, builder)
    }

}
