/*
 * Builds and shows an app-upgrade prompt that runs as one of two layouts, plan A or plan B, chosen
 * in the constructor from the server's update info, an experiment mode and feature gates. The init
 * block does everything up front: it mirrors icons for right-to-left locales, resolves the
 * variant, fills the matching views, and wires the share and skip buttons. The resolved variant
 * drives later behaviour too, including highlight colour, whether Back closes the dialog, and what
 * getVariant reports. Highlighted text is marked with a single <b>…</b> pair inside string
 * resources, which highlightBold and highlightBoldColor turn into spans.
 */
package app.upgrade

import app.compat.ColorUtils
import app.dispatch6.ActionClickListener
import app.dispatch6.MultiClickListener
import fonts.FontLoader
import app.sysinfo.PrefsStore
import app.dialogs.DialogCallback
import app.upgradeui.TextAdapter
import app.support2.ConfigGate
import app.dialogs.UpgradeListener
import com.zaldadex.upgradelib.AppUpgrade
import com.zaldadex.upgradelib.data.UpdateInfo
import com.zaldadex.upgradelib.helper.UpgradeCheck
import com.zaldadex.upgradelib.helper.UpgradeHelper
import com.zaldadex.upgradelib.helper.UpgradePrefs
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.DialogDismissListener
import gallery.hidepictures.photovault.lockgallery.media.utils.TypefaceSpan
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import kotlin.math.floor

