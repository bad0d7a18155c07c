/*
 * Hides the soft keyboard for the owner's window, using its anchor view's window token.
 */
package com.vivo.ic.input;

final class HideKeyboardTask implements Runnable {

    private InputHost owner;

    HideKeyboardTask(InputHost owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.inputMethodManager.hideSoftInputFromWindow(this.owner.anchorView.getWindowToken(), 0);
    }
}
