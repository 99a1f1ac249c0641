package listener

/** The change callback that acts on its target by kind; the one [app.actions2.OnChangeListenerB]. */
typealias OnChangeListenerB = app.actions2.OnChangeListenerB
