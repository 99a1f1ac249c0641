/*
 * Shows an editing panel with two sliders and three option icons, and forwards the user's choices
 * to a ViewModel shared across the hosting activity. Each slider change is posted as a Pair of its
 * value and a flag, and an icon click publishes its index 0 to 2. The first flagged change on each
 * slider logs an analytics event exactly once. Those one-time flags are re-armed whenever the
 * fragment's menu visibility actually changes.
 */
package me.selnotec.imaging.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import gallery.hidepictures.photovault.lockgallery.R
import me.selnotec.imaging.Analytics
import me.selnotec.imaging.databinding.FragmentArrayBinding
import me.selnotec.imaging.viewmodel.FontViewModel

class ArrayFragment : BaseFragment() {

    /**
     * Holds the last value given to setMenuVisibility, so flags are re-armed only on a real
     * change; true followed by true does nothing.
     */
    private var menuVisible: Boolean = false

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Inflated on first use and kept for the fragment's lifetime, so every onCreateView call
     * returns this same root view.
     */
    val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentArrayBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the activity, so other users of the same scope share this instance and its values;
     * NewInstanceFactory requires a no-argument constructor.
     */
    private val imgViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        )[FontViewModel::class.java]
    }

    /**
     * Registered as an observer of the view lifecycle in onViewCreated.
     */
    val fragmentTrackHelper by lazy { FragmentTrackHelper() }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // A change of visibility re-arms the one-time tracking events
        if (this.menuVisible != menuVisible) {
            trackLeftPending = true
            trackCenterPending = true
            trackRightPending = true

            trackCharacterPending = true
            trackLinePending = true
        }

        this.menuVisible = menuVisible
    }

    private var trackLeftPending = true
    private var trackCenterPending = true
    private var trackRightPending = true

    /**
     * Set to true until the matching slider logs its event, then cleared until the next visibility
     * change.
     */
    private var trackCharacterPending = true
    private var trackLinePending = true

    /**
     * Deselects all three icons first, so only the given one ends up selected.
     */
    private fun selectOption(view: ImageView) {
        viewBinding.firstIcon.isSelected = false
        viewBinding.secondIcon.isSelected = false
        viewBinding.thirdIcon.isSelected = false
        view.isSelected = true
    }

    fun selectPosition(position: Int) {
        // Returns without touching the views while the fragment is not attached.
        if (context == null) {
            return
        }
        // Any position outside 0 to 2 leaves the current selection unchanged.
        when (position) {
            0 -> {
                selectOption(viewBinding.firstIcon)
            }

            1 -> {
                selectOption(viewBinding.secondIcon)
            }

            2 -> {
                selectOption(viewBinding.thirdIcon)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycle.addObserver(fragmentTrackHelper)
        viewBinding.colorFunctionView.run {
            binding.firstTitle.text = appcontext.AppContextHolder.get().getString(R.string.array_character)
            binding.secondTitle.text = appcontext.AppContextHolder.get().getString(R.string.array_line)
            // Each new view starts both sliders and their labels at zero.
            binding.firstSeekBar.progress = 0
            binding.secondSeekBar.progress = 0
            binding.firstValue.text = "0"
            binding.secondValue.text = "0"
            // Every change is forwarded, for example (5, true) or (5, false), but only a flagged
            // change can log the analytics event.
            blockFirst = { width, updateWatchChange ->
                if (updateWatchChange) {
                    if (trackCharacterPending) {
                        trackCharacterPending = false
                        Analytics.AnalyticsTracker.logEvent("edit_array__edit_array_character")
                    }
                }
                imgViewModel.arrayCharacterChange.value =
                    Pair(
                        width,
                        updateWatchChange
                    )
            }
            blockSecond = { left, updateWatchChange ->
                if (updateWatchChange) {
                    if (trackLinePending) {
                        trackLinePending = false
                        Analytics.AnalyticsTracker.logEvent("edit_array__edit_array_line")
                    }
                }
                imgViewModel.arrayLineChange.value = Pair(left, updateWatchChange)
            }
        }
        // Marks the first icon as selected at startup without writing arrayPosition.
        selectOption(viewBinding.firstIcon)
        // Each click updates the icons first and then publishes the matching index to the
        // ViewModel.
        viewBinding.firstIcon.setOnClickListener {
            selectPosition(0)
            imgViewModel.arrayPosition.value = 0
        }
        viewBinding.secondIcon.setOnClickListener {
            selectPosition(1)
            imgViewModel.arrayPosition.value = 1
        }
        viewBinding.thirdIcon.setOnClickListener {
            selectPosition(2)
            imgViewModel.arrayPosition.value = 2
        }
    }
}
