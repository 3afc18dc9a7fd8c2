package com.zalrilia.android.trunk.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

/**
 * Fragment of a CompatActivity's stack.
 */
public class NoFragment extends Fragment {

    public AppCompatActivity getCompatActivity() {
        // null when the fragment is detached; the cast fails if the host is not an
        // AppCompatActivity.
        return (AppCompatActivity) getActivity();
    }

    /**
     * Pops this fragment off the host's stack, or closes the host when nothing is stacked.
     */
    public void finish() {
        // getFragmentManager() is null before attach or after detach; then the activity check
        // below decides.
        FragmentManager manager = getFragmentManager();
        if (manager != null && manager.getBackStackEntryCount() > 0) {
            // Pops asynchronously; this fragment is still attached when finish() returns.
            manager.popBackStack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * The host must be a CompatActivity, or the cast throws ClassCastException.
     */
    public <T extends NoFragment> void startFragment(Class<T> clazz, boolean stickyStack) {
        ((CompatActivity) getActivity()).startFragment(clazz, stickyStack);
    }
}
