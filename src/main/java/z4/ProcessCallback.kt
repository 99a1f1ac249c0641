package z4

/**
 * A callback queued for the next picture-detect round: PictureStoryManager.pendingWork1 holds the
 * waiting ones, and PictureStoryWorker hands the newest to its DetectProcessor. The callers call
 * none of its members.
 */
interface ProcessCallback
