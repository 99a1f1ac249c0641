package retained

/**
 * The activity-retained component (as Hilt's ActivityRetainedComponent): a scope marker that the
 * retained component classes implement; its providers live on the implementing class.
 */
interface RetainedComponent
