package base;

/**
 * The adapter of one ad network's video ad. The networks of this app that name it deliver no video
 * ad, so only its description is asked of it.
 */
public abstract class VideoAdapter {

    /** "<adapter>@<unit id>", for the logs. */
    public abstract String getDescription();
}
