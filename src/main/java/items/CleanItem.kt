package items

/** The one [app.feedback.CleanItem], under the name these callers import. */
typealias CleanItem = app.feedback.CleanItem
