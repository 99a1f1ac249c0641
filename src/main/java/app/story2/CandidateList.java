/*
 * Mutable holder for a raw list of items and an integer count.
 */
package app.story2;

import java.util.ArrayList;

public final class CandidateList {
    public final ArrayList items = new ArrayList();
    public int count;
}
