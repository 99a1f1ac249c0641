/*
 * Shows the screen for drawing the current pattern and connects it to a GestureViewManager. After
 * the base setup it pads containerLayout for insets and sets up the action bar. It then registers
 * the hint, status text and pattern view with a builder and gives it a controller and a listener
 * that both hold this fragment. The built manager observes the lifecycle and is stored in
 * gestureViewManager.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import android.ac.be.core.GestureContains
import android.ac.be.core.GestureViewManager
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.gone
import gallery.hidepictures.photovault.lockgallery.biz.visible
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPatternBinding

/**
 * Fragment for entering the current pattern
 */
@SuppressLint("RestrictedApi")
class InputCurrentPatternFragment : BaseLockFragment<ViewBinding>() {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentPatternBinding.inflate(inflater, container, false)
    }

    override fun getDefaultUiMode(): Int = 1

    /**
     * Current mode 2 sets this screen apart from the PIN screen, which returns -1.
     */
    override fun getDefaultCurrentMode(): Int = 2

    override fun getFingerprintIcon(): AppCompatImageView = (binding!! as FragmentPatternBinding).backImage

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding!! as FragmentPatternBinding
        // The pattern screen uses WindowInsetsPaddingListener on containerLayout instead of
        // InsetsListener.
        ViewCompat.setOnApplyWindowInsetsListener(binding.containerLayout, WindowInsetsPaddingListener(this, 0))

        setHasOptionsMenu(true)
        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            customView = null
            // As on the PIN screen, only the title depends on modeStatus, because the hint is set
            // again below.
            if (modeStatus == 1) {
                binding.hintText.text = getString(R.string.draw_the_pattern)
                setTitle(R.string.unlock_gallery)
            }
        }

        // contentLayout is shown only in password mode and is removed from the layout otherwise,
        // the same as on the PIN screen.
        if (isPasswordMode()) {
            binding.contentLayout.visible()
        } else {
            binding.contentLayout.gone()
        }

        binding.hintText.text = getString(R.string.draw_the_pattern)

        val builder = GestureViewManager.Builder()
        val config = builder.config
        config.mode = if (isPatternMode()) {
            GestureContains.GestureMode.UNLOCK
        } else {
            GestureContains.GestureMode.LOCK
        }
        // Keys 1 and 2 hold the hint and the secondary text, as on the PIN screen, while key 4
        // holds the pattern view where that screen uses 8 and 16.
        builder.addView(1, binding.hintText)
        builder.addView(2, binding.statusText)
        builder.addView(4, binding.patternView)
        // The step callback reaches this fragment through CallbackForwarder.
        builder.setController(CallbackForwarder(PatternStepCallback(this@InputCurrentPatternFragment)))
        config.listener = PatternInputListener(this@InputCurrentPatternFragment)
        // The manager follows the fragment's lifecycle as an observer and stays reachable through
        // gestureViewManager.
        val manager = builder.build()
        lifecycle.addObserver(manager)
        gestureViewManager = manager
    }
}
