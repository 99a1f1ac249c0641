package bc;

/**
 * Holds a generated component: the application, the activities and the component managers hand
 * out their component through i(); entry points are looked up on it.
 */
public interface b_2 {
    Object i();
}
