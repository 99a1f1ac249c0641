package app.inject

/** A lazily given value, as Firebase's component runtime hands it out (get() may make it). */
typealias Provider<T> = com.google.firebase.inject.Provider<T>
