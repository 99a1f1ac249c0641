package com.bramerel.edit.collage.collage

import android.view.View
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemCollageBinding

// The collage ratio list's names as ActionDispatcher case 10 reads them (the bind twin of ActionLambda
// kind 4, which uses CollageFragment, CollageClickHandler kind 0 and the row's rootLayout).

/** The collage panel that holds the ratio list: the collage fragment. */
typealias CollagePanel = CollageFragment

/** The click of a ratio row: CollageClickHandler kind 0 (select this ratio, deselect the rest). */
fun CropOptionClickListener(panel: CollageFragment, option: Any, adapter: Any, holder: Any): View.OnClickListener =
    CollageClickHandler(panel, option, adapter, holder, 0)

/** The ratio row's clickable container: its root layout. */
val EditorItemCollageBinding.itemContainer: View
    get() = rootLayout
