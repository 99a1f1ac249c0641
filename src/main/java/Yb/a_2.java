package Yb;

/** Entry point of an activity's component: it supplies the parts of the activity's view-model factory. */
public interface a_2 {
    b_2 a();
}
