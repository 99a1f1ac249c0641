package me.selnotec.imaging.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseFragment extends Fragment {

    public FragmentActivity hostManager;

    public boolean destroyed;



    /**
     * False after teardown, before attachment to a host, or while the host is finishing.
     */
    public final boolean isActive() {
        return !destroyed && K() != null && !K().isFinishing();
    }

    @Override
    public final void d0(FragmentActivity host) {
        super.d0(host);
        // Re-attaching resets destroyed, so one instance can become active again after a teardown.
        this.hostManager = host;
        destroyed = false;
    }

    @Override
    public final void j0() {
        destroyed = true;
        // Sets W directly in place of calling the superclass method.
        this.W = true;
    }

    @Override
    public final void o0() {
        this.W = true;
    }

    @Override
    public final void q0() {
        this.W = true;
    }

    @Override
    public final void r0() {
        this.W = true;
    }

    @Override
    public final void p0(Bundle savedInstanceState) {
    }
}
