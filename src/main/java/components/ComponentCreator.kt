package components

/** Firebase's component factory, under the name some registrars use; the one [com.google.firebase.components.ComponentFactory]. */
typealias ComponentCreator<T> = com.google.firebase.components.ComponentFactory<T>
