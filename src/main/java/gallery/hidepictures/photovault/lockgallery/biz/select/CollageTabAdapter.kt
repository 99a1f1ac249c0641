/*
 * Supplies a two-page tab navigator for ImgSelectActivity: one shared line indicator and, per
 * page, an inflated title view with a text label, an icon and a badge. Each title view's click
 * goes to TabClickListener with its index, and selection changes go to TabSelectListener, which
 * receives the inflated layout and whether the badge was shown.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bramerel.edit.collage.collage.TabClickListener
import helpers.ContextHelper
import indicator.LineIndicatorView
import navigator.TabNavigatorAdapter
import np.NPFog
import prefs.PreferenceStore
import app.cache.util.ColorResolver
import utils.DensityUtils
import app.stats.AppSession
import titles.TabTitleView

class CollageTabAdapter(val activity: ImgSelectActivity) : TabNavigatorAdapter() {

    override fun getPageCount(): Int =
        2

    override fun createIndicator(context: Context): LineIndicatorView =
        LineIndicatorView(context).apply {
            setMode(2)
            setColors(ColorResolver.getColor(2131099831))
            setLineHeight(DensityUtils.dpToPx(5.0f))
            setYOffset(DensityUtils.dpToPx(7.0f))
            setLineWidth(DensityUtils.dpToPx(20.0f))
            setRoundRadius(DensityUtils.dpToPx(12.0f))
        }

    override fun createTitleView(i: Int, context: Context): TabTitleView {
        val li = LayoutInflater.from(context).inflate(NPFog.d(2124732831), null)

        li.findViewById<TextView>(NPFog.d(2124665038))!!.apply {
            // The index comes straight from the navigator, so tabTitles needs an entry for both
            // pages or this throws.
            text = activity.tabTitles[i]
            isSelected = true
        }
        li.findViewById<ImageView>(NPFog.d(2124665036))!!.apply {
            setImageResource(
                if (i == 0) 2131231232 else 2131231230
            )
            isSelected = true
        }
        // The "new" badge defaults to shown for installs older than version 191
        val olderVersion = ContextHelper.getConfig(AppSession.getContext()).getInstalledVersion() < 191
        // The version-based default only applies while the preference key is unset, and the config
        // check must also pass for the badge to appear.
        val showNewTag = PreferenceStore.getBoolean("editor_collage_new_tag_need_show", olderVersion)
            && ContextHelper.getConfig(context).canShowNewTag()
        // Only the second tab can show the badge; INVISIBLE rather than GONE keeps its space in
        // the layout either way.
        li.findViewById<View>(NPFog.d(2124668720))!!.visibility = if (i == 1 && showNewTag) View.VISIBLE else View.INVISIBLE

        li.setOnClickListener(TabClickListener(i, activity))

        return TabTitleView(context).apply {
            setContentView(li)

            setOnPagerTitleChangeListener(TabSelectListener(li, showNewTag, activity))
        }
    }
}
