package components

/** Firebase's component factory under the name these callers import; the one [com.google.firebase.components.ComponentFactory]. */
typealias ComponentFactory<T> = com.google.firebase.components.ComponentFactory<T>
