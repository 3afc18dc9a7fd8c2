package com.zalrilia.android.trunk.entry;

/**
 * Confirm callback of the app's dialogs. Override the form the dialog calls: doConfirm() for a
 * plain confirm, doConfirm(Object...) when it reports a choice (e.g. an Integer).
 */
public abstract class AlertCallback {

    /**
     * Both forms are empty by default, so a subclass overrides only the form its dialog calls.
     */
    public void doConfirm() {
    }

    /**
     * The caller decides what objects holds, so cast to what that dialog passes.
     */
    public void doConfirm(Object... objects) {
    }
}
