/*
 * Lists the states the main view can receive: empty, a refresh request, loaded folders and loaded
 * media. LoadedMediasState overrides the generated equals, so a failure while comparing is
 * reported and treated as a change.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.mvi.MviState

sealed class MainState : MviState {
    object EmptyState : MainState()

    data class RefreshData(val isShowLoading: Boolean = true, val isFromCompare: Boolean = false) : MainState()

  data class LoadedDirsState(val isAllData:Boolean, val data: ArrayList<Any>, val filterType: Int, val isSearchOpen:Boolean,val isGridType:Boolean) : MainState()
  /**
   * hashCode is still the generated one over data and filterType.
   */
  data class LoadedMediasState(val data: ArrayList<Any>, val filterType: Int) : MainState() {
      // 比较过程中出现异常时上报，并视为不相等
      override fun equals(other: Any?): Boolean {
          if (this === other) return true
          try {
              if (javaClass != other?.javaClass) return false
              other as LoadedMediasState
              // The lists are compared element by element; if an element's equals throws, the
              // catch records it and the states count as different.
              if (data != other.data) return false
              return filterType == other.filterType
          } catch (e: Exception) {
              CrashReporter.getInstance().recordException(e)
              return false
          }
      }
  }
}
