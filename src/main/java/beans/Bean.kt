package beans

/** A story group of pictures; the one [app.model.group.Bean]. */
typealias Bean = app.model.group.Bean
