package bus

/** Marks an EventBus subscriber method; the one [org.greenrobot.eventbus.Subscribe]. */
typealias Subscribe = org.greenrobot.eventbus.Subscribe
