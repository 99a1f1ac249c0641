/*
 * Handles a tap on an effect list item as a suspend block. When the tapped position is not 0 and
 * NetworkUtils.b() returns false, it awaits fragment.cutoutModelReady and shows a toast if that
 * returns false, yet the selection still changes. It then moves isSelect to the tapped option,
 * makes it current, reports and publishes it, shows the slider layout for that position and
 * scrolls to the item.
 */
package com.bramerel.edit.neweditor.blureffect

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.intent.ViewUtils
import app.intent.showToast
import app.list.ItemAdapter
import com.camerasideas.baseutils.utils.NetworkUtils
import np.NPFog

internal class EffectFragmentInitInternalBindingAdapterClosure1x2x1(
    private val onClick: ItemAdapter.AdapterBinding,
    private val fragment: EffectFragment,
    private val setup: ItemAdapter
) : suspend () -> Unit {

    override suspend fun invoke() {

        if (onClick.modelPosition != 0 &&
            !NetworkUtils.b()
        ) {

            if (!fragment.cutoutModelReady()) {

                fragment.requireActivity().showToast(
                    fragment.requireActivity().getString(
                        NPFog.d(2126240543)
                    ),
                    3000,
                    false,
                    true,
                    true,
                    0,
                    true
                )
            }
        }

        // Clearing every flag before setting one leaves one option selected. modelPosition must be
        // a valid index in effectOptions, or the lookups below throw.
        fragment.effectOptions.forEach {
            it.isSelect = false
        }

        fragment.effectOptions[onClick.modelPosition].isSelect = true
        setup.notifyDataSetChanged()

        val option =
            fragment.effectOptions[onClick.modelPosition].also {
                fragment.currentEffectOption = it
                fragment.reportEffectClick()
            }

        fragment.optionFlow.value = fragment.currentEffectOption

        val binding = fragment.binding

        // Position 0 hides both sliders. Position 2 shows the second slider synced by
        // syncProgressFor. Any other position shows the first slider with the option's progress,
        // e.g. progress 30 sets the slider and its label to 30.
        when (onClick.modelPosition) {

            0 -> {
                binding.firstLayout.visibility = View.INVISIBLE
                binding.secondLayout.visibility = View.INVISIBLE
            }

            2 -> {

                binding.firstLayout.visibility = View.INVISIBLE

                fragment.syncProgressFor(option)

                ViewUtils.show(binding.secondLayout)
            }

            else -> {

                binding.secondLayout.visibility = View.INVISIBLE

                ViewUtils.show(binding.firstLayout)

                if (option is BlurEffectOption) {
                    binding.firstGradient.setProgress(
                        option.progress
                    )

                    binding.subtitleText.text =
                        option.progress.toString()
                }
            }
        }

        binding.recyclerView.overScrollMode =
            View.OVER_SCROLL_NEVER

        (binding.recyclerView.layoutManager as LinearLayoutManager)
            .smoothScrollToPosition(
                binding.recyclerView,
                RecyclerView.State(),
                onClick.modelPosition
            )
    }
}
