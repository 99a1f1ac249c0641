package toast

/** Short toasts for code without a context at hand, optionally at an offset above the bottom; the one [app.handler.ToastHelper]. */
typealias ToastUtil = app.handler.ToastHelper
