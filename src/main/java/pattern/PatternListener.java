package pattern;

import java.util.ArrayList;

/** Told by a {@link BasePatternView} when a drawing ends and when the view is cleared. */
public interface PatternListener {

    /** The finger lifted; {@code pattern} holds the touched {@link BasePatternView.Dot}s in order. */
    void onPatternInput(ArrayList pattern);

    /** The drawing was wiped from the view. */
    void onPatternCleared();
}
