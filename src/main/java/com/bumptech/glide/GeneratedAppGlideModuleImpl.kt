/*
 * Registers Glide components from three modules in a fixed order: TileGlideModule, then SvgModule,
 * then the held MyGlideModule. Builder options come only from MyGlideModule.
 */
package com.bumptech.glide

import android.content.Context
import app.tile.TileGlideModule
import gallery.hidepictures.photovault.lockgallery.ss.svg.SvgModule
import gallery.hidepictures.photovault.lockgallery.ss.svg.MyGlideModule

private class GeneratedAppGlideModuleImpl(context: Context) : GeneratedAppGlideModule() {

    @JvmField
    val glideModule = MyGlideModule()

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {

        TileGlideModule().registerComponents(context, glide, registry)

        SvgModule().registerComponents(context, glide, registry)

        // Runs last, so its registrations apply after those of the two modules above.
        glideModule.registerComponents(context, glide, registry)
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        glideModule.applyOptions(context, builder)
    }

}
