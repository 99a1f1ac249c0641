/*
 * A feedback form view with an optional star rating, selectable reasons, a free-text input and a
 * horizontal photo strip, laid out from one inflated layout. setFeedbackConfig must run before the
 * form is usable: it styles the views, builds the reason and photo adapters and wires the submit
 * click, and until then adapters are null and the config is the builder default. Photos come in
 * through addPhotoFromUri, which appends to photoPaths, the same list PhotoAdapter renders, so
 * every change there needs an adapter notification. updateSubmitState recomputes the add-photo
 * button and the submit button after each change. Photo paths and reason flags survive through the
 * saved-state pair.
 */
package androidx.appcompat.app

import compat.EditTextCompat
import app.runnable.tasks.ReasonSelectListener
import app.ui.RateClickListener
import app.feedback.PhotoAdapter
import app.feedback.ReasonAdapter
import reason.FeedbackConfig
import config.FeedbackSavedState
import callback.FeedbackCallback
import files.ImageFileUtils
import input.InputTextWatcher

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.provider.MediaStore
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aa.bd.view.RateLayout
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager

import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * attrs defaults to null so the view can also be built in code; the init block inflates the layout
 * and binds every view before any other member runs.
 */
class FeedbackView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    companion object {
        /**
         * Sent to the callback as the rating whenever rateLayout is not VISIBLE, that is whenever
         * showRate was false in the last setFeedbackConfig.
         */
        private const val DEFAULT_VALUE = -1

        /**
         * Both branches hand the callback the same star value, photo snapshot and input text; the
         * isRequireRate branch first requires at least one selected reason. A missing callback
         * makes the call return silently, and no check on input length is made here.
         */
        fun submitFeedback(
            feedbackView: FeedbackView,
            feedbackConfig: FeedbackConfig,
        ) {
            val adapter = feedbackView.reasonAdapter
            if (feedbackConfig.isRequireRate) {
                // A null adapter gives null, and isNullOrEmpty is true for it, so with an empty
                // reasonList and isRequireRate set the warning is always shown and nothing is
                // submitted.
                if (adapter?.getSelectedItems().isNullOrEmpty()) {
                    feedbackView.warningTV.visibility = View.VISIBLE
                } else {
                    val callback = feedbackView.feedbackCallback ?: return
                    val feedbackInfo = feedbackView.inputET.text?.toString()
                    val reasons = feedbackView.reasonAdapter?.getSelectedItems()
                    val photoList = feedbackView.getPhotoListSafely()
                    callback.submit(
                        if (feedbackView.rateLayout.visibility == View.VISIBLE) feedbackView.rateLayout.getStarValue() else DEFAULT_VALUE,
                        photoList,
                        feedbackInfo,
                    )
                }
            } else {
                val callback = feedbackView.feedbackCallback ?: return
                val feedbackInfo = feedbackView.inputET.text?.toString()
                val reasons = feedbackView.reasonAdapter?.getSelectedItems()
                val photoList = feedbackView.getPhotoListSafely()
                callback.submit(
                    if (feedbackView.rateLayout.visibility == View.VISIBLE) feedbackView.rateLayout.getStarValue() else DEFAULT_VALUE,
                    photoList,
                    feedbackInfo,
                )
            }
        }

