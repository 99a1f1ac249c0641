/*
 * Handles the search menu item opening and closing on MainActivity. On expand it sets the shared
 * flag, sends an analytics event and disables pull-to-refresh. It also hides the search and clear
 * items and trims the selection to media items, then runs onSearchExpanded in a coroutine. On
 * collapse it may turn the action into a back press and keep search open. Otherwise it restores
 * refresh, rebinds the adapter and runs menuItemCollapse.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import analytics.GaEvents
import android.view.MenuItem
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.lifecycleScope
import appcontext.AppContextHolder
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaListItem2
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DefaultViewHolder
import logging.DebugLog
import utils.DensityUtils
import app.util3.DensityUtil
import kotlinx.coroutines.launch
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding
import kotlin.jvm.internal.Ref

/**
 * searchFlag is a Ref.BooleanRef so its owner sees the change. This class only ever sets it to
 * true, on expand.
 */
class SearchExpandListener(private val searchFlag:Ref.BooleanRef,val activity: MainActivity,private val searchMenuItem: MenuItem?,private val clearMenuItem:MenuItem?):MenuItemCompat.OnActionExpandListener {
    /**
     * Returning true lets the action view expand.
     */
    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        searchFlag.element=true
        val activity=activity
        activity.run {
            isSearchMode = true
            AppContextHolder.get()
            GaEvents.send(AppContextHolder.get(), "home", "action", "home_search_click")
            DebugLog.logError("SendGA: home -> home_search_click")

            DensityUtil.reset()
            (requireViewBinding() as ActivityMainBinding).overlayView.animate().alpha(0f).start()
            isSelectionMode = true
            currentSearchText = ""
            // A refresh in progress is finished before the layout is disabled, so its indicator
            // does not keep running.
            if (requireViewBinding().refreshLayout.isRefreshing) {
                requireViewBinding().refreshLayout.finishRefresh(0, true, false)
            }
            requireViewBinding().refreshLayout.isEnabled = false

            searchMenuItem?.isVisible = false
            clearMenuItem?.isVisible=false
            // Taken before the filter below. For example, selection [header, mediaA, mediaB] gives
            // firstMediaItem mediaA and then selection [mediaA, mediaB].
            firstMediaItem = selectedItems?.firstOrNull { it is MediaListItem2 } as? MediaListItem2
            selectedItems?.removeAll { it !is MediaListItem2 }
            // Runs when no media items remain or the selection is null.
            if(selectedItems.isNullOrEmpty())
                ensureLayoutEmpty()

            // The snapshot is taken before the marker is appended, so pendingItems holds only
            // media items. The safe cast gives null if the clone is not an ArrayList.
            pendingItems = selectedItems?.clone() as? ArrayList<Any>
            selectedItems?.add(DefaultViewHolder.INSTANCE)
            lifecycleScope.launch {
                onSearchExpanded()
            }
        }
        return true
    }

    /**
     * Returning false keeps the search view expanded; returning true lets it close.
     */
    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {

        val activity=activity
        activity.run {
            // While isBackLocked is set, the collapse is refused outright.
            if (isBackLocked) return false
            // If dismissing the popup reports true, the collapse becomes a back press and search
            // stays open.
            if (moreMenuPopup?.dismiss() == true) {
                onBackPressed()
                return false
            }

            // An adapter in selection mode also turns the collapse into a back press.
            val shouldHandleBack = mediaAdapter?.selectionMode == true

            if (shouldHandleBack) {
                onBackPressed()
                return false
            }

            isSearchMode = false
            (requireViewBinding() as ActivityMainBinding).overlayView.animate().alpha(1f).start()
            // If isSelectionMode is already false, the collapse goes ahead but refresh, the
            // adapter and the menu are left as they are.
            if (!isSelectionMode) return true
            isSelectionMode = false
            currentSearchText = ""
            requireViewBinding().refreshLayout.isEnabled = true

            // Rebinds every row currently in the adapter.
            mediaAdapter?.apply {
                // The adapter's search flag and the decoration mode reset (isSearching, itemDecoration)
                // exist nowhere; nothing constructs this listener (README).
                notifyItemRangeChanged(0, itemCount)
            }

            // menuItemCollapse runs with viewModel.errorHandler in its context, so an exception it
            // throws goes to that handler. invalidateOptionsMenu runs right away without waiting
            // for it.
            lifecycleScope.launch(viewModel.errorHandler) {
                menuItemCollapse()
            }
            invalidateOptionsMenu()
        }
        
        return true
    }
}
