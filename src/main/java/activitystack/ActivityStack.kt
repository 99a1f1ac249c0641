package activitystack

/** The open screens, newest last, as the app's lifecycle callbacks record them; the one [app.util3.ActivityStack]. */
typealias ActivityStack = app.util3.ActivityStack
