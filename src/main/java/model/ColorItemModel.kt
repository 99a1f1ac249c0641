package model

/** The one [app.color.ColorItemModel], under the name these callers import. */
typealias ColorItemModel = app.color.ColorItemModel
