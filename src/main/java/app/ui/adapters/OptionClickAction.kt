/*
 * A function object whose action depends on type: 1 rotates the ViewPagerActivity image when the
 * argument is true, 0 marks a feedback item checked and redraws its row, and any other type runs a
 * SQL statement on the SQLiteConnection passed in. The second constructor always builds that SQL
 * form. Every branch returns Unit.
 */
package app.ui.adapters

import androidx.sqlite.SQLiteConnection
import app.feedback.InsItemFeedBack
import app.intent.StorageUtils
import app.util3.SdkChecks
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.screens.activities.ViewPagerPermissionCallback

internal class OptionClickAction : Function1<Any?, Any?> {
    private val target: Any?
    private val type: Int
    private val i: Int
    private val extra: Any?

    constructor(target: Any?, i: Int, type: Int, extra: Any?) {
        this.target = target
        this.i = i
        this.type = type
        this.extra = extra
    }

    /**
     * target holds the statement text and extra the Long values bound after i.
     */
    constructor(i: Int, list: List<Long>, sql: String) {
        this.target = sql
        this.i = i
        this.type = 2
        this.extra = list
    }

    override fun invoke(p1: Any?): Any? {
        when (this.type) {
            1 -> {
            // A false argument skips the rotation but still returns Unit.
            if (p1 as Boolean) {
                val viewPagerActivity = target as ViewPagerActivity
                val i = this.i
                if (!viewPagerActivity.isPrivate) {
                    val path: String = extra as String
                    // On Android 11 or later, or without access to the path, storage permission is
                    // requested first with a callback. Otherwise the image rotates at once.
                    if (SdkChecks.isAndroid11OrLater()
                        || !StorageUtils.hasAccess(viewPagerActivity, path)
                    ) {
                        viewPagerActivity.requestPathAccess(
                            path,
                            ViewPagerPermissionCallback(viewPagerActivity, path, i)
                        )
                    } else {
                        ViewPagerActivity.rotateImageBy(viewPagerActivity, i)
                    }
                } else {
                    // Private media rotates at once, with no path access check.
                    ViewPagerActivity.rotateImageBy(viewPagerActivity, i)
                }
            }
            return Unit
        }

            0 -> {
            (target as InsItemFeedBack).isChecked = true
            (extra as FeedbackAdapter).notifyItemChanged(i)
            return Unit
        }

            else -> {
            val i2 = this.i
            val list: List<Long> = extra as List<Long>
            val db = (p1 as SQLiteConnection).prepare(target as String)
            try {
                // Parameter 1 gets i and the list fills parameters 2 onward in order; for i 5 and
                // list [7, 9] the bindings are 1=5, 2=7, 3=9. The statement is stepped once and
                // closed even if a bind throws.
                db.bindLong(1, i2.toLong())
                var i = 2
                for (iN in list) {
                    db.bindLong(i, iN)
                    i++
                }
                db.step()
            } finally {
                db.close()
            }
            return Unit
        }
        }
    }
}
