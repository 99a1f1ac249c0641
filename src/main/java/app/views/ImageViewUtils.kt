package app.views

/** Shows and hides views; the one [views.ImageViewUtils]. */
typealias ImageViewUtils = views.ImageViewUtils
