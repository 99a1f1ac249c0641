/*
 * Hosts the image editor's hue and saturation controls above a three-icon tab strip. The view is
 * inflated once into a lazily created binding, and every onCreateView returns that same root. The
 * view model comes from the activity, so its values are shared with the other fragments of that
 * activity. In onViewCreated both seek bars start at 0 and forward their progress to onHueChanged
 * and onSaturationChanged. Tab clicks go through selectTab to highlightTab, which leaves exactly
 * one icon selected.
 */
package me.selnotec.imaging.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import res.ResUtils
import kotlin.LazyThreadSafetyMode
import me.selnotec.imaging.R
import me.selnotec.imaging.databinding.FragmentArrayBinding
import me.selnotec.imaging.viewmodel.IMGViewModel

class ColorFragment2 : BaseFragment() {

    /**
     * The lazy is unsynchronized and inflates through layoutInflater, which needs the fragment
     * attached to a host, so the first read must come after attach and on a single thread.
     */
    val binding: FragmentArrayBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentArrayBinding.inflate(layoutInflater)
    }
    val viewModel: IMGViewModel by lazy {
        ViewModelProvider(requireActivity()).get(IMGViewModel::class.java)
    }

    private var hasShow = false
    private var needInitColor = true
    private var needInitAlpha = true
    private var needInitStroke = true
    private var needInitShadow = true
    private var needInitOpacity = true
    private val trackHelper by lazy { FragmentTrackHelper() }

    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        // The flags are re-armed only when visibility actually flips, compared against the last
        // value stored in hasShow.
        if (hasShow != visible) {
            needInitColor = true
            needInitAlpha = true
            needInitStroke = true
            needInitShadow = true
            needInitOpacity = true
        }
        hasShow = visible
    }

    fun selectTab(index: Int) {
        // Returns without effect while detached, and any index outside 0 to 2 changes nothing.
        if (context == null) return
        when (index) {
            0 -> highlightTab(binding.firstIcon)
            1 -> highlightTab(binding.secondIcon)
            2 -> highlightTab(binding.thirdIcon)
        }
    }

    /**
     * Clears all three icons before selecting the given one, so the selection never spreads to
     * more than one tab.
     */
    fun highlightTab(view: ImageView) {
        binding.firstIcon.isSelected = false
        binding.secondIcon.isSelected = false
        binding.thirdIcon.isSelected = false
        view.isSelected = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to the view lifecycle, so it follows each created view rather than
        // the fragment as a whole.
        viewLifecycleOwner.lifecycle.addObserver(trackHelper)

        val functionBar = binding.colorFunctionView
        functionBar.binding.firstTitle.text = ResUtils.getString(R.string.ksad_hue)
        functionBar.binding.secondTitle.text = ResUtils.getString(R.string.ksad_saturation)

        functionBar.binding.firstSeekBar.progress = 0
        functionBar.binding.secondSeekBar.progress = 0
        functionBar.binding.firstValue.text = "0"
        functionBar.binding.secondValue.text = "0"

        functionBar.blockFirst = { progress, _ ->
            viewModel.onHueChanged(progress)
        }

        functionBar.blockSecond = { progress, _ ->
            viewModel.onSaturationChanged(progress)
        }

        highlightTab(binding.firstIcon)

        binding.firstIcon.setOnClickListener { selectTab(0) }
        binding.secondIcon.setOnClickListener { selectTab(1) }
        binding.thirdIcon.setOnClickListener { selectTab(2) }
    }
}
