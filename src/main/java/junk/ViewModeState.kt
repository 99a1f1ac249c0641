package junk

/** A row of the junk lists that can be checked: 1 when checked, 0 when not, 2 when partly. */
interface ViewModeState {
    fun selectionState(): Int
}
