package app.misc;

/**
 * A link of a singly linked queue: the holder that keeps the queue's ends (UpgradeDialogHelper in
 * its queue role) appends at the tail through next and takes from the head.
 */
public class QueueNode {
    /** The node after this one, or null at the tail. */
    public QueueNode next;
}
