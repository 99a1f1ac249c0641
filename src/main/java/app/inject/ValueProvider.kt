package app.inject

/**
 * A value handed out on demand (get() may build it on first call), as the component runtime
 * passes providers around; it is a Firebase [com.google.firebase.inject.Provider], so it goes
 * wherever one is expected.
 */
interface ValueProvider<T> : com.google.firebase.inject.Provider<T> {
    override fun get(): T
}
