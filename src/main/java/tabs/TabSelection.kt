package tabs

/**
 * A tab picked by its position (StartupThunk kind 9 starts with the tab at index 1). Only the
 * index is known from the callers.
 */
data class TabSelection(val index: Int)
