/*
 * Lets threads block in await until another thread opens the gate; close only lowers the flag, so
 * later callers of await block again.
 */
package com.ixdario.fido.sdk;

public class BooleanGate {
    public volatile boolean open;

    public synchronized void await() throws InterruptedException {
        // Looping rechecks the flag after each wakeup, including spurious ones.
        while(!this.open) {
            this.wait();
        }
    }

    public synchronized void close() {
        this.open = false;
    }

    public synchronized void open() {
        boolean wasOpen = this.open;
        this.open = true;
        if (!wasOpen) {
            // Only a closed-to-open change notifies, so every waiter is woken.
            this.notifyAll();
        }

    }

    public synchronized void setOpen(boolean open) {
        if (open) {
            this.open();
        } else {
            this.close();
        }

    }
}