        /**
         * Starts a content picker for any image type with request code 1002; the result arrives in
         * the activity's onActivityResult, and a failure such as no matching picker is only
         * printed.
         */
        fun openGallery(activity: Activity) {
            try {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "image/*"
                activity.startActivityForResult(intent, 1002, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Assigned in init from the inflated layout; reading any of these before init finishes throws.
     */
    lateinit var rateLayout: RateLayout
    lateinit var titleIV: ImageView
    lateinit var submitTV: TextView
    lateinit var inputET: EditText
    private lateinit var reasonRV: RecyclerView
    lateinit var photoRV: RecyclerView
    lateinit var warningTV: TextView
    lateinit var titleTV: TextView

    /**
     * The JvmName renames keep the generated accessors from clashing with getFeedbackConfig and
     * setFeedbackConfig, which have the same JVM signatures. Assigning this property directly only
     * stores the value, while setFeedbackConfig also restyles and rebuilds the adapters.
     */
    @get:JvmName("getFeedbackConfigProperty")
    @set:JvmName("setFeedbackConfigProperty")
    var feedbackConfig: FeedbackConfig =
        FeedbackConfig.FeedbackConfigBuilder().build()
    private var reasonAdapter: ReasonAdapter? = null
    private var feedbackCallback: FeedbackCallback? = null
    var photoAdapter: PhotoAdapter? = null
    /**
     * Shared with PhotoAdapter by reference, so adding here changes what the adapter shows once it
     * is notified.
     */
    val photoPaths: ArrayList<String> = ArrayList()
    /**
     * A single reused buffer: each getPhotoListSafely call clears and refills it, so a list handed
     * out earlier changes on the next call.
     */
    private val photoPathsCopy: ArrayList<String> = ArrayList()
    /**
     * Holds the FileProvider uri of the last camera request so the result handling can read the
     * captured image from it.
     */
    var cameraUri: Uri? = null

    init {
        inflate(context, R.layout.layout_feedback, this).run {
            rateLayout = this.findViewById(R.id.rate_layout)!!
            titleIV = this.findViewById(R.id.iv_title)!!
            submitTV = this.findViewById(R.id.tv_submit)!!
            inputET = this.findViewById(R.id.et_input)!!
            reasonRV = this.findViewById(R.id.rv_reason)!!
            photoRV = this.findViewById(R.id.rv_photo)!!
            warningTV = this.findViewById(R.id.tv_warning)!!
            titleTV = this.findViewById(R.id.tv_title)!!
        }
        inputET.addTextChangedListener(InputTextWatcher(this))
    }

    /**
     * Returns a copy that later edits to photoPaths do not touch, but it is the same instance
     * every time.
     */
    private fun getPhotoListSafely(): List<String> {
        photoPathsCopy.clear()
        photoPathsCopy.addAll(photoPaths)
        return photoPathsCopy
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addPhotoFromUri(uri: Uri?) {
        var filePath: File? = null

        /**
         * Copy the picked image into the cache directory; if that throws, fall back to [ImageFileUtils.fromUri].
         */
        if (uri != null) {
            var bs: InputStream? = null
            try {
                val mineType = context.contentResolver.getType(uri)
                val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mineType)
                // The mime type gives the extension, for example image/jpeg gives jpg and a name
                // like <millis>.jpg; an unknown type makes ext null and the name ends in .null.
                val tempFileName = "${System.currentTimeMillis()}.$ext"
                bs = context.applicationContext.contentResolver.openInputStream(uri)
                filePath = File(context.applicationContext.cacheDir, tempFileName)
                val validFile = ImageFileUtils.giveFile(filePath.absolutePath)
                ImageFileUtils.copyStream(validFile, bs)
            } catch (e: Exception) {
                e.printStackTrace()
                // Cleared so the fromUri fallback below runs instead of adding a path to a file
                // that may be missing or partly written.
                filePath = null
            } finally {
                // The stream is closed here whether the copy succeeded or threw, and a close
                // failure is only printed.
                if (bs != null) {
                    try {
                        bs.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            if (filePath == null) {
                try {
                    filePath = ImageFileUtils.fromUri(context, uri)
                } catch (e: Exception) {
                    e.printStackTrace()
                    filePath = null
                }
            }
        }

        filePath?.let {
            photoPaths.add(it.path)
            // Runs before the notifications so hasAddItem already reflects the new count when the
            // adapter rebinds.
            updateSubmitState()
            if (feedbackConfig.notifyAllPhotos) {
                photoRV.adapter?.notifyDataSetChanged()
            } else if (photoAdapter?.hasAddItem == true) {
                // 这种情况下, adapter 的添加按钮是显示的
                // 所以需要调用 notifyItemChanged 方法来更新添加按钮的状态
                photoRV.adapter?.notifyItemInserted(photoPaths.size - 1)
                // With two photos now, the new photo is inserted at position 1 and position 2, the
                // add button, is rebound.
                photoRV.adapter?.notifyItemChanged(photoPaths.size)
            } else {
                // Here the add button is hidden; for example with maxPhotos 3 the third photo
                // makes hasAddItem false and position 2 is rebound as that photo.
                photoRV.adapter?.notifyItemChanged(photoPaths.size - 1)
            }
        }
    }

    /**
     * Only acts when some activity handles ACTION_IMAGE_CAPTURE. The camera writes into a temp
     * file in filesDir through a FileProvider uri with write permission granted, and the result
     * comes back with request code 1001.
     */
    fun openCamera(activity: Activity) {
        try {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (intent.resolveActivity(activity.packageManager) != null) {
                val photoFile = File.createTempFile("IMG", ".jpg", activity.filesDir)
                cameraUri = FileProvider.getUriForFile(activity, authority, photoFile)
                cameraUri?.let {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, it)
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    try {
                        activity.startActivityForResult(intent, 1001)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Only marks the file for deletion when the VM exits, so it still exists while the
                // camera app writes to it.
                photoFile.deleteOnExit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Must match a FileProvider declared in the manifest; otherwise getUriForFile throws and the
     * outer catch in openCamera swallows it.
     */
    private val authority: String
        get() = "${context.packageName}.provider"

    /**
     * Rebuilds both adapters on each call, and the new PhotoAdapter shares photoPaths.
     * updateSubmitState runs last because it needs photoAdapter to exist.
     */
    fun setFeedbackConfig(feedbackConfig: FeedbackConfig) {
        this.feedbackConfig = feedbackConfig

        val reasonList = feedbackConfig.reasonList
        val backgroundColor = ContextCompat.getColor(context, feedbackConfig.backgroundColor)
        findViewById<ViewGroup>(R.id.view_bg)!!.setBackgroundColor(backgroundColor)
        // Hidden first so the rating stays hidden unless showRate turns it on below.
        rateLayout.visibility = View.GONE
        titleIV.setImageResource(feedbackConfig.titleIconRes)
        titleTV.text = context.getString(feedbackConfig.titleRes)
        titleTV.setTextColor(ContextCompat.getColor(context, feedbackConfig.titleColor))
        if (feedbackConfig.titleTypeface != null) {
            titleTV.setTypeface(feedbackConfig.titleTypeface)
        }
        if (feedbackConfig.showRate) {
            titleIV.visibility = View.GONE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                EditTextCompat.configure(inputET)
            }
            rateLayout.visibility = View.VISIBLE
            rateLayout.setClickListener(RateClickListener(this))
        }
        warningTV.text = context.getString(feedbackConfig.warningRes)
        if (!TextUtils.isEmpty(feedbackConfig.hint)) {
            inputET.hint = feedbackConfig.hint
        } else {
            // The default hint is formatted with "6", the same minimum trimmed length
            // updateSubmitState checks.
            inputET.hint = context.getString(R.string.feedback_input_hint, "6")
        }
        (findViewById<View>(R.id.view_divider))!!
            .setBackgroundColor(ContextCompat.getColor(context, feedbackConfig.inputBackgroundColor))
        val bg = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ContextCompat.getColor(context, feedbackConfig.inputBackgroundColor))
            val radius = context.resources.getDimension(R.dimen.feedback_input_radius)
            // Make only the top corners rounded, bottom corners are sharp
            cornerRadii = floatArrayOf(
                radius, radius,  // top-left
                radius, radius,  // top-right
                0f, 0f,          // bottom-right
                0f, 0f           // bottom-left
            )
        }
        inputET.background = bg
        inputET.setTextColor(ContextCompat.getColor(context, feedbackConfig.inputTextColor))
        inputET.setHintTextColor(ContextCompat.getColor(context, feedbackConfig.inputHintColor))
        if (feedbackConfig.inputTypeface != null) {
            inputET.setTypeface(feedbackConfig.inputTypeface)
        }
        submitTV.text = context.getString(feedbackConfig.submitTextRes)
        // getDimension already returns pixels, so the size is set in PX to avoid scaling it a
        // second time.
        submitTV.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(feedbackConfig.submitTextSizeRes)
        )
        submitTV.setBackgroundResource(feedbackConfig.submitBackgroundRes)
        submitTV.isAllCaps = false
        // The listener captures the config passed to this call, and it replaces any listener set
        // before.
        submitTV.setOnClickListener {
            submitFeedback(this, feedbackConfig)
        }
        if (feedbackConfig.submitTypeface != null) {
            submitTV.setTypeface(feedbackConfig.submitTypeface)
        }
        // setup reasonRV
        val layoutManager = FlexboxLayoutManager(context)
        // Row 0 is FlexDirection.ROW: the reasons run left to right and wrap.
        layoutManager.flexDirection = FlexDirection.ROW
        reasonRV.layoutManager = layoutManager
        // An empty reasonList hides the list and leaves reasonAdapter null. In that case
        // submitFeedback treats no reason as selected.
        if (reasonList.size < 1) {
            reasonRV.visibility = View.GONE
        } else {
            reasonAdapter = ReasonAdapter(
                reasonList,
                feedbackConfig,
                ReasonSelectListener(this)
            )
        }
        // Null when reasonList is empty, which clears any adapter set earlier.
        reasonRV.adapter = reasonAdapter

        // maxPhotos -1 means no photos at all; 0 and any positive limit show the strip.
        if (feedbackConfig.maxPhotos != -1) {
            photoRV.visibility = View.VISIBLE
        } else {
            photoRV.visibility = View.GONE
        }
        photoRV.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        photoAdapter = PhotoAdapter(photoPaths, feedbackConfig, this)
        photoRV.adapter = photoAdapter

        updateSubmitState()
    }

    /**
     * Update the add-photo button state and the submit button state - visibility, enabled and alpha
     */
    fun updateSubmitState() {
        // For example, maxPhotos 3 with two photos keeps the add button, and with three removes
        // it.
        when(feedbackConfig.maxPhotos) {
            -1 -> {
                // Photos disabled, hide add button
                photoAdapter?.hasAddItem = false
            }
            0 -> {
                // No photo limit
                photoAdapter?.hasAddItem = true
            }
            else -> {
                // Has photo limit
                photoAdapter?.hasAddItem = photoPaths.size < feedbackConfig.maxPhotos
            }
        }

        var isInputValid = false
        // Without a callback submit stays disabled whatever is typed.
        if (feedbackCallback != null) {
            val photoPaths = getPhotoListSafely()
            val reasons = reasonAdapter?.getSelectedItems()
            val input = inputET.text?.toString()
            val rate = if (rateLayout.visibility == View.VISIBLE) rateLayout.getStarValue() else DEFAULT_VALUE

            // "  abc de  " trims to six characters and enables submit; "abcde " trims to five and
            // does not.
            isInputValid = !TextUtils.isEmpty(input) && input!!.trim().length >= 6
        }
        if (isInputValid) {
            submitTV.visibility =  View.VISIBLE
            submitTV.isEnabled = true
            submitTV.alpha = 1.0F
        } else {
            // Submit is always visible and only dimmed to submitDisabledAlpha while disabled.
            submitTV.visibility = View.VISIBLE
            submitTV.isEnabled = false
            submitTV.alpha = feedbackConfig.submitDisabledAlpha
        }
    }

    /**
     * Indices are one-based, so selected items 0 and 2 give [1, 3]; with no reason adapter the
     * list is empty.
     */
    fun getSelectedReasonIndex(): List<Int> {
        val selectedIndex = mutableListOf<Int>()
        (reasonAdapter)?.let { adapter ->
            adapter.items.forEachIndexed { index, reason ->
                if (reason.selected) {
                    selectedIndex.add(index + 1)
                }
            }
        }
        return selectedIndex
    }

    fun getFeedbackConfig(): FeedbackConfig = feedbackConfig

    fun getFeedbackCallback(): FeedbackCallback? = feedbackCallback

    /**
     * Does not call updateSubmitState, so the submit button keeps its state until that runs again.
     */
    fun setFeedbackCallback(feedbackCallback: FeedbackCallback?) {
        this.feedbackCallback = feedbackCallback
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onRestoreInstanceState(state: Parcelable?) {
        // Saved paths are appended to any already present. Reason flags are written onto
        // feedbackConfig.reasonList only when its size matches the saved array, so a config with
        // the same reasons must already be set.
        if (state is FeedbackSavedState) {
            super.onRestoreInstanceState(state.superState)
            photoPaths.addAll(state.photoPaths)
            updateSubmitState()
            photoAdapter?.notifyDataSetChanged()
            if (feedbackConfig.reasonList.size == state.reasonStates.size) {
                feedbackConfig.reasonList.forEachIndexed { index, reason ->
                    reason.selected = state.reasonStates[index]
                }
            }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Reason flags are saved in reasonList order, which restore relies on, and photoPaths itself,
     * not a copy, is placed in the state.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val booleanReasonList = ArrayList<Boolean>()
        feedbackConfig.reasonList.forEach {
            booleanReasonList.add(it.selected)
        }
        val reasonStates = booleanReasonList.toBooleanArray()
        val superState = super.onSaveInstanceState()
        val customState = FeedbackSavedState()
        customState.photoPaths = photoPaths
        customState.reasonStates = reasonStates
        customState.superState = superState
        return customState
    }
}
