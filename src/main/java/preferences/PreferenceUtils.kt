package preferences

/** The app's key-value settings store, under the name these callers import (value first, then key). */
typealias PreferenceUtils = storage.FileWriter
