package holders

/**
 * A junk file row's holder under the name QueryDispatcher's kind 8 gives it: the row whose check icon a tap
 * toggles before the adapter hears of it (its twin is dispatch4.SwitchLambda's kind 5 on [app.junk.ui.JunkItemViewHolder]).
 */
typealias FileItemViewHolder = app.junk.ui.JunkItemViewHolder
