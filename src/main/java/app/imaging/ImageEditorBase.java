/*
 * Abstract base with no members of its own that only implements t_2.
 */
package app.imaging;

import me.selnotec.imaging.t_2;

public abstract class ImageEditorBase implements t_2 {
}
