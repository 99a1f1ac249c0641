/*
 * Holds the junk-clean screen's observable state and starts the clean job. startClean launches
 * JunkCleanViewModelCleanClosure in viewModelScope with the list, this view model and the
 * activity, so the job is cancelled when the view model is cleared. getCleanStepText maps a step
 * number to its label.
 */
package phone.cleaner.cache.junk.clean

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultActivity
import kotlinx.coroutines.launch
import phone.cleaner.framework.base.BaseViewModel
import app.cache.util.ColorResolver
import java.util.HashMap

class JunkCleanViewModel: BaseViewModel() {
    companion object {
        @JvmStatic
        fun getCleanStepText(model: JunkCleanViewModel, cleanStep: Int): String {
            // Steps 1 to 6 each have their own label; any other number gives the done label.
            return when(cleanStep) {
                1 -> ColorResolver.getString(R.string.clean_item_junk)
                2 -> ColorResolver.getString(R.string.clean_item_temp)
                3 -> ColorResolver.getString(R.string.clean_item_memory)
                4 -> ColorResolver.getString(R.string.clean_item_apk)
                5 -> ColorResolver.getString(R.string.clean_item_cpu)
                6 -> ColorResolver.getString(R.string.clean_item_residual)
                else -> ColorResolver.getString(R.string.clean_item_done)
            }
        }
    }

    val isCleaning = MutableLiveData<Boolean?>()

    val cleanedSize = MutableLiveData(0L)

    /**
     * Same object as cleanedSize, so a value set through either is seen through both.
     */
    val cleanedSizeView = cleanedSize

    val cleanMessage = MutableLiveData<String?>()

    val cleanExtras = HashMap<String?, String?>()

    fun startClean(activity: DCResultActivity, dataList: java.util.ArrayList<out Any?>) {
        try {
            viewModelScope.launch(block = JunkCleanViewModelCleanClosure(dataList as List<app.sizeselect.JunkCategory>, this@JunkCleanViewModel, activity))
        } catch (_: Throwable) {
        }
    }
}
