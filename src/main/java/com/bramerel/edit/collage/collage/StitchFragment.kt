/*
 * A fragment whose view is a lazily built FragmentStitchBinding, with two text views wired to
 * throttled click handlers once the view exists. Its companion hands out drawables picked by an
 * enabled flag, each fixed to a 46 dp square.
 */
package com.bramerel.edit.collage.collage

import com.lanbetec.photo.component.edit.composite.view.DispatchLambda
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import app.dispatch.CaseInvoker
import photo.scale.ViewActionLambda
import gallery.hidepictures.photovault.lockgallery.biz.setThrottledClickListener as setOnThrottledClickListener
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentStitchBinding
import kotlin.LazyThreadSafetyMode
import app.cache.util.ColorResolver
import utils.DensityUtils

class StitchFragment : BaseFragment() {

    companion object {
        /**
         * Chooses one of two drawable resources by enabled and sets its bounds to 46 dp each way,
         * so callers get a sized drawable ready to draw; the !! throws if ColorResolver returns
         * null.
         */
        @JvmStatic
        fun getLayoutIcon(enabled: Boolean): Drawable {
            return if (enabled) {
                ColorResolver.getDrawable(2131231927)!!.apply {
                    setBounds(0, 0, DensityUtils.dpToPx(null, 46f), DensityUtils.dpToPx(null, 46f))
                }
            } else {
                ColorResolver.getDrawable(2131231926)!!.apply {
                    setBounds(0, 0, DensityUtils.dpToPx(null, 46f), DensityUtils.dpToPx(null, 46f))
                }
            }
        }

        /**
         * Works like getLayoutIcon with its own pair of resources, enabled and disabled, and the
         * same 46 dp square bounds.
         */
        @JvmStatic
        fun getOrientationIcon(enabled: Boolean): Drawable {
            return if (enabled) {
                ColorResolver.getDrawable(2131231929)!!.apply {
                    setBounds(0, 0, DensityUtils.dpToPx(null, 46f), DensityUtils.dpToPx(null, 46f))
                }
            } else {
                ColorResolver.getDrawable(2131231928)!!.apply {
                    setBounds(0, 0, DensityUtils.dpToPx(null, 46f), DensityUtils.dpToPx(null, 46f))
                }
            }
        }
    }

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must be read from one thread only,
     * which the fragment's main-thread callbacks keep to.
     */
    val bindingLazy = lazy(LazyThreadSafetyMode.NONE, CaseInvoker(this, 8))
    val binding: FragmentStitchBinding by bindingLazy as Lazy<FragmentStitchBinding>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The first read of binding runs the lazy and builds the view; later calls get the same
        // cached instance.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.firstTextView.setOnThrottledClickListener(500, ViewActionLambda(this, 9))

        binding.secondTextView.setOnThrottledClickListener(500, DispatchLambda(this, 4))
    }
}
