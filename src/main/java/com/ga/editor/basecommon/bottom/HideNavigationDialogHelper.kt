/*
 * Holds the dialog and context that a hide-navigation loop works on, plus a nullable slot for a
 * coroutine job.
 */
package com.ga.editor.basecommon.bottom

import android.content.Context
import kotlinx.coroutines.Job

class HideNavigationDialogHelper(
    val dialog: BaseBottomSheetHideNavigationDialog<*>,
    val context: Context
) {
    var job : Job? = null
}
