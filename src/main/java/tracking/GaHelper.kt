package tracking

/** The screens' Google Analytics events, under the name these callers import. */
typealias GaHelper = GaTracker
