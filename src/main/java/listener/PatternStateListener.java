package listener;

/** What a pattern view asks of its host: whether input is taken now, and when to let go. */
public interface PatternStateListener {

    /** Whether the view takes a drawing now. */
    boolean isPatternEnabled();

    /** The lock screen is gone; the view drops what it holds. */
    void onDestroy();
}