class UpgradeDialog(
    private val activity: Activity,
    private val upgradeHelper: UpgradeHelper?,
    s3UpdateInfo: UpdateInfo,
    experimentMode: Int,
    val listener: UpgradeListener?,
    messageType: Int?,
    val upgradeCheck: UpgradeCheck
) : BaseDialog(activity, R.layout.dialog_upgrade), DialogCallback {

    /**
     * Every view lookup is nullable, so each use below goes through ?. and a missing id in the
     * layout just skips that step.
     */
    private val versionText: AppCompatTextView? = findViewById(R.id.tv_new_version)
    private val tvMessage: AppCompatTextView? = findViewById(R.id.tv_message)
    private val skipText: AppCompatTextView? = findViewById(R.id.tv_skip)
    private val planARecyclerView: RecyclerView? = findViewById(R.id.list_plan)
    private val ivLeftIcon: ImageView? = findViewById(R.id.icon)
    private val ivArrow: AppCompatImageView? = findViewById(R.id.iv_arrow)

    /**
     * Only assigned in the plan A branch, so it stays null when plan B is shown.
     */
    private var listAdapter: TextAdapter? = null

    /**
     * Only written in the plan A branch; it decides whether the plan A list or the change-language
     * hint is visible.
     */
    private var isEnglish = true

    // 实验分组："A" 或 "B"
    private var experimentVariant: String = "A"

    /**
     * Touches outside the dialog never cancel it; only the cancel and dismiss listeners set here
     * react to closing.
     */
    init {
        setCanceledOnTouchOutside(false)
        setOnCancelListener(UpgradeCancelListener(this))
        setOnDismissListener(DialogDismissListener(this, 2))

        // Layout Mirroring Logic
        ivLeftIcon?.apply {
            val configuration: Configuration = this@UpgradeDialog.context.resources.configuration
            val layoutDir = TextUtils.getLayoutDirectionFromLocale(
                if (Build.VERSION.SDK_INT >= 24) configuration.locales.get(0) else configuration.locale
            )
            // TextUtils returns 1 (View.LAYOUT_DIRECTION_RTL) for right-to-left locales, and
            // scaleX -1 flips the icon horizontally so it points the right way; the locales list
            // is only read on API 24+.
            scaleX = if (layoutDir == 1) -1.0f else 1.0f
        }
        ivArrow?.apply {
            val configuration: Configuration = this@UpgradeDialog.context.resources.configuration
            val layoutDir = TextUtils.getLayoutDirectionFromLocale(
                if (Build.VERSION.SDK_INT >= 24) configuration.locales.get(0) else configuration.locale
            )
            scaleX = if (layoutDir == 1) -1.0f else 1.0f
        }

        // Experiment Logic
        val configPlan = s3UpdateInfo.plan
        // With experimentMode 0 the server plan is used as is, so any value other than "A" falls
        // into the plan B branch. Otherwise the server plan is kept only if the ConfigGate check
        // on upgradeHelper.updateInfo is true: plan "A" with gate 0 off becomes "B", and any other
        // plan with gate 1 off becomes "A". A null helper, or updateInfo that is not a ConfigGate,
        // counts as off.
        experimentVariant = if (experimentMode != 0) {
            if (configPlan == "A") {
                if (upgradeHelper != null) {
                    if ((upgradeHelper.updateInfo as? ConfigGate)?.isEnabled(0) == true) "A" else "B"
                } else {
                    "B"
                }
            } else {
                if (upgradeHelper != null) {
                    if ((upgradeHelper.updateInfo as? ConfigGate)?.isEnabled(1) == true) "B" else "A"
                } else {
                    "A"
                }
            }
        } else {
            configPlan
        }

        if (experimentVariant == "A") {
            // Plan A
            versionText?.visibility = View.VISIBLE
            findViewById<View>(R.id.ll_simple)
                ?.visibility = View.GONE
            findViewById<View>(R.id.ll_plan_a)
                ?.visibility = View.VISIBLE
            findViewById<View>(R.id.fl_plan_b)
                ?.visibility = View.GONE

            versionText?.text = "V " + s3UpdateInfo.name
            val titleA = findViewById<AppCompatTextView>(
                R.id.tv_title_a
            )
            titleA?.text = activity.getString(R.string.feedback_you_can_also_click_whatsapp_to_share_more)

            if (experimentVariant == "A") {
                // A null messageType picks 1, 2 or 3 with equal odds: Math.random()*3 lies in
                // [0,3), floor gives 0–2, plus 1. Any other explicit value matches no branch and
                // leaves tvMessage as inflated.
                val type = messageType ?: (1 + floor(Math.random() * 3)).toInt()
                when (type) {
                    1 -> {
                        tvMessage?.let { v ->
                            val count = pickRandomCount()
                            // Keep <b> tags for styling.
                            val longText = activity.getString(R.string.backup_success, "<b>${count.formatNumber()}</b>")
                            // The formatted count sits between <b> tags so highlightBold can find
                            // it, strip the tags and colour only that number.
                            v.text = highlightBold(longText)
                        }
                    }
                    2 -> {
                        tvMessage?.let { v ->
                            val count = pickRandomCount()
                            val longText = activity.getString(R.string.easily_share, "<b>${count.formatNumber()}</b>")
                            v.text = highlightBold(longText)
                        }
                    }
                    3 -> {
                        tvMessage?.let { v ->
                            val percentage = (951..998).random() / 10.0f

                            val template = activity.getString(R.string.unsaved_hidden_data, "<b>${percentage}%</b>")
                            v.text = highlightBold(template)
                        }
                    }
                }
            }

            val planAInfo = s3UpdateInfo.planA
            // With no server plan A block, the title comes from the format string with an empty
            // argument.
            val planATitle = planAInfo?.title ?: activity.getString(R.string.plan_a_title_format, "")
            val tvListTitle = findViewById<AppCompatTextView>(R.id.tv_list_title)
            tvListTitle?.text = planATitle
            val context: Context = getContext()
            val newAdapter = TextAdapter(
                context
            )
            this.listAdapter = newAdapter
            planARecyclerView?.layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
            planARecyclerView?.adapter = this.listAdapter
            val currentAdapter = this.listAdapter


            // 准备数据源：有服务器列表时使用服务器数据
            val planAList = planAInfo?.list
            // Server items are ordered by their id, not by their position in the response, before
            // only their content strings are kept.
            val listContent: List<String>? = if (planAList != null) {
                planAList
                    .sortedBy { it.id }
                    .map { it.content }
            } else {
                // 无数据时：使用本地默认列表
                val localNames = listOf(
                    activity.getString(R.string.emoji_lock_emoji),
                    activity.getString(R.string.home_media_emoji),
                    activity.getString(R.string.security_media_emoji),
                    activity.getString(R.string.lock_emoji)
                )
                localNames
            }

            // 更新 Adapter 的现有 items 列表
            val safeList = listContent
            // The adapter's own item list is replaced in place and then a full refresh is
            // requested, so the adapter object stays the one attached to the RecyclerView.
            if (safeList != null && currentAdapter != null) {
                currentAdapter.items.clear()
                currentAdapter.items.addAll(safeList)
                currentAdapter.notifyDataSetChanged()
            }

            val tvChangeLang = this.findViewById<AppCompatTextView>(R.id.tv_change_language)
            tvChangeLang?.text = highlightBoldColor(
                activity.getString(R.string.you_can)
            )
            // Assumes the upgrade library's customDelegate is an UpgradeDelegate; if it is not,
            // the cast throws here and the dialog cannot be built.
            this.isEnglish = (AppUpgrade.getInstance().upgradeDialogHelper.customDelegate as UpgradeDelegate).getCurrentLanguage(activity) == "en"

            if (tvListTitle != null) {
                // Only English users see the feature list; everyone else gets the change-language
                // hint instead, so the two are always shown in opposite states.
                tvListTitle.visibility = if (this.isEnglish) View.VISIBLE else View.GONE
            }
            if (planARecyclerView != null) {
                planARecyclerView.visibility = if (this.isEnglish) View.VISIBLE else View.GONE
            }
            if (tvChangeLang != null) {
                tvChangeLang.visibility = if (this.isEnglish) View.GONE else View.VISIBLE
            }

        } else {
            // Plan B
            versionText?.visibility = View.GONE
            findViewById<View>(R.id.ll_simple)
                ?.visibility = View.VISIBLE
            findViewById<View>(R.id.ll_plan_a)
                ?.visibility = View.GONE
            findViewById<View>(R.id.fl_plan_b)
                ?.visibility = View.VISIBLE
            val titleSimple = findViewById<AppCompatTextView>(
                R.id.tv_title_a
            )
            titleSimple?.text = activity.getString(R.string.new_20)
            // Plan B text is looked up by the current language code in the server's language map.
            // A missing map or missing language falls back to two local strings.
            val planBList = s3UpdateInfo.planB?.lan?.lan
                ?.get((AppUpgrade.getInstance().upgradeDialogHelper.customDelegate as UpgradeDelegate).getCurrentLanguage(activity))
                ?: listOf(
                    activity.getString(R.string.internal_error_copied),
                    activity.getString(R.string.auto_download_tips)
                )

            val flPlanB = this.findViewById<ViewGroup>(R.id.fl_plan_b)
            if (flPlanB != null) {
                // Old children are cleared first so rebuilding never duplicates rows; each
                // inflated row is added only if its root view is an AppCompatTextView.
                flPlanB.removeAllViews()
                for ((index, item) in planBList.withIndex()) {
                    val view = LayoutInflater.from(flPlanB.context)
                        .inflate(R.layout.item_upgrade_hit0, flPlanB, false)

                    // 使用安全转换语法
                    val tvItem = view as? AppCompatTextView
                    tvItem?.let {
                        if (index == planBList.size - 1) {
                            it.text = highlightBoldColor(item)
                        } else {
                            it.text = highlightBoldColor(item)
                        }
                        flPlanB.addView(it)
                    }
                }
            }

        }

        // The button and the skip text are wired after either branch, so both variants get the
        // same handlers.
        findViewById<View>(R.id.btn_share_whatsapp)?.setOnClickListener(
            ActionClickListener(this, 21)
        )
        skipText?.setOnClickListener(
            MultiClickListener(this, 18)
        )
    }

    // Formats a count as "thousands,hundreds", e.g. 101234 -> "101,234"
    fun Int.formatNumber(): String {
        // The remainder is zero-padded to three digits, e.g. 5 gives "005". Only one separator is
        // ever inserted, so 1234567 becomes "1234,567".
        return "${this / 1000}," + String.format(Locale.ENGLISH, "%03d", this % 1000)
    }

    override fun getLanguage(): String {
        return (AppUpgrade.getInstance().upgradeDialogHelper.customDelegate as UpgradeDelegate).getCurrentLanguage(activity)
    }

    /**
     * Reports the resolved variant, which can differ from the server plan when experimentMode is
     * non-zero.
     */
    override fun getVariant(): String = experimentVariant

    override fun onBackPressed() {
        // Under plan B, Back is swallowed and the dialog stays open; together with the
        // outside-touch setting, the dialog can then only be closed through its own controls.
        if (experimentVariant == "A") super.onBackPressed()
    }

    /**
     * The base count is read from the in-memory cache, or else from the "pi_udsmu" preference
     * (default 100000), and then cached. The upper bound adds 20% of the gap to 130000: with min
     * 100000, max = floor(30000*0.2) + 100000 = 106000, so the result lies in 100001..106000. At
     * min 130000, max equals min and min is returned. The result is stored with saveUdsmu.
     */
    private fun pickRandomCount(): Int {
        val helper = UpgradePrefs.factory.get(activity)
        if (helper.udsmuCache == null) {
            helper.udsmuCache =
                PrefsStore.instance[helper.context].prefs
                    .getInt("pi_udsmu", 100000)
        }
        val min = helper.udsmuCache ?: 100000
        val max = floor((130000 - min) * 0.2f).toInt() + min
        val rand = if (min == max) min else (min + 1..max).random()
        UpgradePrefs.factory.get(activity).saveUdsmu(rand)
        return rand
    }

    private fun highlightBold(text: String): CharSequence {
        val colorId = if (experimentVariant == "A") R.color.upgrade_button_yellow else R.color.primary
        val boldStartTag = "<b>"
        val boldEndTag = "</b>"
        // Only the first <b> and first </b> are used. The start offset carries over unchanged to
        // the stripped text because nothing is removed before it. The end offset moves left by the
        // three characters of "<b>": in "Save <b>101,234</b> files", start 5 and raw end 15 become
        // span 5..12 over "101,234".
        var startIndex = text.indexOf(boldStartTag)
        var endIndex = text.indexOf(boldEndTag)
        var cleanText = text.replace(boldStartTag, "").replace(boldEndTag, "")
        try {
            val spannable = SpannableString(cleanText)
            val color = ForegroundColorSpan(
                ColorUtils.getColor(
                    activity,
                    colorId
                )
            )
            val boldTypeFace = TypefaceSpan(FontLoader.load(R.font.roboto_regular, getContext()))
            val end: Int = endIndex - 3
            // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE. Colour, a 1.125× size and the loaded
            // typeface all cover the same range.
            spannable.setSpan(color, startIndex, end, 18)
            spannable.setSpan(RelativeSizeSpan(1.125f), startIndex, end, 18)
            spannable.setSpan(boldTypeFace, startIndex, end, 18)
            return spannable
        } catch (e: Throwable) {
            AppUpgrade.getInstance().upgradeDialogHelper.customDelegate.logError(e)
            // Any failure, including the offsets of -1 from text with no tags, is logged through
            // the delegate and the raw text, tags included, is shown instead.
            return text
        }
    }

    override fun show() {
        super.show()
        val delegate = AppUpgrade.getInstance().upgradeDialogHelper.customDelegate
        val configLanguage = "en" == getLanguage()
        // The listener is told only after super.show() has returned.
        listener?.onShow(this)
    }

    private fun highlightBoldColor(text: String): CharSequence {
        val colorId: Int
        colorId = if (experimentVariant == "A") R.color.upgrade_button_yellow else R.color.primary
        val startTag = "<b>"
        val endTag = "</b>"
        // Untagged text is returned as is, so plain plan B lines and translations without markup
        // skip span building entirely.
        if (!text.contains(startTag)) {
            return text
        }
        val startIndex = text.indexOf(startTag)
        val endIndex = text.indexOf(endTag)
        val cleanText = text.replace(startTag, "").replace(endTag, "")
        try {
            val spannable = SpannableString(cleanText)
            val color = ForegroundColorSpan(
                ColorUtils.getColor(
                    activity,
                    colorId
                )
            )

            // Same offset rule as highlightBold, but only the variant colour is applied, with no
            // size or typeface change.
            spannable.setSpan(color, startIndex, endIndex - 3, 18)
            return spannable

        } catch (e: Throwable) {
            AppUpgrade.getInstance().upgradeDialogHelper.customDelegate.logError(e)
        }
        return text
    }

    object Factory {
        /**
         * Passes its arguments straight to the constructor, so all setup still happens in init.
         */
        fun create(
            activity: Activity,
            upgradeHelper: UpgradeHelper?,
            s3UpdateInfo: UpdateInfo,
            experimentMode: Int,
            listener: UpgradeListener?,
            messageType: Int?,
            upgradeCheck: UpgradeCheck
        ): UpgradeDialog {
            return UpgradeDialog(
                activity,
                upgradeHelper,
                s3UpdateInfo,
                experimentMode,
                listener,
                messageType,
                upgradeCheck
            )
        }
    }
}
