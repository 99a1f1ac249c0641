/*
 * Fragment base that seals its lifecycle callbacks so subclasses cannot override them: each
 * delegates to Fragment, except onSaveInstanceState, whose body is empty.
 */
package messaging2;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseFragment extends Fragment {

    @Override
    public final void onAttach(Activity host) {
        super.onAttach(host);
    }

    // The lifecycle overrides below only mark the callback as handled.
    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
