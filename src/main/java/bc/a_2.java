package bc;

/**
 * Marks a generated component (Hilt's GeneratedComponent): the singleton, activity, fragment and
 * view-model components implement it so that entry points can be looked up on them.
 */
public interface a_2 {
}
