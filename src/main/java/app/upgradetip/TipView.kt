package app.upgradetip

/** The pointing tip bubble; the one [app.guide.TipView]. */
typealias TipView = app.guide.TipView
