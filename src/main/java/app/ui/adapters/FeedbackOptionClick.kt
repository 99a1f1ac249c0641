package app.ui.adapters

/**
 * Click on one option of a feedback entry: it is [OptionClickAction] of type 0 (the option is
 * checked and its row redrawn), under the name the feedback adapter uses.
 */
internal typealias FeedbackOptionClick = OptionClickAction
