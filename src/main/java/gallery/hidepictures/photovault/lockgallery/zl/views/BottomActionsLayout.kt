/*
 * Bottom action bar for selected files: it inflates four tiles plus an image-edit tile, gives all
 * five labels one fixed text size, and turns each tap into analytics events followed by a call on
 * the ActionListener. The More tile rebuilds menuItems from the showFirstOption and
 * showSecondOption flags. It then opens a BottomPopWindow whose callback maps the tapped row's
 * string id back to the listener or to ActionDispatcher. Set the listener and the flags before the
 * user taps, since until a listener is set taps only log. Making the bar visible refreshes the
 * edit red dot from GuideHelper.
 */
package gallery.hidepictures.photovault.lockgallery.zl.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.edit
import androidx.core.widget.TextViewCompat
import app.analytics.logSimpleEvent
import app.deferred.MediaDatabase
import app.dispatch4.ActionDispatcher
import app.email.BottomPopWindow
import app.feedback.MenuItemBean
import app.intent.ClickDebouncer
import app.intent.ViewUtils
import app.logging.SendGAUtil
import app.player.PlayerBundleHelper
import app.stats.AppSession
import app.util3.DensityUtil
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.guide.GuideHelper

class BottomActionsLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, DEFAULT_VALUE),
    View.OnClickListener {

    interface ActionListener {
        fun onUnlockClicked()
        fun onSelectAllClick()
        fun onEditClocked()
        fun onDeleteClicked()
        fun onRestoreClick()
        fun onShareClicked()
        fun onSetClicked()
        fun onMoveClicked()
        fun onPropertyClicked()
        fun onFavoriteClicked()
        fun onRenameClicked()
        fun onImportClicked()
        fun onHideClicked()
    }

    /**
     * Only writable through setOnActionClickedListener; every handler calls it with ?. so a null
     * listener just skips the callback.
     */
    var listener: ActionListener? = null
        private set
    var adLayout: View? = null
    /**
     * Holds the popup opened by the latest More tap; each tap assigns a new instance.
     */
    var bottomPopWindow: BottomPopWindow? = null
    var showCopy = true
    /**
     * Read at each More tap, so a change shows the next time the menu opens.
     */
    var showSecondOption = true
    var showFirstOption = true
    /**
     * Reused for every popup: cleared and refilled on each More tap, and this same list object is
     * passed to BottomPopWindow.
     */
    private val menuItems = ArrayList<MenuItemBean>()

    init {
        LayoutInflater.from(context).inflate(R.layout.zl_view_bottom_actions, this, true)
        orientation = VERTICAL
        
        // The image-edit tile does the same work as the layout_edit branch of onClick but through
        // ClickDebouncer: hide the red dot view, store false under show_detail_editor_new, log the
        // edit event, then notify the listener.
        ClickDebouncer.bind(findViewById<View>(R.id.layout_image_edit)!!) {
            ViewUtils.hide(findViewById(R.id.view))
            MediaDatabase.getInstance(context)
                .prefs
                .edit {
                    putBoolean("show_detail_editor_new", false)
                }
            logSimpleEvent(AppSession.getAppContext(),"private_file_select","action", "pvtfiles_more_edit_click")
            SendGAUtil.logMessage("SendGA: private_file_select -> pvtfiles_more_edit_click")
            listener?.onEditClocked()

        }

        findViewById<View>(R.id.layout_unlock)!!.setOnClickListener(this)
        findViewById<View>(R.id.layout_delete)!!.setOnClickListener(this)
        findViewById<View>(R.id.layout_edit)!!.setOnClickListener(this)
        findViewById<View>(R.id.layout_more)!!.setOnClickListener(this)
        val items = listOf(
            findViewById<TextView>(R.id.edit_tv)!!,
            findViewById<TextView>(R.id.unlock_tv)!!,
            findViewById<TextView>(R.id.delete_tv)!!,
            findViewById<TextView>(R.id.restore_tv)!!,
            findViewById<TextView>(R.id.tv_more)!!)
        // All labels share the smallest size any of them ended up with
        val textView = items.minByOrNull { it.textSize }
        // items always holds five views, so the 0f fallback is not reached.
        val minTextSize = textView?.textSize ?: 0f
        // textSize is in pixels while setTextSize(Float) takes sp, hence px2sp; e.g. with a font
        // scale of 3 a 42px label becomes 14sp. Auto-size is switched off first so it cannot
        // resize the label again.
        items.forEach { txtView ->
            TextViewCompat.setAutoSizeTextTypeWithDefaults(txtView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            txtView.setTextSize(DensityUtil.px2sp(context, minTextSize).toFloat())
        }
    }

    fun setOnActionClickedListener(listener: ActionListener) {
        this.listener = listener
    }

    /**
     * Dispatches on the clicked view's id; a null view or an unknown id does nothing. Each branch
     * logs before calling the listener.
     */
    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.layout_unlock -> {
                PlayerBundleHelper.logAndFlush("private_file_select","action", "pvtfiles_unlock_click",
                    "SendGA: private_file_select -> pvtfiles_unlock_click")
                listener?.onUnlockClicked()
            }
            R.id.layout_delete -> {
                PlayerBundleHelper.logAndFlush("private_file_select","action", "pvtfiles_delete_click",
                    "SendGA: private_file_select -> pvtfiles_delete_click")
                listener?.onDeleteClicked()
            }
            R.id.layout_edit -> {
                ViewUtils.hide(findViewById(R.id.view))
                MediaDatabase.getInstance(context)
                    .prefs
                    .edit {
                        putBoolean("show_detail_editor_new", false)
                    }
                AppSession.getAppContext()
                logSimpleEvent(AppSession.getAppContext(),"private_file_select","action", "pvtfiles_more_edit_click")
                SendGAUtil.logMessage("SendGA: private_file_select -> pvtfiles_more_edit_click")
                listener?.onEditClocked()
            }

            // Rows appear in this order: restore and share only when their flags are set, then
            // select all and move to every time.
            R.id.layout_more -> {
                PlayerBundleHelper.logAndFlush("private_file_select","action", "pvtfiles_more_click",
                    "SendGA: private_file_select -> pvtfiles_more_click")
                menuItems.clear()

                if(showFirstOption) {
                    menuItems.add(
                        MenuItemBean(
                            R.drawable.ic_restore_image,
                            R.string.restore,
                            60,
                            false,
                            false
                        )
                    )
                }
                if(showSecondOption) {
                    menuItems.add(
                        MenuItemBean(
                            R.drawable.ic_full_share,
                            R.string.share,
                            60,
                            false,
                            false
                        )
                    )
                }
                menuItems.add(
                    MenuItemBean(
                        R.drawable.ic_select_all,
                        R.string.select_all,
                        60,
                        false,
                        false
                    )
                )
                // Move to another vault folder; ActionDispatcher kind 15 handles the row.
                menuItems.add(MenuItemBean(R.drawable.ic_more_move, R.string.menu_move_to, 60, false, false))

                // The popup gets the tapped More view, adLayout and menuItems; its callback
                // reports the string resource id of the chosen row.
                bottomPopWindow = BottomPopWindow(
                    context,
                    view,
                    adLayout,
                    menuItems,
                    true,
                    callback = { id ->
                        when(id) {
                            // Row titles double as ids: restore, share and select all go to the
                            // listener, while any other id, such as the move row, goes to
                            // ActionDispatcher.
                            R.string.restore -> {
                                listener?.onRestoreClick()
                            }
                             R.string.share -> {
                                listener?.onShareClicked()
                            }
                            R.string.select_all -> {
                                listener?.onSelectAllClick()
                            }
                            else -> ActionDispatcher(this, 15).invoke(id)
                        }

                    }
                )
            }
        }
    }

    /**
     * Only a change to VISIBLE re-reads GuideHelper.shouldShowEditRedDot; hiding leaves the dot as
     * it was.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if(visibility == View.VISIBLE) {
            ViewUtils.setVisible(findViewById(R.id.view), GuideHelper.shouldShowEditRedDot())
        }
    }

    companion object {
        /**
         * Passed as defStyleAttr; 0 means no default style attribute is looked up.
         */
        private const val DEFAULT_VALUE = 0
    }
}
