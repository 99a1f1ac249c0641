package app.core

/** The running application and its context; the one [app.holder.AppHolder]. */
typealias AppHolder = app.holder.AppHolder
