package gallery.hidepictures.photovault.lockgallery.biz.viewholder

import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import app.deferred.MediaDatabase
import app.events.CompatChecks
import app.intent.ViewUtils
import app.list.ItemAdapter
import app.util3.DensityUtil
import app.util4.AppHelper
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ClickEvent
import gallery.hidepictures.photovault.lockgallery.biz.adapter.HeaderEntrance
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.guide.GuideHelper
import gallery.hidepictures.photovault.lockgallery.databinding.ZlMainHeaderBinding
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import prefs.PreferenceStore
import androidx.core.widget.TextViewCompat

/**
 * Header row of the main list; wires the top-bar icons to click events and sets badge and editor
 * visibility from config and preferences on every bind.
 */
@Keep
internal class HeaderEntranceViewHolder(
    private val binding: ZlMainHeaderBinding,
    private val mediaBindingAdapter: MediaBindingAdapter
) : ItemAdapter.AdapterBinding(binding, mediaBindingAdapter) {

    /**
     * Resolved on first use, so building the holder does not touch the database.
     */
    private val config: AppConfig by lazy {
        MediaDatabase.getInstance(App.getInstance())
    }

    // Gives every text view of the row the size of the smallest one
    private fun adapterRowText(list: List<TextView>) {
        // An empty list gives no smallest view and falls back to 0f; the loop then does nothing
        // anyway.
        val smallest = list.minByOrNull { it.textSize }
        val textSize = smallest?.textSize ?: 0f
        for (textView in list) {
            // Auto-size is switched off first, or it would overwrite the fixed size set next.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, 0)
            // textSize reads back in pixels but the setter takes sp, so the value is converted to
            // keep the visible size the same.
            textView.textSize = DensityUtil.pxToSp(App.getInstance(), textSize)
        }
    }

    override fun onBind(model: Any) {
        super.onBind(model)
        MainHeaderLayout.resizeHeaderViews(binding)
        val views = arrayOf(
            binding.actionText,
            binding.titleText,
            binding.countText,
            binding.subtitleText,
            binding.emptyText
        )

        // Find the minimum font size from the views and apply it
        adapterRowText(views.asList())

        binding.moreIcon.setOnClickListener { view ->
            mediaBindingAdapter.itemClickListener.onClick(ClickEvent.ClickShare)
        }
        binding.menuIcon.setOnClickListener { view ->
            mediaBindingAdapter.itemClickListener.onClick(ClickEvent.ClickSettings)
        }
        binding.galleryIcon.setOnClickListener { view ->
            ViewUtils.hide(binding.lockIcon)
            ViewUtils.hide(binding.vaultIcon)
            // Mark the recycle bin reminder as seen
            val days = App.recycleBinExpireDays - 3
            val ackDays = if (days < 0) 0 else days
            // 86400 * 1000L keeps the product in Long, so large day counts do not overflow Int.
            PreferenceStore.put(System.currentTimeMillis() - ackDays * 86400 * 1000L, "config_private_recycle_ack_ts")
            PreferenceStore.put(false, "config_private_recycle_dot")
            mediaBindingAdapter.itemClickListener.onClick(ClickEvent.ClickSelectAll)
        }
        binding.cameraIcon.setOnClickListener { view ->
            ViewUtils.hide(binding.settingsIcon)
            ViewUtils.hide(binding.syncIcon)
            mediaBindingAdapter.itemClickListener.onClick(ClickEvent.ClickCancel)
        }
        binding.addIcon.setOnClickListener { view ->
            mediaBindingAdapter.itemClickListener.onClick(ClickEvent.ClickBack)
        }
        // Editor icons appear only when the flag defaults on, the editor is enabled and the device
        // passes the compatibility check; otherwise the guide state is reset.
        if (config.prefs.getBoolean("show_editor_new", true) && config.isEditorEnabled && CompatChecks.isSupported()) {
            ViewUtils.show(binding.settingsIcon)
            ViewUtils.show(binding.syncIcon)
        } else {
            GuideHelper.skipGuide()
            ViewUtils.hide(binding.settingsIcon)
            ViewUtils.hide(binding.syncIcon)
        }
        // The row's model (MediaLambdaDispatcher maps HeaderEntrance to this holder) carries the
        // private folder's "new" flag that addHeaderAndFooter read from the config.
        val privateNew = (model as? HeaderEntrance)?.showPrivateNew == true
        if (privateNew) {
            // Stores the import flag so the lock badge can still be shown from preferences.
            PreferenceStore.put(true, "config_private_import_file")
        }
        // The lock badge shows for a pending import or an unseen recycle-bin dot, and is cleared
        // by the gallery icon click.
        if (privateNew || PreferenceStore.getBoolean("config_private_recycle_dot", false)) {
            ViewUtils.show(binding.lockIcon)
        } else {
            ViewUtils.hide(binding.lockIcon)
        }
        ViewUtils.hide(binding.vaultIcon)
        val lastSync = config.lastSyncTime
        binding.searchIcon.visibility = if (config.isSearchEnabled) View.VISIBLE else View.GONE
        // A time of zero or less means no recorded sync, so a fixed string replaces the formatted
        // time.
        if (lastSync > 0) {
            binding.titleText.text = AppHelper.formatDateTime(binding.root.context, lastSync)
        } else {
            binding.titleText.setText(R.string.last_sync_success)
        }
    }

    /**
     * The header's click handlers as plain functions, for the click dispatchers that hold a
     * holder and a kind (actions.ClickDispatcher 4, dispatch6.ClickHandler 16,
     * actions.DialogClickListener2 4); each does what the matching icon's listener in [onBind] does.
     */
    companion object {
        /** The vault entrance (galleryIcon): clears its badges, acknowledges the recycle-bin reminder, reports the click. */
        @JvmStatic
        fun onVaultClick(holder: HeaderEntranceViewHolder, view: View) {
            ViewUtils.hide(holder.binding.lockIcon)
            ViewUtils.hide(holder.binding.vaultIcon)
            val days = App.recycleBinExpireDays - 3
            val ackDays = if (days < 0) 0 else days
            PreferenceStore.put(System.currentTimeMillis() - ackDays * 86400 * 1000L, "config_private_recycle_ack_ts")
            PreferenceStore.put(false, "config_private_recycle_dot")
            holder.mediaBindingAdapter.itemClickListener.onClick(ClickEvent.ClickSelectAll)
        }

        /** The editor entrance (cameraIcon): hides its "new" badges and reports the click. */
        @JvmStatic
        fun onHideViewsClick(holder: HeaderEntranceViewHolder, view: View) {
            ViewUtils.hide(holder.binding.settingsIcon)
            ViewUtils.hide(holder.binding.syncIcon)
            holder.mediaBindingAdapter.itemClickListener.onClick(ClickEvent.ClickCancel)
        }

        /** The last entrance (addIcon): reports the click. */
        @JvmStatic
        fun onRecycleClick(holder: HeaderEntranceViewHolder, view: View) {
            // GUESS: which icon is the recycle entrance is not known; addIcon is the one left
            // without its own badge handling.
            holder.mediaBindingAdapter.itemClickListener.onClick(ClickEvent.ClickBack)
        }

        /**
         * Any entrance of the header, told apart by the clicked view (actions.ClickHandler 7): the
         * matching icon's handler above, or the share / settings report of moreIcon / menuIcon. A
         * view that is none of the icons does nothing.
         */
        @JvmStatic
        fun onEntranceClick(holder: HeaderEntranceViewHolder, view: View?) {
            val binding = holder.binding
            when (view) {
                binding.galleryIcon -> onVaultClick(holder, binding.galleryIcon)
                binding.cameraIcon -> onHideViewsClick(holder, binding.cameraIcon)
                binding.addIcon -> onRecycleClick(holder, binding.addIcon)
                binding.moreIcon -> holder.mediaBindingAdapter.itemClickListener.onClick(ClickEvent.ClickShare)
                binding.menuIcon -> holder.mediaBindingAdapter.itemClickListener.onClick(ClickEvent.ClickSettings)
            }
        }
    }
}
