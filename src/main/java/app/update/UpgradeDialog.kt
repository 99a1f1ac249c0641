/*
 * Builds and runs a modal upgrade prompt that shows one of two layouts, "A" or "B". The server's
 * `S3UpdateInfo.variant` picks the layout, and `upgradeHelper`'s variant switch may flip it. The
 * init block sets the variant, fills only the views of that layout and wires the close and upgrade
 * buttons. Variant A shows a random promotional sentence with one styled segment, plus either a
 * sorted release-notes list (English) or a tip text (other languages). Variant B inflates one row
 * per localized line. Language lookup and error reporting both go through `UpgradeLib`'s config
 * delegate, cast to `LangStore`.
 */
package app.update

import app.actions.ActionButtonListener
import app.actions.ClickHandler
import android.app.Activity
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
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
import com.zaldadex.upgradelib.UpgradeLib
import com.zaldadex.upgradelib.data.S3UpdateInfo
import com.zaldadex.upgradelib.helper.UpdateState
import com.zaldadex.upgradelib.helper.UpgradeCheck
import com.zaldadex.upgradelib.helper.UpgradeHelper
import androidx.core.content.ContextCompat
import app.dialogs.DismissHandler
import fonts.FontLoader
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseAlterDialog
import gallery.hidepictures.photovault.lockgallery.common.utils.TypefaceSpan2
import java.util.Locale
import kotlin.math.floor
import prefs.PrefsProvider
import upgradeui.UpgradeInfo
import upgradeui.UpgradeListener
import upgradeui.VersionAdapter

/**
 * Instances come only from `create`. A nonzero `flag` lets the variant switch override the server
 * variant, and a non-null `randomCount` fixes which promotional sentence variant A shows.
 */
