package com.zalrilia.android.trunk.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

/**
 * Hosts a stack of NoFragments in the container fragmentLayoutId(); back pops that stack first.
 */
public abstract class CompatActivity extends AppCompatActivity {

    protected abstract int fragmentLayoutId();

    /**
     * Shows a new fragment of the class on top; the current one is kept hidden when stickyStack,
     * otherwise removed. Both come back when the new one is popped.
     */
    public <T extends NoFragment> void startFragment(Class<T> clazz, boolean stickyStack) {
        T fragment;
        try {
            // Needs a public no-argument constructor; any failure is rethrown as
            // IllegalArgumentException.
            fragment = clazz.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Whatever currently fills the container; null for the first fragment.
        Fragment current = manager.findFragmentById(fragmentLayoutId());
        if (current != null) {
            if (stickyStack) {
                transaction.hide(current);
            } else {
                transaction.remove(current);
            }
        }
        // Simple name plus stack depth, e.g. the third entry of class X is tagged "X2". The same
        // class can therefore be stacked twice.
        String tag = clazz.getSimpleName() + manager.getBackStackEntryCount();
        transaction.add(fragmentLayoutId(), fragment, tag);
        // Popping this entry undoes the whole transaction: it removes the new fragment and
        // re-shows or re-adds the previous one.
        transaction.addToBackStack(tag);
        // commit() runs later on the main thread and throws if the state has already been saved.
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Each startFragment adds one entry, so back removes one fragment at a time.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
