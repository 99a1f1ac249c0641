package beans

/** A story group of pictures; the one [app.model.group.MonthBean]. */
typealias MonthBean = app.model.group.MonthBean
