package selection

/**
 * Carries the items chosen on one screen to the screen it opens (the clean overview hands the
 * groups of the tapped entry to the selection screen): the opener clears [selectedItems] and
 * fills it, the opened screen reads it. One shared instance.
 */
class SelectedItemsHolder private constructor() {

    val selectedItems: MutableList<Any?> = ArrayList()

    companion object {
        private val instance = SelectedItemsHolder()

        @JvmStatic
        fun get(): SelectedItemsHolder = instance
    }
}
