/*
 * Routes a click to one of three fragment actions chosen by the type code. Type 0 finishes setup
 * on NewCPlanEmailFragment, type 1 pins the selected folders on PrivateListFragment, and any other
 * code clears the custom-question field. The target's class must match the code, or the cast
 * throws.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment
import android.view.View
import base.BaseFragment

class ActionClickListener(private val target: BaseFragment, private val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> (target as NewCPlanEmailFragment).finishSetupAndReturn()
            1 -> (target as PrivateListFragment).pinSelectedFolders(true)
            else -> {
                val fragment = target as SetSecurityQuestionFragment
                val binding = fragment.binding!!
                binding.confirmEdit.setText("")
            }
        }
    }

}
