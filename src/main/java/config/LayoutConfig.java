/*
 * Read-only contract for a view's width, height, visibility, selection and orientation values.
 */
package config;

public interface LayoutConfig {
    int getWidth();
    int getHeight();
    boolean isVisible();
    boolean isSelected();
    int getOrientation();
}
