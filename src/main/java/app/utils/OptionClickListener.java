package app.utils;

/**
 * Called when the options dialog's option button is clicked.
 */
public interface OptionClickListener {
    void onOptionClick();
}
