package app.models

/** A medium with the day it is grouped under; the one [app.gallery.model.MediumRow]. */
typealias MediaRow = app.gallery.model.MediumRow
