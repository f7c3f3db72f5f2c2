/*
 * Implements a Bluetooth serial link to one remote address. connect pairs the device if it has no
 * bond, opens an RFCOMM socket (secure first, then repeated insecure attempts) and starts a
 * background reader thread. The reader copies each chunk from the socket's input stream into a
 * shared ReceiveBuffer, and receive drains that buffer under the instance lock until it has the
 * requested count, the receive timeout passes, or a cancel or reader error arrives. One broadcast
 * receiver serves both pairing progress, by releasing the BondWaiter, and link loss, by calling
 * disconnect for this port's address.
 */
package com.pax.gl.port.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.ConditionVariable;
import android.os.Looper;
import android.os.SystemClock;

import com.pax.gl.port.BluetoothPort;
import com.pax.gl.port.error.CommException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.UUID;

class BluetoothSppPort extends TimeoutPort implements
        BluetoothPort {
    private static final String TAG = "i";
    /**
     * Set only after a successful connect and cleared by disconnect; a repeat connect returns
     * early because of it, and the link-loss branch of the receiver compares against it.
     */
    private String lastConnectedAddress = null;
    /**
     * Holds the address while socket connect attempts run and is cleared on both success and
     * failure, so the link-loss check also matches a device that is still being connected.
     */
    private String connectingAddress = null;
    private BluetoothDevice device = null;
    /**
     * The same service UUID is used for both the secure and the insecure socket attempts.
     */
    private UUID sppUuid = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");
    private BluetoothSocket socket = null;
    private BluetoothAdapter adapter = null;
    private String pin = "0000";
    private BondWaiter bondWaiter = new BondWaiter();
    private Context context;
    /**
     * Only connect sets this and only disconnect clears it; getState, send and receive all check
     * it.
     */
    private boolean connected = false;
    /**
     * Records whether the receiver is registered for link loss, so disconnect unregisters it at
     * most once; Android throws when a receiver that is not registered gets unregistered.
     */
    private boolean aclReceiverRegistered = false;
    /**
     * One connect can register this receiver twice: during pairing for the bond-state and
     * pairing-request actions, and after the socket connects, with the link-loss action added to
     * the same filter.
     */
    private BroadcastReceiver bondReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            BluetoothDevice btDev = intent
                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                switch (btDev.getBondState()) {
                    case BluetoothDevice.BOND_BONDING:
                        DebugLog.debug(TAG, "state bonding");
                        break;
                    // A completed bond and a return to BOND_NONE both wake the waiter; connect
                    // then reads the actual bond state to tell which one happened.
                    case BluetoothDevice.BOND_BONDED:
                        DebugLog.debug(TAG, "state bonded");
                        bondWaiter.release();
                        break;
                    case BluetoothDevice.BOND_NONE:
                        DebugLog.debug(TAG, "state bond_none");
                        bondWaiter.release();
                        break;
                    default:
                        break;
                }
            } else if (action
                    .equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
                DebugLog.debug(TAG,
                        "received paring request");
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED
                    .equals(action)) {
                DebugLog.debug(TAG,
                        "bluetootch disconnected broadcast received for "
                                + btDev.getAddress());
                DebugLog.debug(TAG, "btLastConnectedAddr is "
                        + lastConnectedAddress + ", btConnectingAddr is "
                        + connectingAddress);
                // Only the loss of this port's current or in-progress link triggers disconnect;
                // broadcasts for other devices are logged and ignored.
                if ((btDev.getAddress().equals(lastConnectedAddress))
                        || (btDev.getAddress().equals(connectingAddress))) {
                    // Failures from disconnect are printed and not passed out of the broadcast
                    // callback.
                    try {
                        disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    DebugLog.debug(TAG,
                            "ignored, i'm "
                                    + lastConnectedAddress);
                }
            }
        }
    };
    private String address;
    private InputStream inputStream;
    private OutputStream outputStream;
    /**
     * Volatile because cancelReceive and disconnect write it from other threads while the receive
     * loop polls it; receive resets it when it starts, so a cancel issued before receive begins
     * has no effect.
     */
    private volatile boolean recvCancelled;
    /**
     * Shared between the reader thread, which writes into it, and receive and reset, which read or
     * clear it; each new ReaderThread replaces it, and a failing current reader sets it to null,
     * which makes receive fail with code 3.
     */
    private ReceiveBuffer buffer;
    /**
     * Set by the current reader when its read fails; receive rethrows it as code 3, and
     * ensureReaderStarted clears it so a new reader can start.
     */
    private Exception readError = null;
    /**
     * The reader opens this at the start of run; ensureReaderStarted blocks on it so the reader is
     * already running before the caller goes on.
     */
    private ConditionVariable readyCondition;
    /**
     * Identifies the current reader; a failing reader publishes its error only while it is still
     * this one.
     */
    private ReaderThread readerThread = null;

    /**
     * Only stores the context and address; no Bluetooth work happens until connect.
     */
    public BluetoothSppPort(Context context, String address) {
        this.context = context;
        this.address = address;
    }

    /**
     * Asks for a bond through BluetoothBondHelper on the current device and returns whether the
     * request was accepted; the pairing outcome arrives later through the bond-state broadcast.
     */
    private boolean bondWithPin(String macAddress, String pin)
            throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        DebugLog.debug(TAG,
                "try to bond to " + macAddress);

        boolean ret = BluetoothBondHelper.createBond(this.device.getClass(),
                this.device);
        if (!ret) {
            DebugLog.debug(TAG, "createBond failed");
        }
        return ret;
    }

    /**
     * Closes and drops the socket from a failed attempt, so the next attempt starts from a fresh
     * socket and disconnect does not see a stale one; close errors are only printed.
     */
    private void closeFailedSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
        }
    }

    /**
     * Forgets a reader that died with an error, then starts a new reader if none is current; the
     * new reader's constructor installs a fresh ReceiveBuffer, so bytes left in the old buffer are
     * lost.
     */
    private void ensureReaderStarted() {
        if (readError != null) {
            readerThread = null;
            readError = null;
        }
        if (readerThread == null) {
            readyCondition = new ConditionVariable();
            readerThread = new ReaderThread();
            readerThread.start();

            // Waits at most 2000 ms; if the reader has not opened the condition by then, the
            // caller continues anyway.
            readyCondition.block(2000);
        }
    }

    @Override
    public synchronized void connect() throws CommException {
        // A connected port whose last address matches returns at once; otherwise the old link is
        // closed first, and any error from that is ignored.
        if (this.connected) {
            if (this.address.equals(lastConnectedAddress)) {
                return;
            } else {
                DebugLog.debug(TAG, this.lastConnectedAddress + "-->"
                        + this.address + ", close previous link with: "
                        + this.lastConnectedAddress);
                try {
                    this.disconnect();
                } catch (Exception e) {
                    DebugLog.debug(TAG, "ignoring disconnect exception!");
                }
            }
        }

        try {
            IntentFilter filter = new IntentFilter();
            String macAddress = this.address;
            String pin = this.pin;
            DebugLog.debug(TAG,
                    "connecting bt mac :" + macAddress);

            // A missing or disabled adapter is thrown as IOException and reaches the caller as
            // CommException code 1 through the outer catch.
            this.adapter = BluetoothAdapter.getDefaultAdapter();

            if (this.adapter == null) {
                throw new IOException("No bluetooth available!");
            }
            if (!this.adapter.isEnabled()) {
                throw new IOException("bluttooth is not enabled!");
            }
            this.device = this.adapter.getRemoteDevice(macAddress);

            // Discovery is cancelled before pairing and the socket connect, because an ongoing
            // discovery scan slows Bluetooth connections.
            this.adapter.cancelDiscovery();
            // Pairing runs only for a device with no bond; a device that is already bonded or
            // still bonding goes straight to the socket step.
            if (this.device.getBondState() == BluetoothDevice.BOND_NONE) {
                filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
                filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
                this.context.registerReceiver(this.bondReceiver, filter);

                DebugLog.debug(TAG, "try bond...");
                // only a bond result of BOND_NONE counts as a failed try
                int tries = 0;
                boolean bresult = true;
                // Each pass asks for a bond and waits up to 60000 ms for its result; the loop ends
                // on BOND_BONDED or after the fifth BOND_NONE result.
                while (tries < 5) {
                    try {
                        // The waiter is reset before each request, so a release left over from the
                        // previous pass does not end this wait at once.
                        this.bondWaiter.reset();
                        bresult = bondWithPin(macAddress, pin);
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.context.unregisterReceiver(this.bondReceiver);
                        throw new IOException("bluetooth bond exception");
                    } finally {
                        if (!bresult) {
                            this.context.unregisterReceiver(this.bondReceiver);
                            throw new IOException("bluetooth bond failed");
                        }
                    }
                    try {
                        DebugLog.debug(TAG,
                                "waiting for bond result....");
                        // Returns on a bonded or bond-none broadcast, when polling sees
                        // BOND_BONDED, or after 60000 ms; an interrupt is only printed, and the
                        // state checks below still run.
                        bondWaiter.await(60000, device);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (this.device.getBondState() == BluetoothDevice.BOND_BONDED) {
                        break;
                    }
                    if (this.device.getBondState() == BluetoothDevice.BOND_NONE) {
                        tries++;
                        DebugLog
                                .warn(TAG,
                                        "bt bond none,try again : "
                                                + tries);
                        // After a BOND_NONE result the adapter and device are fetched again before
                        // the next try.
                        this.adapter = BluetoothAdapter.getDefaultAdapter();
                        this.device = this.adapter
                                .getRemoteDevice(macAddress);
                    }
                }

                DebugLog
                        .debug(TAG, "waked up...");

                // Unregistered here because the same receiver is registered again, for link loss,
                // once the socket connects.
                this.context.unregisterReceiver(this.bondReceiver);

                if (this.device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    DebugLog.warn(TAG,
                            "bt not bonded");
                    throw new IOException("bluetooth not bonded");
                }
                // A bond made in this call is followed by a fixed 5000 ms pause before the first
                // socket attempt.
                SystemClock.sleep(5000L);
            }

            boolean connectOK = true;
            try {
                DebugLog.debug(TAG, "trying createRfcommSocketToServiceRecord...");
                connectingAddress = this.address;
                socket = device.createRfcommSocketToServiceRecord(sppUuid);
                socket.connect();
            } catch (Exception e) {
                DebugLog.error(TAG,
                        "createRfcommSocketToServiceRecord connect failed!");
                connectOK = false;
                closeFailedSocket();
            }

            if (!connectOK) {
                // Insecure attempts repeat until connectTimeout passes, sleeping tries × 1000 ms
                // after each failure; with the default 20000 ms and failures that return at once,
                // attempts start near 0, 1, 3, 6, 10 and 15 s, and the sleep after the sixth
                // failure reaches 21 s and ends the loop.
                long timeout = System.currentTimeMillis() + connectTimeout;
                int tries = 0;
                while (System.currentTimeMillis() < timeout) {
                    tries++;
                    try {
                        DebugLog.warn(TAG,
                                "trying createInsecureRfcommSocketToServiceRecord: " + tries);
                        connectingAddress = this.address;
                        socket = device.createInsecureRfcommSocketToServiceRecord(sppUuid);
                        socket.connect();
                        DebugLog.debug(TAG,
                                "createInsecureRfcommSocketToServiceRecord success");
                        connectOK = true;
                        break;
                    } catch (Exception e) {
                        DebugLog.error(TAG,
                                "createInsecureRfcommSocketToServiceRecord connect failed!");
                        closeFailedSocket();
                        SystemClock.sleep(tries * 1000);
                    }
                }
                if (!connectOK) {
                    throw new CommException(1);
                }
            }
            connectingAddress = null;

            // Streams are taken only from a socket that connected, and send and receive use them
            // until disconnect clears them.
            this.inputStream = this.socket.getInputStream();
            this.outputStream = this.socket.getOutputStream();

            this.connected = true;
            this.lastConnectedAddress = this.address;
            DebugLog.debug(TAG, "BT connected.");

            // If pairing ran, the filter still holds the bonding actions, so the receiver
            // registered here also hears bond-state broadcasts.
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            this.context.registerReceiver(this.bondReceiver, filter);
            this.aclReceiverRegistered = true;

            // Forgets any earlier reader so a new one, with a new buffer, starts for this socket;
            // an old reader that fails later sees it is no longer current and leaves the new
            // buffer alone.
            this.readerThread = null;
            this.ensureReaderStarted();
        } catch (Exception e) {
            e.printStackTrace();
            connectingAddress = null;
            throw new CommException(1);
        }
    }

    @Override
    public synchronized void send(byte[] bytes) throws CommException {
        // A missing connection and any write failure are both reported as code 2; bytes go
        // straight to the socket stream.
        if (!this.connected || this.outputStream == null) {
            DebugLog.warn(TAG,
                    "not connected");
            throw new CommException(2);
        }
        try {
            this.outputStream.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CommException(2);
        }
    }

    @Override
    public ConnState getState() {
        // Derived only from the connected flag, so CONNECTING is never reported.
        if (this.connected) {
            return ConnState.CONNECTED;
        }
        return ConnState.DISCONNECTED;
    }

    @Override
    public void disconnect() throws CommException {
        try {
            this.recvCancelled = true;

            if (this.socket != null) {
                // Closing the socket also ends the reader thread's blocked read with an exception,
                // which ends that reader's run.
                this.socket.close();
                this.socket = null;
                DebugLog.debug(TAG, "bt closed");
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new CommException(4);
        } finally {
            // The finally block clears the link state even when close fails, so a later connect
            // starts fresh.
            this.inputStream = null;
            this.outputStream = null;
            this.connected = false;
            this.lastConnectedAddress = null;
            if (this.aclReceiverRegistered) {
                this.aclReceiverRegistered = false;
                this.context.unregisterReceiver(this.bondReceiver);
            }
            DebugLog.debug(TAG, "close finally");
        }
    }

    @Override
    public synchronized void reset() {
        try {
            if (this.buffer != null) {
                this.buffer.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] receive(int maxLen) throws CommException {
        synchronized (this) {
            if ((this.connected) && (this.buffer != null)) {
                // A non-positive length returns an empty array without touching the reader.
                if (maxLen <= 0) {
                    return new byte[0];
                }
                this.ensureReaderStarted();
                byte[] data = new byte[maxLen];
                try {

                    // The deadline is fixed once from recvTimeout; for example, with 20000 ms and
                    // maxLen 100, a peer that sends only 40 bytes yields a 40-byte array after
                    // about 20 s.
                    long timeout_ms = getRecvTimeout();
                    long time2 = System.currentTimeMillis() + timeout_ms;
                    this.recvCancelled = false;

                    int len = 0;
                    while ((len < maxLen) && (System.currentTimeMillis() < time2)) {
                        if (this.recvCancelled) {
                            DebugLog.warn(TAG, "recv cancelled! currently recved " + len);
                            throw new CommException(7);
                        }
                        // The count that buffer.read returns is added to len, so each pass fills
                        // data from where the last one stopped, yielding between polls.
                        len += this.buffer.read(data, len, maxLen - len);
                        Thread.yield();

                        // A failure in the reader thread shows up here and is turned into code 3
                        // below.
                        if (this.readError != null) {
                            throw this.readError;
                        }
                    }
                    if (len == 0) {
                        DebugLog.warn(TAG, "recv nothing");
                    }
                    byte[] retData = new byte[len];
                    System.arraycopy(data, 0, retData, 0, len);
                    return retData;
                } catch (CommException e) {
                    e.printStackTrace();
                    // Cancellation (code 7) is passed on unchanged; every other failure becomes
                    // code 3.
                    if (e.getCode() == 7) {
                        throw e;
                    }
                    throw new CommException(3);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new CommException(3);
                }
            } else {
                DebugLog.error(TAG,
                        "not connected or recv thread has terminated");
            }
            // Reached when the port is not connected or the reader has dropped the buffer.
            throw new CommException(3);
        }
    }

    @Override
    public void cancelReceive() {
        // Only affects a receive that is already inside its loop, since receive resets the flag
        // when it starts; the flag is checked once per polling pass.
        this.recvCancelled = true;
    }

    class ReaderThread extends Thread {
        private byte[] readBuffer;

        public ReaderThread() {
            // The chunk that the socket stream reads into; its bytes are copied into the shared
            // buffer, so it is reused on every pass.
            this.readBuffer = new byte[10240];
            // Creating a reader replaces the port's shared buffer, which is why
            // ensureReaderStarted runs before receive reads from it.
            buffer = new ReceiveBuffer(10240);
        }

        @Override
        public void run() {
            Looper.prepare();
            try {
                if (readyCondition != null) {
                    // Opening the condition releases ensureReaderStarted before the first blocking
                    // read.
                    readyCondition.open();
                }
                while (true) {
                    int len = inputStream
                            .read(this.readBuffer);
                    // A negative count means end of stream and is treated as a failure.
                    if (len < 0) {
                        throw new IOException("input stream read error: " + len);
                    }
                    buffer.write(readBuffer, len);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Only the current reader records its failure and sets the buffer to null; a
                // reader already replaced by a newer connect ends quietly.
                if (readerThread == this) {
                    readError = e;
                    buffer = null;
                }
                this.readBuffer = null;
            }
        }
    }
}
