/*
 * A Callback whose behaviour depends on kind. Kind 0 treats the target as an EditText and moves
 * its cursor to the end of the text. Any other kind treats the target as a Url and returns the
 * result of Url.d.
 */
package app.util5;

import android.widget.EditText;

import of.Callback;

import kotlin.Unit;

import io.ktor.http.Url;

public final class ThunkAction implements Callback {
    public final int kind;
    public final Object target;

    public ThunkAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                EditText editText = (EditText) this.target;
                // The selection index equals the text length, so the caret sits after the last
                // character; for "abc" it is 3.
                editText.setSelection(editText.getText().toString().length());
                return Unit.INSTANCE;
            default:
                return Url.d((Url) this.target);
        }
    }
}
