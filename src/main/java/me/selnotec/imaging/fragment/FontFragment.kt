/*
 * Builds the font picker: a pager of preset pages linked to a TabLayout, where each tab is a
 * custom TextView showing one PresetCatalog entry. The binding is created on the first
 * onCreateView and reused afterwards, so the same view tree outlives view recreation. Tab labels
 * are styled by applyFontStyle with the typeface from the editor-wide font provider.
 */
package me.selnotec.imaging.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import bj.EditorConfig
import me.selnotec.imaging.FontProvider2
import me.selnotec.imaging.R
import me.selnotec.imaging.databinding.FragmentImgFontBinding
import me.selnotec.imaging.utils.PresetCatalog
import me.selnotec.imaging.viewmodel.IMGViewModel

class FontFragment : BaseFragment() {
    lateinit var viewBinding: FragmentImgFontBinding

    /**
     * Ends up with a null, meaning default, typeface when the provider or its style is missing.
     * The size of 12 is in sp, the default unit of setTextSize.
     */
    fun applyFontStyle(view: TextView) {
        view.typeface = typefaceProvider?.getStyle(requireContext())?.typeface
        view.setTextColor(ContextCompat.getColor(requireContext(), R.color.ly_white))
        view.setTextSize(12f)
    }

    val typefaceProvider: FontProvider2? by lazy {
        EditorConfig.textFontProvider
    }

    var initialized = false

    /** False when the fragment is a page of the text editor's panel (Gallery2TextManager), not a screen of its own. */
    var standalone = true

    val viewModel: IMGViewModel by lazy {
        ViewModelProvider(requireActivity()).get(IMGViewModel::class.java)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!this::viewBinding.isInitialized) {
            viewBinding = FragmentImgFontBinding.inflate(inflater, container, false)
            // With an empty catalog, no adapter or tabs are set up and initialized stays false.
            if (PresetCatalog.getList().isNotEmpty()) {
                // One offscreen page per preset keeps every page alive while the user moves
                // between tabs.
                viewBinding.viewPager.offscreenPageLimit = PresetCatalog.getList().size
                val adapter = ImagePagerAdapter(childFragmentManager, lifecycle)
                viewBinding.viewPager.adapter = adapter
                viewBinding.tabLayout.addOnTabSelectedListener(TabTypefaceListener(this))

                TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager) { tab, position ->
                    val textView = TextView(requireContext())
                    textView.text = PresetCatalog.getList().elementAt(position).toString()
                    applyFontStyle(textView)
                    tab.customView = textView
                }.attach()
                viewBinding.tabLayout.setTabRippleColor(null)

                viewLifecycleOwner.lifecycleScope.launch {
                    initialized = true
                }
            }
        } else {
            // Detaches the reused root from its previous parent before returning it, because a
            // view that already has a parent cannot be added to another one.
            val parent = viewBinding.root.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(viewBinding.root)
            }
        }
        return viewBinding.root
    }

}
