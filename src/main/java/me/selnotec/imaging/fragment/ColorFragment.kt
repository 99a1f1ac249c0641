/*
 * Drives one colour panel for editing text, picked by the "type" argument: 1 edits the fill
 * colour, 2 the stroke and 3 the background. updateTextColor clones an IMGText and pushes its
 * colour, alpha and size into the swatch list (colorView) and the sliders (colorFunctionView).
 * Colours arriving on viewModel.absorbColorFlow tint the preview and are written back to that
 * clone through applyColorToText. Several methods recompute whether the sliders are enabled by one
 * rule: swatches are present or the option is on, and the panel is enabled. The needs*Refresh
 * flags and refreshSecond are raised again each time visibility flips.
 */
package me.selnotec.imaging.fragment

import app.actions.ActionClickListener
import app.actions.DialogClickListener2
import app.actions.ScreenClickListener
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import appcontext.AppContextHolder
import app.dialogs.BindingFactory
import com.ga.editor.basecommon.AppType
import com.bramerel.edit.collage.collage.MultiActionHandler
import androidx.core.content.ContextCompat
import app.handler.AppConfig
import kotlinx.coroutines.launch
import me.selnotec.imaging.core.IMGText
import me.selnotec.imaging.databinding.FragmentColorBinding
import me.selnotec.imaging.mode.ColorModel
import me.selnotec.imaging.viewmodel.IMGViewModel
import np.NPFog
import app.actions2.OnChangeListenerB
import app.cutout.MultiCallback
import app.cache.util.ColorResolver
import views.ImageViewUtils
import java.io.Serializable
import kotlin.LazyThreadSafetyMode

class ColorFragment : BaseFragment() {

    /**
     * Values read for the active edit type: the colour, the first slider value (alpha scaled to
     * 0–100), the second slider value (stroke width times 10, otherwise 0) and whether the option
     * is on.
     */
    data class TextInfo(val color: Int, val first: Float, val second: Float, val enable: Boolean) : Serializable

    /**
     * Scoped to the activity, so this panel shares its IMGViewModel with the activity and its
     * other fragments. The JvmName keeps the generated getter from clashing with the explicit
     * getViewModel() below.
     */
    @get:JvmName("getViewModelProperty")
    val viewModel: IMGViewModel by lazy {
        ViewModelProvider(requireActivity())[IMGViewModel::class.java]
    }


