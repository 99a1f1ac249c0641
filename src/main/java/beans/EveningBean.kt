package beans

/** A story group of pictures; the one [app.model.group.EveningBean]. */
typealias EveningBean = app.model.group.EveningBean
