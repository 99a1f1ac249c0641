/*
 * Zero-argument function that runs an action or returns a value chosen by caseId against an
 * untyped target. Case 0 opens a system settings screen for a PrivateListFragment and returns
 * null. Case 1 returns an IMGViewModel scoped to a ColorFragment's activity. Cases 2 to 6 cast the
 * target and return the result of a static method on that class. Any other value inflates a
 * LayoutTopSelectBinding into a TopSelectView and returns it.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import app.util3.AppHelpers
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.holder.AppHolder
import com.inmobi.media.Ql
import com.inmobi.media.ea_2
import com.inmobi.media.l1_2
import com.inmobi.media.we_2
import com.inmobi.media.y2_2
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutTopSelectBinding
import gallery.hidepictures.photovault.lockgallery.zl.views.TopSelectView
import me.selnotec.imaging.fragment.ColorFragment
import me.selnotec.imaging.viewmodel.IMGViewModel
import app.dispatch7.AppDatabases
import app.settings.PinnedFolders

class FragmentActionSupplier2(private val target: Any, private val caseId: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val fragment = target as PrivateListFragment
                // Nothing happens unless isAlive() is true, so a fragment that is no longer alive
                // does not launch settings.
                if (fragment.isAlive()) {
                    AppDatabases.getPreferences(fragment.requireActivity())
                    // The flag is stored before the intent is started, so it stays set even when
                    // no activity can handle the intent.
                    PinnedFolders.setFingerprintEnabled(true)
                    AppHolder.app
                    AppHelpers.logAnalyticsParam(AppHolder.app, "private_more", "action", "private_more_finger_click_open")
                    AppHolder.app
                    val action =
                        if (Build.BRAND.equals("xiaomi", ignoreCase = true)) "android.settings.SETTINGS" else "android.settings.SECURITY_SETTINGS"
                    val intent = Intent(action)
                    try {
                        fragment.requireActivity().startActivityForResult(intent, 7777)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
            1 -> {
                val fragment = target as ColorFragment
                val parent = fragment.requireActivity()
                val viewModelStore = parent.viewModelStore
                // The ViewModel lives in the activity's store, so fragments of the same activity
                // get the same IMGViewModel instance.
                val factory = ViewModelProvider.NewInstanceFactory()
                return ViewModelProvider(viewModelStore, factory).get(IMGViewModel::class.java)
            }
            // Each case casts the target to one class, so a target of another class throws
            // ClassCastException.
            2 -> { return Ql.h(target as Ql) }
            3 -> { return ea_2.a(target as ea_2) }
            4 -> { return l1_2.a(target as l1_2) }
            5 -> { return we_2.e(target as we_2) }
            6 -> { return y2_2.a(target as y2_2) }
            else -> {
                val viewGroup = target as TopSelectView
                val inflater = LayoutInflater.from(viewGroup.context)
                // Passing true attaches the inflated layout to the TopSelectView itself before the
                // binding is returned.
                return LayoutTopSelectBinding.inflate(inflater, viewGroup, true)
            }
        }
        return null
    }
}