    @get:JvmName("getBindingProperty")
    val binding: FragmentColorBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentColorBinding.inflate(layoutInflater)
    }

    /**
     * Added as an observer of each new view lifecycle in onViewCreated.
     */
    val trackHelper: FragmentTrackHelper by lazy {
        FragmentTrackHelper()
    }

    /**
     * A clone of the last text passed to updateTextColor. Picked colours change this copy, not the
     * caller's object.
     */
    var currentText: IMGText? = null
    /**
     * Set by the flow collector when all three RGB channels exceed 220. It picks the light variant
     * of the preview icon.
     */
    private var isLightColor = false
    /**
     * True while updateColorIcon last got state 0. While it is true, updateTextColor leaves the
     * swatch list as it is and only moves the sliders.
     */
    var isPickerMode = false
    var needsColorRefresh = true
    var isUserVisible = false
    var isTextEnabled = false
    /** Once-per-showing flag of the palette and straw events (ClickDispatcher2 k25, DispatchClickListener k22). */
    var refreshSecond = true
    var needsSizeRefresh = true
    var needsAlphaRefresh = true
    var needsWidthRefresh = true
    /**
     * Last colour applied from the flow. The initial -1 is also the int value of opaque white.
     */
    var lastColor = -1
    /**
     * Renamed so the generated setter doesn't clash with setPanelEnabled(Boolean).
     */
    @set:JvmName("setPanelEnabledProperty")
    var isPanelEnabled = true
    /**
     * Top padding for the slider panel, used only when positive, so it has to be set before
     * onViewCreated runs.
     */
    var panelPadding = 0
    /**
     * 1 fill, 2 stroke, 3 background. It is overwritten from the arguments in onViewCreated, and
     * calls made before that see the default 1.
     */
    var editType = 1

    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        // Only a real change of visibility marks every cached value for refresh. Repeating the
        // same value leaves the flags as they are.
        if (visible != isUserVisible) {
            needsSizeRefresh = true
            needsAlphaRefresh = true
            needsColorRefresh = true
            refreshSecond = true
            needsWidthRefresh = true
        }
        isUserVisible = visible
        if (visible) {
            setBlockEnabled((binding.colorView.hasColors() || isTextEnabled) && isPanelEnabled)
        }
    }

    fun updateTextColor(text: IMGText) {
        if (!isActive()) return
        currentText = text.clone()

        // Example: type 2 with strokeAlpha 0.5 and strokeWidth 0.3 gives sliders of 50 and 3. Type
        // 3 and the default report no second value, and the fill option always counts as enabled.
        val info: TextInfo = when (editType) {
            2 -> TextInfo(text.strokeColor, text.strokeAlpha * 100, text.strokeWidth * 10, text.isStrokeEnable)
            3 -> TextInfo(text.backgroundColor, text.backgroundAlpha * 100, 0f, text.isBackgroundEnable)
            else -> TextInfo(text.color, text.alpha * 100, 0f, true)
        }

        val color = info.color
        val alpha = info.first
        val size = info.second
        val enabled = info.enable

        // In picker mode the text's stored colour must not replace the selection the picker is
        // driving.
        if (!isPickerMode) {
            isTextEnabled = enabled
            var colorIndex = -1
            val colorView = binding.colorView
            val adapter = colorView.adapter
            if (adapter != null) {
                var adapterList = adapter.items
                if (!(adapterList == null || adapterList.isEmpty())) {
                    adapterList = adapter.items as List<ColorModel>
                    // The first exact ARGB match wins, so a duplicate later in the list is never
                    // selected.
                    for ((idx, item) in adapterList.withIndex()) {
                        if (item.color == color) {
                            colorIndex = idx
                            break
                        }
                    }
                    val layoutManager = colorView.layoutManager
                    if (colorIndex >= 0) {
                        colorView.refreshAdapter()
                        adapterList[colorIndex].selected = true
                        adapter.setSelected(colorIndex, true)
                        adapter.notifyDataSetChanged()
                        layoutManager.scrollToPosition(colorIndex)
                    } else if (color != 0) {
                        val firstColor = adapterList[0].color
                        if (firstColor != AppContextHolder.get().getColor(NPFog.d(2125454572))) {
                            colorView.refreshAdapter()
                            adapterList[0].color = color
                            adapterList[0].selected = true
                            adapter.setSelected(0, true)
                            adapter.notifyDataSetChanged()
                            layoutManager.scrollToPosition(0)
                        } else {
                            colorView.refreshAdapter()
                            colorView.selectColor(color)
                        }
                    } else {
                        // Colour 0 (fully transparent) leaves nothing selected.
                        colorView.resetSelection()
                        colorView.clearAdapter()
                    }
                }
            }
            // A disabled stroke or background shows no selected swatch, even if a match was just
            // selected above.
            if (!enabled) {
                clearColorSelection()
                binding.colorView.adapter?.notifyDataSetChanged()
            }
        }

        // The sliders update in both modes. In picker mode this is the only visible change.
        binding.colorFunctionView.updateProgress(alpha, size, enabled)
        setBlockEnabled((binding.colorView.hasColors() || isTextEnabled) && isPanelEnabled)
    }

    fun getModeName(): String = when (editType) {
        2 -> "stroke"
        3 -> "bg"
        else -> "color"
    }

    /**
     * The properties' getters carry JvmName, so these explicit accessors can exist with the plain
     * Java names.
     */
    fun getBinding(): FragmentColorBinding = binding

    fun getViewModel(): IMGViewModel = viewModel

    /**
     * Whether the straw is picking a colour now: its icon then shows the picking state (2131231424,
     * the icon the brush panel also shows while its straw picks), whatever the colour's lightness.
     * GUESS: the fork read this through a lookup (kind 52) that exists nowhere; the fragment's own
     * picker state (the colour loupe shown, updateColorIcon(0)) is the state it reports.
     */
    fun isFeatureEnabled(): Boolean {
        return isPickerMode
    }

    /**
     * Sets the sliders to 100 and 50, disabled, and empties the swatches. It does nothing while
     * isActive is false.
     */
    fun resetTextStyle() {
        if (isActive()) {
            setBlockEnabled(false)
            binding.colorFunctionView.updateProgress(100f, 50f, false)
            binding.colorView.clearAdapter()
        }
    }

    fun clearColorSelection() {
        binding.colorView.clearAdapter()
        binding.colorView.resetSelection()
    }

    fun setBlockEnabled(enabled: Boolean) {
        binding.colorFunctionView.setBlockEnabled(enabled)
    }

    /**
     * Disabling drops the swatch selection. Enabling restores none; a selection comes back only
     * through a later updateTextColor.
     */
    fun setPanelEnabled(enabled: Boolean) {
        isPanelEnabled = enabled
        setBlockEnabled((binding.colorView.hasColors() || isTextEnabled) && isPanelEnabled)
        if (!isPanelEnabled) {
            clearColorSelection()
            binding.colorView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The value -1000000 is skipped here. In the flow collector it resets the background instead.
     * Types outside 1–3, or a null currentText, change nothing.
     */
    fun applyColorToText(color: Int) {
        if (color == -1000000) return
        when (editType) {
            1 -> currentText?.color = color
            2 -> currentText?.strokeColor = color
            3 -> currentText?.backgroundColor = color
        }
    }

    /**
     * State 0 (View.VISIBLE of the colour-picker loupe) is picker mode. Its icon also depends on isFeatureEnabled; other states pick the
     * icon by lightness alone.
     */
    fun updateColorIcon(state: Int) {
        isPickerMode = state == 0
        if (state == 0) {
            binding.previewImage.setImageResource(
                if (!isLightColor) {
                    // isFeatureEnabled returns isPickerMode, which was just set true, so with
                    // state 0 both lightness branches end on the picking icon.
                    if (!isFeatureEnabled()) 2131231571 else 2131231424
                } else {
                    if (!isFeatureEnabled()) 2131231573 else 2131231424
                }
            )
        } else {
            // Outside picker mode the icon follows isLightColor alone.
            binding.previewImage.setImageResource(
                if (!isLightColor) 2131231571 else 2131231573
            )
        }
        setBlockEnabled((binding.colorView.hasColors() || isTextEnabled) && isPanelEnabled)
    }

    fun refreshStyleFlags() {
        if (isUserVisible) {
            when (editType) {
                1 -> { }
                2 -> { }
                3 -> { }
            }
        }
    }

    fun refreshIfAdded() {
        // Guards calls that arrive before the fragment is attached or after it is removed.
        if (isAdded) {
            setBlockEnabled((binding.colorView.hasColors() || isTextEnabled) && isPanelEnabled)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to the view lifecycle, so the helper's onDestroy runs each time the view is torn
        // down.
        viewLifecycleOwner.lifecycle.addObserver(trackHelper)

        editType = arguments?.getInt("type", 1) ?: 1

        // Left and right use the same dimension. The padding stays untouched unless panelPadding
        // was set positive beforehand.
        if (panelPadding > 0) {
            binding.colorFunctionView.setPadding(
                ColorResolver.getDimen(2131165808),
                panelPadding,
                ColorResolver.getDimen(2131165808),
                ColorResolver.getDimen(2131165836)
            )
        }

        binding.bottomLayout.setOnClickListener(
            ActionClickListener(this, 18)
        )

        binding.actionButton.setOnClickListener(
            DialogClickListener2(this, 22)
        )

        val innerBinding = binding.colorFunctionView.binding
        // Only type 2 keeps the second slider, for width, and type 1 also hides topLayout. Stroke
        // and background start with the sliders disabled and no swatches until updateTextColor
        // reports the option on.
        when (editType) {
            1 -> {
                ImageViewUtils.gone(binding.topLayout)
                ImageViewUtils.gone(innerBinding.secondValue)
                ImageViewUtils.gone(innerBinding.secondSeekBar)
                ImageViewUtils.gone(innerBinding.secondTitle)
                ImageViewUtils.show(innerBinding.firstTitle)
                innerBinding.firstTitle.text = getString(2131887091)
            }

            2 -> {
                setBlockEnabled(false)
                binding.colorView.clearAdapter()
                ImageViewUtils.show(innerBinding.firstTitle)
                innerBinding.firstTitle.text = getString(2131887091)
                ImageViewUtils.show(innerBinding.secondTitle)
                innerBinding.secondTitle.text = getString(2131887473)
            }

            3 -> {
                setBlockEnabled(false)
                binding.colorView.clearAdapter()
                ImageViewUtils.gone(innerBinding.secondValue)
                ImageViewUtils.gone(innerBinding.secondSeekBar)
                ImageViewUtils.gone(innerBinding.secondTitle)
                ImageViewUtils.show(innerBinding.firstTitle)
                innerBinding.firstTitle.text = getString(2131887091)
            }
        }

        binding.colorView.colorBlock = OnChangeListenerB(this, 14)::invoke

        binding.colorFunctionView.blockFirst = MultiCallback(this, 3)::invoke

        binding.colorFunctionView.blockSecond = MultiActionHandler(this, 2)

        binding.topLayout.setOnClickListener(
            ScreenClickListener(this, 17)
        )

        binding.colorView.colorClick = { BindingFactory(this, 2)() as Boolean }

        // The drawable cast or the colour lookup may throw. Any failure leaves the background as
        // inflated.
        try {
            val bg = binding.bottomLayout.background as GradientDrawable
            // Only the GALLERY2 app type gets this colour at start.
            if (AppConfig.appType == AppType.GALLERY2) {
                bg.setColor(ContextCompat.getColor(requireContext(), 2131100895))
            }
        } catch (e: Throwable) {
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each return
            // to that state. Emissions that come while the view is started but not resumed are
            // dropped by the isResumed check.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.absorbColorFlow.collect {
                    val color = it.color
                    if (isResumed) {
                        try {
                            val gd = binding.bottomLayout.background as GradientDrawable
                            val r = Color.red(color)
                            val g = Color.green(color)
                            val b = Color.blue(color)
                            // Example: (230,230,230) counts as light, but (230,230,200) does not,
                            // because every channel must exceed 220. Alpha is not considered.
                            if (r > 220 && g > 220 && b > 220) {
                                isLightColor = true
                                binding.previewImage.setImageResource(
                                    if (!isFeatureEnabled()) 2131231573 else 2131231424
                                )
                            } else {
                                isLightColor = false
                                binding.previewImage.setImageResource(
                                    if (!isFeatureEnabled()) 2131231571 else 2131231424
                                )
                            }
                            // The value -1000000 restores the default background colour and leaves
                            // the text and lastColor untouched.
                            if (color != -1000000) {
                                gd.setColor(color)
                                applyColorToText(color)
                                lastColor = color
                            } else {
                                gd.setColor(ContextCompat.getColor(requireContext(), 2131100895))
                            }
                        } catch (e: Throwable) {
                        }
                    }
                }
            }
        }
    }
}
