/*
 * Runs one of several deferred actions against a single target object, chosen by kind, as a
 * no-argument function returning Any?. Kind 0 finishes removing selected files from a private
 * folder screen, and kinds 1 to 6 and 8 hand the target to a static call on its type. Kind 7
 * builds a list of junk categories, and any other kind lays out a LineColorPicker. The target must
 * be of the type its kind casts to, or invoke throws ClassCastException.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import android.os.Build
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.lanbetec.matting.ImageContours
import com.inmobi.media.Gc_2
import com.inmobi.media.Nc_2
import com.inmobi.media.Xn
import com.inmobi.media.lj
import com.inmobi.media.we_2

import app.dispatch7.RunnableTask
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPrivateListFileBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.LineColorPicker
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils
import app.sizeselect.JunkCategory
import phone.cleaner.cache.junk.clean.JunkScanModel

import io.ktor.http.Url

class LazyActionRunner(
    private val target: Any,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val receiver = target
        return when (kind) {
            0 -> {
                val fragment = receiver as PrivateListFileFragment
                val lastFetched = fragment.lockSnapshot
                // Drops the selected parcels from the cached snapshot, matching by MediumParcel
                // equality against a toList copy of mediaParcels; a null snapshot or item list
                // skips the removal.
                lastFetched?.mediaItems?.removeAll(fragment.mediaParcels.toList())
                (fragment.requireViewBinding() as FragmentPrivateListFileBinding).swipeRefreshLayout.isRefreshing = false
                ToastUtils.showToastText(
                    fragment.context,
                    fragment.getString(R.string.photovault_removed),
                    true,
                    false,
                    false
                )
                val content = fragment.contentFragment
                content?.exitSelectMode()
                // Redraws only after the snapshot has shrunk and select mode has ended, so the
                // refreshed list no longer holds the removed items.
                fragment.notifyData()
                val binding = fragment.requireViewBinding() as FragmentPrivateListFileBinding
                val r = RunnableTask(2)
                // RunnableTask(2) is posted on the refresh layout to run about 100 ms later, after
                // this pass has returned.
                binding.swipeRefreshLayout.postDelayed(r, 100L)
                Unit
            }

            1 -> {
                // Kinds 1 to 6 and 8 each cast the target to the type named in the call and return
                // that static method's result unchanged.
                ImageContours.lazyInit(receiver as ImageContours)
            }

            2 -> {
                Gc_2.b(receiver as Gc_2)
            }

            3 -> {
                Nc_2.e(receiver as Nc_2)
            }

            4 -> {
                Xn.b(receiver as Xn)
            }

            5 -> {
                lj.s(receiver as lj)
            }

            6 -> {
                we_2.d(receiver as we_2)
            }

            7 -> {
                val sdk = Build.VERSION.SDK_INT
                val self = receiver as JunkScanModel
                if (sdk >= 30) {
                    // Returns a new ArrayList of six categories in the order app cache, log, temp
                    // files, residual, thumbnail, ad cache.
                    arrayListOf(
                        self.appCacheCategory,
                        self.logCategory,
                        self.tempFilesCategory,
                        self.residualCategory,
                        self.thumbnailCategory,
                        self.adCacheCategory,
                    )
                } else {
                    val appCache: JunkCategory = self.appCacheCategory
                    val log: JunkCategory = self.logCategory
                    val temp: JunkCategory = self.tempFilesCategory
                    arrayListOf(
                        appCache,
                        log,
                        temp,
                        self.residualCategory,
                        self.thumbnailCategory,
                        self.adCacheCategory,
                    )
                }
            }

            8 -> {
                Url.e(receiver as Url)
            }

            else -> {
                val picker = receiver as LineColorPicker
                // While itemWidth is still 0 it takes the picker's current width, so for a 320 px
                // wide picker 0 becomes 320.
                if (picker.itemWidth == 0) picker.itemWidth = picker.width
                // The laidOut flag limits the child rebuild to the first call; later calls only
                // repeat the width check above.
                if (!picker.laidOut) {
                    picker.laidOut = true
                    picker.removeAllViews()
                    val inflater = LayoutInflater.from(picker.context)
                    // Inflates one child per color in list order, so child i shows colors[i] and
                    // selectedIndex maps straight to a child.
                    for (color in picker.colors) {
                        val child =
                            inflater.inflate(R.layout.view_color_line, picker, false)
                        child.setBackgroundColor(color!!)
                        picker.addView(child)
                    }
                    // getChildAt returns null for an index outside the children, so an
                    // out-of-range selectedIndex leaves every margin as inflated.
                    picker.getChildAt(picker.selectedIndex)?.apply {
                        val lp = layoutParams as LinearLayout.LayoutParams
                        lp.topMargin = 0
                        lp.bottomMargin = 0
                        requestLayout()
                    }
                }
                Unit
            }
        }
    }
}
