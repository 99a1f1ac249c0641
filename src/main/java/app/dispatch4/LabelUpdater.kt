/*
 * Wraps two unrelated callback bodies behind FilterPredicate, and each constructor fixes which one
 * runs by setting kind. The four-string constructor sets kind 0: invoke then treats its argument
 * as a SQLiteConnection and writes label and object values into picture_signature. The
 * ViewPagerActivity constructor sets kind 1: invoke treats its argument as a Boolean and, when it
 * is true, copies a file to path, rescans it, deletes the old item and reloads the pager. The
 * fields are loosely typed and cast back inside invoke, so each must hold the type its constructor
 * stored.
 */
package app.dispatch4

import app.dispatch7.AppDatabases
import app.dispatch7.copyFile
import app.dispatch7.rescanPath
import app.intent.ActivityHelper
import gallery.hidepictures.photovault.lockgallery.ss.extensions.tryDeleteFileDirItem
import models.FileDirItem
import functions.FilterPredicate
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import java.io.Serializable
import kotlin.jvm.internal.Ref
import androidx.sqlite.SQLiteConnection

class LabelUpdater : FilterPredicate {
    /**
     * Only 0 or 1 is ever assigned; invoke sends any value other than 0 down the kind-1 branch.
     */
    val kind: Int
    val holder: Any?
    val elementRef: Serializable?
    val path: String?
    val labels: Comparable<*>?

    constructor(path: String?, holder: String?, elementRef: String?, labels: String?) {
        kind = 0
        this.path = path
        this.holder = holder
        this.elementRef = elementRef
        this.labels = labels
    }

    // time is accepted but not used
    constructor(holder: ViewPagerActivity, elementRef: Ref.ObjectRef<*>, path: String?, time: Long, labels: FileDirItem) {
        kind = 1
        this.holder = holder
        this.elementRef = elementRef
        this.path = path
        this.labels = labels
    }

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val conn = value as SQLiteConnection
                // The statement has no WHERE clause, so every row of picture_signature receives
                // the same six values.
                val s = conn.prepare("UPDATE picture_signature SET primaryLabel   = ?,     secondaryLabel = ?,     allLabels      = ?,     primaryObject  = ?,     secondaryObject= ?,     allObjects     = ?")
                try {
                    // path fills both primaryLabel and secondaryLabel, and a null is bound as SQL
                    // NULL.
                    if (path == null) s.bindNull(1) else s.bindText(1, path)
                    if (path == null) s.bindNull(2) else s.bindText(2, path)
                    val allLabels = holder as String?
                    if (allLabels == null) s.bindNull(3) else s.bindText(3, allLabels)
                    // elementRef and labels are cast to non-null String, so passing null for
                    // either in kind 0 makes invoke throw.
                    val objects = elementRef as String
                    s.bindText(4, objects)
                    s.bindText(5, objects)
                    val allObjects = labels as String
                    s.bindText(6, allObjects)
                    s.step()
                    Unit
                } finally {
                    // Closing in finally releases the statement even when a bind or step throws.
                    s.close()
                }
            }
            else -> {
                val success = value as Boolean
                if (success) {
                    // The source path is read from the ObjectRef at invoke time, so it is whatever
                    // the caller last assigned, not the value at construction.
                    val oldPath = elementRef as Ref.ObjectRef<*>
                    val path = oldPath.element as String
                    // Throws if path was null.
                    val newPath = this.path!!
                    val activity = holder as ViewPagerActivity
                    // The order is: copy, then scan and rescan newPath, then delete the old
                    // FileDirItem, then reset the pager state and reload.
                    activity.copyFile(path, newPath, false)
                    AppDatabases.scanFolder(activity, newPath, null, 6)
                    ActivityHelper.rescanPaths(activity, arrayListOf(newPath), null)
                    activity.rescanPath(newPath)
                    activity.tryDeleteFileDirItem(labels as FileDirItem, false, true, null)
                    activity.currentPosition = -1
                    activity.lastDataHash = 0
                    activity.loadMediaData(false)
                }
                Unit
            }
        }
    }
}
