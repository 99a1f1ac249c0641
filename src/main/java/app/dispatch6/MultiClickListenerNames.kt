package app.dispatch6

import android.content.Context
import app.dialogs.UpgradeListener
import app.upgrade.UpgradeDialog

// Names that MultiClickListener kind 18 (the upgrade dialog's skip text) reads under other names
// than UpgradeDialog gives them.

/** The context the upgrade dialog was built on (its activity, themed); the skip step reads strings from it. */
internal val UpgradeDialog.activityContext: Context
    get() = context

/**
 * The dialog's listener, which also hears its dismissal (DialogDismissListener kind 2 passes it
 * onDismiss); the skip step tells it before closing the dialog.
 */
internal val UpgradeDialog.dismissListener: UpgradeListener?
    get() = listener
