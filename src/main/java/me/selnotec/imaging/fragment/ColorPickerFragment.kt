/*
 * Hosts a color-adjustment panel with two sliders, labeled red and blue, and three icon tabs of
 * which one is shown selected. The binding is built once and its root serves as the view.
 * onViewCreated resets both sliders to 0, sets their (Float, Boolean) callbacks and the tab click
 * listeners, and selects the default tab. Five reload flags start true and are set true again
 * whenever visibility changes.
 */
package me.selnotec.imaging.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import app.callbacks3.NoMediaChecker
import com.google.ads.mediation.moloco.c_2
import app.dispatch6.ClickDispatcher3
import app.dispatch6.DismissClickListener
import app.dispatch6.ViewActionClickListener
import me.selnotec.imaging.R
import me.selnotec.imaging.databinding.FragmentArrayBinding
import me.selnotec.imaging.viewmodel.IMGViewModel
import resources.Strings

class ColorPickerFragment : BaseFragment() {
    /**
     * Built on first access and kept for the fragment's life, so every onCreateView returns the
     * same root view.
     */
    val binding: FragmentArrayBinding by lazy(mode = LazyThreadSafetyMode.NONE) {
        FragmentArrayBinding.inflate(layoutInflater)
    }
    /**
     * First access needs the fragment attached, since activity!! throws when no activity is
     * present.
     */
    val viewModel: IMGViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(activity!!.application)
        )[IMGViewModel::class.java]
    }
    private val lifecycleObserver by lazy { ForegroundTracker() }
    private var needsReloadFirst = true
    var needsReloadSecond = true
    private var needsReloadThird = true
    var needsReloadFourth = true
    var needsReloadFifth = true

    private var myVisible = false
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A change of visibility marks every section for reload.
        if (myVisible != isVisibleToUser) {
            needsReloadFirst = true
            needsReloadSecond = true
            needsReloadThird = true
            needsReloadFourth = true
            needsReloadFifth = true
        }
        // Stored after the comparison so the next call sees the previous value; a repeated hint
        // with the same value leaves the flags untouched.
        myVisible = isVisibleToUser
    }

    fun selectTab(index: Int) {
        if (activity == null) {
            return
        }
        // Index and icon names do not line up: 0 selects secondIcon, 1 firstIcon, 2 thirdIcon; any
        // other index changes nothing.
        when (index) {
            0 -> {
                highlightTab(binding.secondIcon)
            }

            1 -> {
                highlightTab(binding.firstIcon)
            }

            2 -> {
                highlightTab(binding.thirdIcon)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observer is created once, so the same instance is added to each new view lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        val colorView = binding.colorFunctionView
        binding.colorFunctionView.binding.firstTitle.text = Strings.getString(R.string.imgly_red)
        binding.colorFunctionView.binding.secondTitle.text = Strings.getString(R.string.imgly_blue)
        binding.colorFunctionView.binding.firstSeekBar.progress = 0
        binding.colorFunctionView.binding.secondSeekBar.progress = 0
        binding.colorFunctionView.binding.firstValue.text = "0"
        binding.colorFunctionView.binding.secondValue.text = "0"
        colorView.blockFirst = NoMediaChecker(this, 8) as (Float, Boolean) -> Unit
        colorView.blockSecond = c_2(this, 5) as (Float, Boolean) -> Unit
        // secondIcon is the default tab, the same one selectTab(0) picks.
        highlightTab(binding.secondIcon)
        binding.secondIcon.setOnClickListener(ClickDispatcher3(this, 16))
        binding.firstIcon.setOnClickListener(ViewActionClickListener(this, 18))
        binding.thirdIcon.setOnClickListener(DismissClickListener(this, 28))
    }

    /**
     * 唯一高亮显示
     */
    fun highlightTab(view: ImageView) {
        binding.secondIcon.isSelected = false
        binding.firstIcon.isSelected = false
        binding.thirdIcon.isSelected = false
        view.isSelected = true
    }
}
