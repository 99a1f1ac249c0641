/*
 * Shows the PIN entry screen for the current password and connects it to a GestureViewManager.
 * onViewCreated lets BaseLockFragment finish its setup first. It then pads the root for insets,
 * sets up the action bar and picks a 4- or 6-digit indicator from the inherited uiMode. The hint,
 * forgot text, indicator and PIN view are registered with a builder that also gets a
 * PinInputController and a PasswordInputListener bound to this fragment. The built manager
 * observes the fragment's lifecycle and is kept in gestureViewManager.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import android.ac.be.core.GestureContains
import android.ac.be.core.GestureViewManager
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
import gallery.hidepictures.photovault.lockgallery.biz.invisible
import gallery.hidepictures.photovault.lockgallery.biz.visible
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPasswordBinding

/**
 * Fragment for entering the current password or PIN
 */
class InputCurrentPasswordFragment : BaseLockFragment<ViewBinding>() {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentPasswordBinding.inflate(inflater, container, false)
    }

    /**
     * Only the current-mode default sets this screen apart from the pattern screen: -1 here, 2
     * there, while both report a UI mode of 1.
     */
    override fun getDefaultUiMode(): Int = 1

    override fun getDefaultCurrentMode(): Int = -1

    /**
     * The back image doubles as the fingerprint icon, and the !! throws if binding is still null
     * when this is called.
     */
    override fun getFingerprintIcon(): AppCompatImageView = (binding!! as FragmentPasswordBinding).backImage

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding!! as FragmentPasswordBinding
        // Mode 1 of InsetsListener sets rootContent's bottom padding to the helper's bottom inset
        // and keeps the other sides as they are.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootContent, InsetsListener(1, this))

        setHasOptionsMenu(true)
        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            customView = null
            // Only the title depends on modeStatus, because the hint is set to the same string
            // again below in every case.
            if (modeStatus == 1) {
                binding.hintText.text = getString(R.string.input_the_password)
                setTitle(R.string.unlock_gallery)
            }
        }

        if (isPasswordMode()) {
            binding.contentLayout.visible()
        } else {
            binding.contentLayout.gone()
        }

        // type 0 uses the 4-digit indicator, any other type the 6-digit one
        val indicator = if (uiMode == -1 || uiMode == 0) {
            binding.firstIndicator.apply {
                visible()
                reset()
            }
            binding.secondIndicator.apply { invisible();reset() }
            // setState reaches whatever manager an earlier call stored, because the new one is
            // assigned only at the end; when none is stored, the ?. call skips it.
            gestureViewManager?.setState(2)
            binding.pinCodeView.setPinCodeLimit(4)
            binding.firstIndicator
        } else {
            binding.secondIndicator.apply { visible();reset() }
            binding.firstIndicator.apply { invisible();reset() }
            gestureViewManager?.setState(2)
            binding.pinCodeView.setPinCodeLimit(6)
            binding.secondIndicator
        }

        binding.hintText.text = getString(R.string.input_the_password)

        val builder = GestureViewManager.Builder()
        val config = builder.config
        // UNLOCK is chosen only when the inherited isPatternMode is true, so a PIN screen
        // otherwise gets LOCK.
        config.mode = if (isPatternMode()) {
            GestureContains.GestureMode.UNLOCK
        } else {
            GestureContains.GestureMode.LOCK
        }
        builder.addView(1, binding.hintText)
        builder.addView(2, binding.forgotText)
        builder.addView(16, indicator)
        builder.addView(8, binding.pinCodeView)
        config.resetDelay = 100
        builder.setController(PinInputController(PinInputListener()))
        config.listener = PasswordInputListener(this@InputCurrentPasswordFragment)
        // As a lifecycle observer the manager follows this fragment's lifecycle, and storing it
        // lets a later onViewCreated call setState on it.
        val manager = builder.build()
        lifecycle.addObserver(manager)
        gestureViewManager = manager
    }
}
