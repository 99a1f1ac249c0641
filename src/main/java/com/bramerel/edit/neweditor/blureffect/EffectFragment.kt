/*
 * Hosts the blur effect picker: a list of effect options and two sliders whose layouts the item
 * click closure shows or hides. onViewCreated wires the list, both sliders and the two mode
 * images, then makes the option flagged isSelect the currentEffectOption. onResume publishes that
 * option to optionFlow, which other code reads through selectedOptionFlow. updateSelection and
 * syncProgressFor keep the second slider's range and label in line with whichever mode image is
 * selected.
 */
package com.bramerel.edit.neweditor.blureffect

import tracking.EventTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.intent.ViewUtils
import recycler.RecyclerUtils
import app.stats.AppSession
import com.bramerel.edit.neweditor.crop.BaseCropFragment
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentEffectBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class EffectFragment : BaseCropFragment() {

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so the first access must not race across threads.
     * onCreateView returns this root, so later accesses reach the same views.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentEffectBinding.inflate(layoutInflater)
    }

    /**
     * List positions stand for adapter positions: the click closure indexes this list by
     * modelPosition, and updateSelection always reads index 2.
     */
    internal val effectOptions by lazy {
        BlurEffectOptionsProvider(this)()
    }

    lateinit var currentEffectOption: BlurEffectOptions

    /**
     * Holds a placeholder BlurEffectOrigin until onResume sets currentEffectOption.
     */
    internal val optionFlow = MutableStateFlow<BlurEffectOptions>(
        BlurEffectOrigin("")
    )

    val selectedOptionFlow = optionFlow.asStateFlow()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // currentEffectOption is lateinit, and onViewCreated assigns it before onResume runs, so
        // this read does not throw.
        optionFlow.value = currentEffectOption
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        val itemSpacing = resources.getDimensionPixelSize(2131165314)

        binding.recyclerView.addItemDecoration(
            EffectItemSpacingDecoration(
                this,
                itemSpacing
            )
        )

        RecyclerUtils.setupLinear(
            binding.recyclerView,
            1
        )

        val adapter = RecyclerUtils.setup(
            binding.recyclerView,
            EffectListSetup(this)
        )

        binding.recyclerView.addOnScrollListener(
            EffectScrollListener(
                this
            )
        )

        binding.recyclerView.adapter = adapter
        adapter.setItems(effectOptions)

        //----------------------------------------------------------------------
        // first slider
        //----------------------------------------------------------------------

        binding.firstGradient.setProgress(50)
        binding.subtitleText.text = "50"

        val textView = binding.subtitleText
        // Fixes the label width at three digits, so the text keeps its width as values move, e.g.
        // from 5 to 180.
        val characterLength = textView.paint.measureText("000")
        textView.layoutParams.width = characterLength.toInt()
        textView.requestLayout()

        binding.firstGradient.setOnProgressChangedListener(
            EffectSeekCommitListener(this)
        )

        //----------------------------------------------------------------------
        // select first
        //----------------------------------------------------------------------

        updateSelection(true)

        binding.firstImage.setOnClickListener(
            EnableClickListener(this)
        )

        binding.secondImage.setOnClickListener(
            DisableClickListener(this)
        )

        //----------------------------------------------------------------------
        // second slider
        //----------------------------------------------------------------------

        binding.secondGradient.setProgress(50)
        binding.actionText.text = "50"

        val textView2 = binding.actionText
        val characterLength2 = textView2.paint.measureText("000")
        textView2.layoutParams.width = characterLength2.toInt()
        textView2.requestLayout()

        binding.secondGradient.setOnProgressChangedListener(
            EffectSeekPreviewListener(this)
        )

        // select default visible item
        effectOptions.first { it.isSelect }.let {
            // first throws NoSuchElementException unless at least one option has isSelect set.
            // This assignment is what onResume relies on.
            currentEffectOption = it
            reportEffectClick()
        }
    }

    //--------------------------------------------------------------------------
    // callbacks
    //--------------------------------------------------------------------------

    var cutoutModelReady: suspend () -> Boolean = {
        false
    }

    //--------------------------------------------------------------------------
    // reporting
    //--------------------------------------------------------------------------

    internal fun reportEffectClick() {

        // Yields keys such as effect_click_mosaic when the current name maps to mosaic in
        // toEffectKey.
        val key =
            "effect_click_${toEffectKey(currentEffectOption.name)}"

        AppSession.getInstance()
        EventTracker.sendEvent(
            "edit_blur",
            "action",
            key,
            "SendGA: edit_blur -> ",
            key
        )
    }

    internal fun reportSliderChange() {

        val key =
            "effect_slider_${toEffectKey(currentEffectOption.name)}"

        AppSession.getInstance()
        EventTracker.sendEvent(
            "edit_blur",
            "action",
            key,
            "SendGA: edit_blur -> ",
            key
        )
    }

    /**
     * Matches the display name against localized strings, so keys are the same in every language.
     * A name with no match is reported as original.
     */
    internal fun toEffectKey(
        name: String
    ): String {
        return when (name) {
            getString(R.string.HOLoadingARC) -> "original"
            getString(R.string.NBLocationNearbyPoints) -> "classic"
            getString(R.string.IntruderControllerManagerStatusItem) -> "motion"
            getString(R.string.IntruderControllerManagerIsRevealStatusItem) -> "radial"
            getString(R.string.InMeetingLoadingARC2) -> "heart"
            getString(R.string.IntruderControllerManagerChangeStatusItem) -> "aperture"
            getString(R.string.InMeetingLoadingARC) -> "mosaic"
            else -> "original"
        }
    }

    //--------------------------------------------------------------------------
    // selection state
    //--------------------------------------------------------------------------

    // Public: the Java Enable/DisableClickListener call it (an internal name is mangled for Java).
    fun updateSelection(
        isLineEnabled: Boolean
    ) {

        // Sets isSelected first, because syncProgressFor at the end reads firstImage.isSelected to
        // choose between progress and angle.
        binding.firstImage.isSelected =
            isLineEnabled

        binding.secondImage.isSelected =
            !isLineEnabled

        ViewUtils.setEnabledAlpha(
            binding.titleText,
            !isLineEnabled
        )

        // Line mode limits the second slider to 0..100 for progress, and the other mode widens it
        // to 0..180 for angle, which matches the value syncProgressFor then writes.
        if (isLineEnabled) {

            binding.firstImage.setBackgroundResource(
                R.drawable.shape_show_state
            )

            binding.secondImage.background = null

            binding.secondGradient.setRange(0, 100)

        } else {

            binding.secondImage.setBackgroundResource(
                R.drawable.shape_show_state
            )

            binding.firstImage.background = null

            binding.secondGradient.setRange(0, 180)
        }

        binding.secondGradient.requestLayout()

        // Always syncs the option at index 2, the position where the click closure shows the
        // second slider, whichever option is current.
        syncProgressFor(effectOptions[2])
    }

    //--------------------------------------------------------------------------
    // progress sync
    //--------------------------------------------------------------------------

    internal fun syncProgressFor(
        option: BlurEffectOptions
    ) {

        // Options that are not BlurEffectOption leave the slider and label unchanged.
        if (option is BlurEffectOption) {

            if (binding.firstImage.isSelected) {

                binding.secondGradient.setProgress(
                    option.progress
                )

                binding.actionText.text =
                    option.progress.toString()

            } else {

                binding.secondGradient.setProgress(
                    option.angle
                )

                binding.actionText.text =
                    option.angle.toString()
            }
        }
    }
}
