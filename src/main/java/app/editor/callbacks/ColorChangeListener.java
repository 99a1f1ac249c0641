/*
 * Callback contract for color pickers: live changes, final selection and dismissal.
 */
package app.editor.callbacks;

public interface ColorChangeListener {
    void onColorChanged(int color);

    void onDismiss();

    void onColorSet(int color);
}