internal class UpgradeDialog private constructor(

    private val activity: Activity,
    private val upgradeHelper: UpgradeHelper?,
    s3UpdateInfo: S3UpdateInfo,
    flag: Int,
    val listener: UpgradeListener?,
    randomCount: Int?,
    private val upgradeCheck: UpgradeCheck
) : BaseAlterDialog(activity, R.layout.dialog_upgrade), UpgradeInfo {

    private var adapter: VersionAdapter? = null

    private var isEnglish = true
    /**
     * Decided once in init; `getVariant`, `onBackPressed` and the span colour read it afterwards.
     */
    private var variant = VARIANT_A

    /**
     * These lookups run before the init block, and every use goes through safe calls, so a view
     * missing from the layout is skipped.
     */
    private val tv_version = findViewById<AppCompatTextView>(R.id.upgrade_version)
    private val tvUpdateContent = findViewById<AppCompatTextView>(R.id.tv_upgrade_content)
    private val tvUpgrade = findViewById<AppCompatTextView>(R.id.tv_upgrade)
    private val rvUpgradeContent = findViewById<RecyclerView>(R.id.rv_upgrade_content)
    private val ivUpgradeArrow = findViewById<ImageView>(R.id.iv_upgrade_arrow)
    private val ivTopBg = findViewById<AppCompatImageView>(R.id.iv_top_bg)

    init {
        // Together with `onBackPressed`, this keeps variant B open until one of its buttons is
        // pressed.
        setCanceledOnTouchOutside(false)

        setOnCancelListener(CancelHandler(this))
        setOnDismissListener(DismissHandler(this, 2))

        // mirror the images for right-to-left locales
        ivUpgradeArrow?.apply {
            val configuration = this@UpgradeDialog.context.resources.configuration
            // API 24 and later read the first locale of the list, older versions the single
            // locale; a scaleX of -1 mirrors the image horizontally.
            val locale = if (Build.VERSION.SDK_INT >= 24) configuration.locales.get(0) else configuration.locale
            scaleX = if (TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL) -1f else 1f
        }

        ivTopBg?.apply {
            val configuration = this@UpgradeDialog.context.resources.configuration
            val locale = if (Build.VERSION.SDK_INT >= 24) configuration.locales.get(0) else configuration.locale
            scaleX = if (TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL) -1f else 1f
        }

        // With `flag` 0 the server variant is used as it is. Otherwise "A" stays "A" only if
        // switch 0 is on, and any other value stays "B" only if switch 1 is on. A null helper
        // counts as off, so with `flag` 1 "A" becomes "B" and "B" becomes "A".
        var selectedVariant = s3UpdateInfo.variant
        if (flag != 0) {
            selectedVariant = if (selectedVariant == VARIANT_A) {
                if (upgradeHelper?.variantSwitch?.isOn(0) == true) VARIANT_A else "B"
            } else {
                if (upgradeHelper?.variantSwitch?.isOn(1) == true) "B" else VARIANT_A
            }
        }
        variant = selectedVariant

        if (variant == VARIANT_A) {
            tv_version?.visibility = View.VISIBLE
            findViewById<View>(R.id.content_varb)?.visibility = View.GONE
            findViewById<View>(R.id.content_vara)?.visibility = View.VISIBLE
            findViewById<View>(R.id.ll_varb_content)?.visibility = View.GONE

            tv_version?.text = "V ${s3UpdateInfo.version}"
            findViewById<AppCompatTextView>(R.id.tv_upgrade_title)?.setText(activity.getString(R.string.news_update))

            if (variant == VARIANT_A) {
                // `Math.random()` is in [0,1), so this gives 1, 2 or 3. A `randomCount` outside
                // 1..3 leaves the content text as the layout set it.
                var prefix = randomCount ?: run {
                    return@run floor(Math.random() * 3 + 1).toInt()
                }

                if (prefix == 1) {
                    // Wrapping the number in `<b>` tags marks the range that `applyBoldSpans`
                    // styles; each call to `pickCount` also advances the saved count.
                    tvUpdateContent?.text =
                        activity.getString(
                            R.string.downloaded_photos,
                            "<b>" + formatCount(pickCount()) + "</b>"
                        ).applyBoldSpans()
                } else if (prefix == 2) {
                    tvUpdateContent?.text =
                        activity.getString(
                            R.string.hidden_photos,
                            "<b>${formatCount(pickCount())}</b>"
                        ).applyBoldSpans()
                } else if (prefix == 3) {
                    if (tvUpdateContent != null) {
                        // Gives a percentage from 95.1 to 99.8 in steps of 0.1.
                        val rate = (951..998).random() / 10f

                        tvUpdateContent.text = activity.getString(
                            R.string.more_security,
                            "<b>${rate}%</b>"
                        ).applyBoldSpans()
                    }
                }

            }

            val tvUpdatesTitle = findViewById<AppCompatTextView>(R.id.tv_updates_title)
            // Without a server title, the `news_version` string is filled with an empty argument.
            val title = s3UpdateInfo.content?.title ?: run {
                return@run activity.getString(
                    R.string.news_version,
                    ""
                )
            }
            tvUpdatesTitle?.text = title

            val adapter = VersionAdapter(context)
            this.adapter = adapter
            rvUpgradeContent?.apply {
                layoutManager = LinearLayoutManager(this@UpgradeDialog.context, RecyclerView.VERTICAL, false)
                setAdapter(this@UpgradeDialog.adapter)
            }

            this.adapter?.run {
                // Keeps only the text, ordered by `order`. Missing content or items fall back to
                // four built-in strings, but an empty items list gives an empty adapter.
                val items = s3UpdateInfo.content?.items?.sortedBy { it.order }?.map {
                    return@map it.text
                } ?: arrayListOf(
                    activity.getString(R.string.version_one),
                    activity.getString(R.string.version_two),
                    activity.getString(R.string.version_three),
                    activity.getString(R.string.version_four)
                )
                // Clearing first replaces the adapter's list rather than appending to it.
                this.items.clear()
                this.items.addAll(items)
                notifyDataSetChanged()
            }

            val tvUpdateTips = findViewById<AppCompatTextView>(R.id.tv_update_tips)
            tvUpdateTips?.text = activity.getString(R.string.update_tips).applyBoldSpansIfPresent()

            // English shows the title and the list and hides the tips; any other language shows
            // only the tips.
            val isEn = langStore().getLanguage(activity) == "en"
            isEnglish = isEn

            tvUpdatesTitle?.visibility = if (isEn) View.VISIBLE else View.GONE
            rvUpgradeContent?.visibility = if (isEnglish) View.VISIBLE else View.GONE
            tvUpdateTips?.visibility = if (isEnglish) View.GONE else View.VISIBLE
        } else {
            tv_version?.visibility = View.GONE
            findViewById<View>(R.id.content_varb)?.visibility = View.VISIBLE
            findViewById<View>(R.id.content_vara)?.visibility = View.GONE
            findViewById<View>(R.id.ll_varb_content)?.visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.tv_upgrade_title)?.setText(activity.getString(R.string.download_speed_faster))

            // Lines are keyed by the current language code; if that language has no entry, two
            // built-in strings are used.
            val content = s3UpdateInfo.languages?.localized?.lists?.get(langStore().getLanguage(activity))
                ?: arrayListOf(
                    activity.getString(R.string.faster_downloads),
                    activity.getString(R.string.built_for_stability)
                )
            val container = findViewById<ViewGroup>(R.id.ll_varb_content)

            if (container != null) {
                // Emptying the container keeps placeholder children from the layout out of the
                // list of rows.
                container.removeAllViews()

                val inflater = LayoutInflater.from(container.context)
                // Each row is inflated without attaching, so it can be added explicitly. A row
                // whose root is not an `AppCompatTextView` is skipped.
                content.forEachIndexed { index, item ->
                    val tv = inflater.inflate(
                        R.layout.item_varb,
                        container,
                        false
                    ) as? AppCompatTextView ?: return@forEachIndexed

                    val lastIndex = content.size - 1
                    tv.text = item.applyBoldSpansIfPresent()

                    container.addView(tv)
                }
            }
        }

        // The two listeners get this dialog and the codes 22 and 21 to tell the close and upgrade
        // actions apart.
        findViewById<View>(R.id.fl_updini_close)?.setOnClickListener(
            ActionButtonListener(this, 22)
        )
        tvUpgrade?.setOnClickListener(
            ClickHandler(this, 21)
        )
    }

    override fun getVariant(): String = variant

    /**
     * Reads the language from the delegate on every call, not the `isEnglish` snapshot.
     */
    override fun getLanguage(): String = langStore().getLanguage(activity)

    override fun show() {
        super.show()

        val lib = UpgradeLib.getInstance()
        lib.checkInit()
        lib.config.delegate
        // the result of this comparison is not used
        getLanguage() == "en"

        // Called after `super.show()`, so the listener sees a dialog that is already showing.
        listener?.onShown(this@UpgradeDialog)
    }

    /**
     * Under variant B the back key does nothing.
     */
    override fun onBackPressed() {
        if (variant == VARIANT_A) {
            super.onBackPressed()
        }
    }

    /**
     * Calls `checkInit` before reading the config; the `as` cast throws `ClassCastException` if
     * the delegate is not a `LangStore`.
     */
    private fun langStore(): LangStore {
        val lib = UpgradeLib.getInstance()
        lib.checkInit()
        return lib.config.delegate as LangStore
    }

    // moves the stored count a random step towards 130,000 and saves it
    private fun pickCount(): Int {
        // The count is cached in `UpdateState`; on first use it is loaded from preferences,
        // defaulting to 100,000. It then moves a random step of up to 20% of the gap to 130,000.
        // From 100,000 the target is 100,000 + floor(30,000 × 0.2) = 106,000, so the result is
        // drawn from 100,001..106,000. At exactly 130,000 the target equals the base and the count
        // stays put.
        val countStore = UpdateState.forContext(activity)
        var base = 100_000
        if (countStore.count == null) {
            countStore.count = PrefsProvider.get(countStore.context).prefs.getInt("pi_udsmu", 100_000)
        }
        countStore.count?.let { base = it }

        val maxLimit = 130_000
        val newValue = floor((maxLimit - base) * 0.2f).toInt() + base

        if (base != newValue) {
            base = (base + 1..newValue).random()
        }

        // Saving the new value means the next call starts from it, so repeated dialogs show a
        // rising number.
        UpdateState.forContext(activity).saveCount(base)

        return base
    }

    companion object {

        /**
         * Only variant A has a constant; variant B is the literal "B".
         */
        private const val VARIANT_A = "A"

        fun create(
            activity: Activity,
            upgradeHelper: UpgradeHelper?,
            s3UpdateInfo: S3UpdateInfo,
            flag: Int,
            listener: UpgradeListener?,
            randomCount: Int?,
            upgradeCheck: UpgradeCheck,
        ): UpgradeDialog = UpgradeDialog(
            activity,
            upgradeHelper,
            s3UpdateInfo,
            flag,
            listener,
            randomCount,
            upgradeCheck
        )

        /**
         * Inserts a single separator before the last three digits, with zero padding: 106042 gives
         * "106,042" and 5007 gives "5,007". `Locale.ENGLISH` keeps the digits ASCII.
         */
        private fun formatCount(count: Int): String {
            return "${count / 1000},${"%03d".format(Locale.ENGLISH, count % 1000)}"
        }
    }

    /**
     * Styles the text between the first `<b>` and the first `</b>` and removes every tag. For
     * "Over <b>106,042</b> photos", `start` is 5 and `</b>` is at 15, so `end` is 12 and the span
     * covers "106,042" in the clean text. If a tag is missing the indexes are invalid and
     * `setSpan` throws; the catch reports the error and returns the unstyled input.
     */
    fun String.applyBoldSpans(): CharSequence {
        var result: CharSequence = this
        val color = if (variant == VARIANT_A) {
            R.color.up_orange_tips_solid
        } else {
            R.color.main_orange_ff5b4e
        }
        val safeString = toString()

        try {
            val start = safeString.indexOf("<b>")
            // shifted back by the length of the removed "<b>" tag
            val end = safeString.indexOf("</b>") - 3
            val cleanText = safeString
                .replace("<b>", "")
                .replace("</b>", "")

            val spannable = SpannableString(cleanText)
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(activity, color)),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            // Enlarges the same range to 1.125 times and sets Poppins Bold on it, on top of the
            // colour.
            spannable.setSpan(RelativeSizeSpan(1.125f), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spannable.setSpan(
                TypefaceSpan2(FontLoader.load(R.font.poppins_bold, context)),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            result = spannable
        } catch (throwable: Throwable) {
            // Errors are sent to `LangStore.report`, and the raw text, tags included, is returned.
            langStore().report(throwable)
        }

        return result
    }

    /**
     * Works like `applyBoldSpans` but adds only the colour, and returns the string untouched when
     * it has no `<b>` tag.
     */
    fun String.applyBoldSpansIfPresent(): CharSequence {
        var result: CharSequence = this
        val color = if (variant == VARIANT_A) {
            R.color.up_orange_tips_solid
        } else {
            R.color.main_orange_ff5b4e
        }
        val safeString = toString()

        if (!safeString.contains("<b>")) {
            return this
        }

        try {
            val start = safeString.indexOf("<b>")
            // shifted back by the length of the removed "<b>" tag
            val end = safeString.indexOf("</b>") - 3
            val cleanText = safeString
                .replace("<b>", "")
                .replace("</b>", "")

            val spannable = SpannableString(cleanText)
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(activity, color)),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            result = spannable
        } catch (throwable: Throwable) {
            langStore().report(throwable)
        }

        return result
    }

}
