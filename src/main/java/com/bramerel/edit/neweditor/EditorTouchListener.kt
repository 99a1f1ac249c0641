/*
 * Consumes every touch on the view and passes the event and panel to a block launched when the
 * lifecycle scope found for the preview image's context is resumed.
 */
package com.bramerel.edit.neweditor

import android.content.Context
import android.view.MotionEvent
import android.view.View
import extensions.LifecycleScopes

class EditorTouchListener(val panel: FilterPanelHelper) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val context: Context = panel.previewImage.context
        // With no scope for that context the event is dropped, yet still reported as handled.
        LifecycleScopes.lifecycleScope(context)?.launchWhenResumed(LookupInitHelperInitDiffClosure1x1(event, panel))
        return true
    }
}
