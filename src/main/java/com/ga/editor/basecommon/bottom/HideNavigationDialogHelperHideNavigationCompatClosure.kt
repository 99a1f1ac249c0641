/*
 * Runs as a coroutine body that keeps a bottom sheet dialog's navigation bar hidden. Each pass
 * first checks a weakly held dialog, then waits 500 ms and sets the fullscreen, hide-navigation
 * and sticky-immersive flags on the helper's dialog window. The loop ends when the reference is
 * cleared or the dialog stops showing.
 */
package com.ga.editor.basecommon.bottom

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.lang.ref.WeakReference

internal class HideNavigationDialogHelperHideNavigationCompatClosure(
    private val dialogWeak: WeakReference<BottomSheetDialog>,
    private val controller: HideNavigationDialogHelper
) : suspend (CoroutineScope) -> Unit {

    // Re-applies the immersive flags every 500 ms for as long as the dialog is showing.
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            // The weak reference lets the loop notice a collected dialog without keeping it alive.
            val dialog = dialogWeak.get() ?: break
            if (!dialog.isShowing) break
            delay(500L)
            // The flags go on the helper's dialog window, which may be a different object from the
            // weakly held dialog checked above.
            applyHideNavigation(controller)
        }
    }

    private fun applyHideNavigation(controller: HideNavigationDialogHelper) {
        controller.dialog.window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.or(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                .or(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY))
    }

}
