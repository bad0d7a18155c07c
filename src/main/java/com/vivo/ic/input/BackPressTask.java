/*
 * Forwards a back press to the owner's host when that host is an Activity; otherwise it does
 * nothing.
 */
package com.vivo.ic.input;

import android.app.Activity;

final class BackPressTask implements Runnable {

    private InputHost owner;

    BackPressTask(InputHost owner) {
        this.owner = owner;
    }

    public final void run() {
        if (this.owner.host instanceof Activity) {
            ((Activity) this.owner.host).onBackPressed();
        }
    }
}
