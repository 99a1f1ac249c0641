package com.lanbetec.photoeditor.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Stand-in for the crop overlay whose hit paint (anti-aliased, dithered, R.color.crop_hit_color)
 * app.dispatch7 ValueSupplier kind 7 builds from this view's resources. Nothing in the tree
 * constructs this view or that kind; the editor's crop frame is croprotateperspective.CropView.
 */
open class CropOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs)
