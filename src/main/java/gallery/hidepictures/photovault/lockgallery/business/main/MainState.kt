/*
 * Defines the states carried through the main screen's MVI flow as a sealed set: an idle marker, a
 * refresh request, and the loaded folder and media lists. The three classes with fields hand-write
 * equals, hashCode and toString, so two instances with the same contents compare equal. Each
 * class's hashCode uses only fields its equals also checks, so equal states always hash alike.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.mvi.MviIntent

sealed class MainState : MviIntent {
    object Idle : MainState()
    /**
     * Equality depends only on isShowLoading.
     */
    class RefreshData(val isShowLoading: Boolean = true) : MainState() {
        override fun hashCode(): Int {
            var result = isShowLoading.hashCode()
            // The constant false term adds the same amount to every instance, so equal objects
            // still hash equal.
            result = 31 * result + false.hashCode()
            return result
        }
        override fun toString(): String {
            // isFromCompare is not a field; the text always shows false.
            return "RefreshData(isShowLoading=$isShowLoading, isFromCompare=${false})"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RefreshData) return false
            if (isShowLoading != other.isShowLoading) return false
            return true
        }
    }
    class LoadedDirsState(
        val isAllData: Boolean,
        val data: ArrayList<Any>,
        val filterType: Int,
        val isSearchOpen: Boolean,
        val isGridType: Boolean
    ) : MainState() {
        override fun hashCode(): Int {
            // 1231 and 1237 are the java.lang.Boolean.hashCode values for true and false. For
            // example, isAllData=true seeds 1231, and an empty data list, whose hash is 1, then
            // gives 31*1231+1 = 38162.
            var result = if (isAllData) 1231 else 1237
            result = 31 * result + data.hashCode()
            result = 31 * result + filterType
            result = 31 * result + if (isSearchOpen) 1231 else 1237
            result = 31 * result + if (isGridType) 1231 else 1237
            return result
        }
        override fun toString(): String {
            return "LoadedDirsState(isAllData=" +
                    "$isAllData, data=$data, filterType=$filterType, isSearchOpen=$isSearchOpen, isGridType=$isGridType)"
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoadedDirsState) return false
            if (isAllData != other.isAllData) return false
            // ArrayList equality compares elements in order, so the same items in a different
            // order make the states unequal.
            if (data != other.data) return false
            if (filterType != other.filterType) return false
            if (isSearchOpen != other.isSearchOpen) return false
            if (isGridType != other.isGridType) return false
            return true
        }
    }
    class LoadedMediasState(val filterType: Int, val data: ArrayList<Any>, val isSearchOpen: Boolean) : MainState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            try {
                // This requires the exact same class; a null other gives a null javaClass and so
                // returns false.
                if (LoadedMediasState::class.java != other?.javaClass) return false
                other as LoadedMediasState
                if (data != other.data) return false
                if (isSearchOpen != other.isSearchOpen) return false
                if (filterType != other.filterType) return false
                return true
            } catch (e: Exception) {
                // Any exception thrown while comparing is reported, and the states are then
                // treated as not equal.
                CrashReporter.getInstance().recordException(e)
            }
            return false
        }
        override fun hashCode(): Int {
            var result = data.hashCode()
            result = 31 * result + filterType
            result = 31 * result + if (isSearchOpen) 1231 else 1237
            return result
        }
        override fun toString(): String {
            return "LoadedMediasState(data=$data, filterType=$filterType, isSearchOpen=$isSearchOpen)"
        }
    }
}
