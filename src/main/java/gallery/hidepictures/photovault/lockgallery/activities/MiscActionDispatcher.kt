package gallery.hidepictures.photovault.lockgallery.activities

import gallery.hidepictures.photovault.lockgallery.help.activities.UninstallProtectionActivity
import app.dispatch7.AppDatabases
import app.dispatch6.MiscTaskRunnable
import com.inmobi.media.A0_2
import com.inmobi.media.Gc_2
import com.inmobi.media.Nc_2
import com.inmobi.media.lj
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutUnistallProtectionBinding
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import of.Callback

/**
 * Kind picks one of several unrelated actions. The target type must match the kind, or the cast
 * throws ClassCastException. Kind 2 (a reset of me.selnotec.imaging j_2, a repackaged class that
 * exists nowhere) is left out: both constructions (PlaybackTask, XPlayer) pass kind 1.
 */
class MiscActionDispatcher(val target: Any, val kind: Int): Callback {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return LayoutUnistallProtectionBinding.inflate((target as UninstallProtectionActivity).layoutInflater)
            }
            1 -> {
                val path = target as String

                try {
                    // Content and file URIs are not tracked by path in the database
                    if (!path.startsWith("content://") && !path.startsWith("file://")) {
                        val db = AppDatabases.getCacheDao(App.instance)
                        // The follow-up task runs only when at least one row was actually removed.
                        if (db.countForPath(path) > 0) {
                            ThreadUtils.execute(MiscTaskRunnable(path, 16))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                return A0_2.b(target as A0_2)
            }
            4 -> {
                return Gc_2.a(target as Gc_2)
            }
            5 -> {
                return Nc_2.b(target as Nc_2)
            }
            else -> {
                return lj.c(target as lj)
            }
        }
        // Only kind 1 reaches this return.
        return Unit
    }
}
