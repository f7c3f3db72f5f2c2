/*
 * Lets a broadcast end a pairing wait early: release sets the done flag and wakes waiters, while
 * await checks again every 1000 ms until the flag is set, the device reports BOND_BONDED, or the
 * timeout passes. The flag only means the wait is over, not that a bond succeeded, so callers read
 * the bond state afterwards.
 */
package com.pax.gl.port.impl;

import android.bluetooth.BluetoothDevice;

class BondWaiter {
    private boolean bonded = false;

    public synchronized void reset() {
        bonded = false;
    }

    public void await(int timeoutMillis, BluetoothDevice device)
            throws InterruptedException {
        synchronized (this) {
            long timeout = System.currentTimeMillis() + timeoutMillis;
            while (!this.bonded) {
                this.wait(1000);
                if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    this.bonded = true;
                    break;
                }
                if (timeout <= System.currentTimeMillis()) {
                    this.bonded = true;
                    break;
                }
            }
        }
    }

    public synchronized void release() {
        this.bonded = true;
        this.notifyAll();
    }
}
