package messaging2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Every override here is final, so subclasses cannot alter these callbacks.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public final void d0(FragmentActivity host) {
        super.d0(host);
    }

    // The lifecycle overrides below only mark the callback as handled.
    @Override
    public final void j0() {
        W = true;
    }

    @Override
    public final void o0() {
        W = true;
    }

    /**
     * Unlike the other overrides, this one neither sets W nor calls super.
     */
    @Override
    public final void p0(Bundle bundle) {
    }

    @Override
    public final void q0() {
        W = true;
    }

    @Override
    public final void r0() {
        W = true;
    }
}
