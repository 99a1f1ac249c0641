package gallery.hidepictures.photovault.lockgallery.zl.views

import android.content.Context
import android.util.AttributeSet
import gallery.hidepictures.photovault.lockgallery.ss.views.SwipeRefreshLayoutAdvance

/**
 * Pull-to-refresh of the vault lists: the same vertical-only refresh as the gallery lists, which
 * leaves sideways swipes to the list inside.
 */
class MySwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwipeRefreshLayoutAdvance(context, attrs)
