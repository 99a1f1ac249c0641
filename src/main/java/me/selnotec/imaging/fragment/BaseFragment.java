/*
 * Base fragment that keeps the host activity once attached, plus a destroyed flag that is cleared
 * on attach and set on detach. isActive combines that flag with the activity's finishing state.
 * The lifecycle overrides are final, so subclasses cannot override them.
 */
package me.selnotec.imaging.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseFragment extends Fragment {

    public FragmentActivity hostManager;

    public boolean destroyed;



    public final boolean isActive() {
        return !destroyed && getActivity() != null && !getActivity().isFinishing();
    }

    @Override
    public final void onAttach(Activity host) {
        super.onAttach(host);
        // The cast throws ClassCastException if the host is not a FragmentActivity.
        this.hostManager = (FragmentActivity) host;
        destroyed = false;
    }

    @Override
    public final void onDetach() {
        destroyed = true;
        super.onDetach();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
    }
}
