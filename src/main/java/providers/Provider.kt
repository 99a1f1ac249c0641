package providers

/** The one [app.inject.Provider], under the name these callers import. */
typealias Provider<T> = app.inject.Provider<T>
