package reason

import android.graphics.Typeface
import gallery.hidepictures.photovault.lockgallery.R

/**
 * Look and rules of the feedback form (FeedbackView with its ReasonAdapter and PhotoAdapter).
 * Colors are color resource ids, text sizes dimension resource ids, icons and backgrounds
 * drawable resource ids, titles string resource ids. A null typeface keeps the layout's font.
 * [maxPhotos]: -1 hides the photo list, 0 allows any number of photos, n allows up to n.
 * An empty [reasonList] hides the reason list.
 */
class FeedbackConfig private constructor(builder: FeedbackConfigBuilder) {
    val reasonList: ArrayList<ReasonType> = ArrayList(builder.reasons)
    val isRequireRate: Boolean = false
    val showRate: Boolean = builder.showRate
    val notifyAllPhotos: Boolean = false
    val maxPhotos: Int = 0

    val backgroundColor: Int = R.color.white
    val titleIconRes: Int = R.drawable.zl_ic_setting_feedback
    val titleRes: Int = R.string.feedback_title
    val titleColor: Int = R.color.text_color_primary
    val titleTypeface: Typeface? = null
    val warningRes: Int = R.string.min_selected_hint

    /** Input hint; when empty the form's own hint stays. */
    val hint: String? = null
    val inputBackgroundColor: Int = R.color.color_EEEFF1
    val inputTextColor: Int = R.color.text_color_primary
    val inputHintColor: Int = R.color.font_grey
    val inputTypeface: Typeface? = null

    val submitTextRes: Int = R.string.send
    val submitTextSizeRes: Int = R.dimen.sp_14
    val submitBackgroundRes: Int = R.drawable.bg_blue_round_dialog_last
    val submitTypeface: Typeface? = null
    /** Alpha of the submit button while it is disabled. */
    val submitDisabledAlpha: Float = 0.5f

    /** Reason chips: background drawables, text colors, text size and font. */
    val selectedBackground: Int = R.drawable.bg_blue_round_dialog_last
    val unselectedBackground: Int = R.drawable.bg_white_30_f5_corner_40
    val selectedTextColor: Int = R.color.white
    val unselectedTextColor: Int = R.color.text_color_primary
    val textSize: Int = R.dimen.sp_14
    val typeface: Typeface? = null

    /** Photo cells: frame color, corner radius and frame width in pixels, add/delete icons. */
    val photoBorderColor: Int = R.color.color_EEEFF1
    val photoCornerRadius: Int = 0
    val photoBorderWidth: Int = 0
    val addIconEmptyRes: Int = R.drawable.ic_add_special_mark
    val addIconRes: Int = R.drawable.ic_add_special_mark
    val deleteIconRes: Int = R.drawable.ic_bar_delete
    /** The add cell comes before the photos instead of after them. */
    val addItemFirst: Boolean = false
    /** Tapping the add cell opens the gallery at once instead of the camera-or-gallery sheet. */
    val galleryOnly: Boolean = false

    /** The reasons to pick from (none by default, which hides them) and whether the star rating shows. */
    class FeedbackConfigBuilder {
        internal val reasons = ArrayList<ReasonType>()
        internal var showRate = false

        fun setReasons(contents: List<String>) = apply { contents.mapTo(reasons) { ReasonType(it) } }

        fun setShowRate(show: Boolean) = apply { showRate = show }

        fun build(): FeedbackConfig = FeedbackConfig(this)
    }
}
