package messages

/**
 * Posted on the EventBus when the clean-up run is over and its screen hands over to the result
 * screen; it carries nothing.
 */
class ViewBindings
