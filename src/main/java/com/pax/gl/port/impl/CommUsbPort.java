package com.pax.gl.port.impl;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;

import com.pax.gl.port.UsbPort;
import com.pax.gl.port.error.CommException;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeoutException;

/**
 * USB host port. getEntries() lists the attached devices; open() picks a device and interface
 * (flags other than 0 claim the interface by force); connect() opens the device, claims the
 * interface and takes its bulk endpoints. send() is a bulk OUT transfer within the send timeout;
 * receive() queues a request on the bulk IN endpoint and waits for it up to the receive timeout.
 */
class CommUsbPort extends TimeoutPort implements UsbPort {
    private final UsbManager manager;
    private UsbDevice device;
    private UsbInterface usbInterface;
    private boolean force;
    private UsbDeviceConnection connection;
    private UsbEndpoint in;
    private UsbEndpoint out;
    private UsbRequest request;
    private volatile boolean recvCancelled;

    CommUsbPort(Context context) {
        manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    @Override
    public void open(UsbDevice device, UsbInterface mInterface, int flags) {
        this.device = device;
        this.usbInterface = mInterface;
        this.force = flags != 0;
    }

    @Override
    public ArrayList<UsbEntry> getEntries() {
        ArrayList<UsbEntry> entries = new ArrayList<>();
        for (final UsbDevice d : manager.getDeviceList().values()) {
            entries.add(new UsbEntry() {
                @Override
                public boolean isAttached() {
                    return manager.getDeviceList().containsKey(d.getDeviceName());
                }

                @Override
                public UsbDevice getDevice() {
                    return d;
                }
            });
        }
        return entries;
    }

    @Override
    public synchronized void connect() throws CommException {
        disconnect();
        if (device == null || usbInterface == null) {
            throw new CommException(1);
        }
        connection = manager.openDevice(device);
        if (connection == null || !connection.claimInterface(usbInterface, force)) {
            disconnect();
            throw new CommException(1);
        }
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint e = usbInterface.getEndpoint(i);
            if (e.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                if (e.getDirection() == UsbConstants.USB_DIR_IN) {
                    in = e;
                } else {
                    out = e;
                }
            }
        }
        request = new UsbRequest();
        if (in == null || out == null || !request.initialize(connection, in)) {
            disconnect();
            throw new CommException(1);
        }
    }

    @Override
    public synchronized void send(byte[] bytes) throws CommException {
        if (connection == null) {
            throw new CommException(2);
        }
        for (int sent = 0; sent < bytes.length; ) {
            int n = connection.bulkTransfer(out, bytes, sent, bytes.length - sent, sendTimeout);
            if (n <= 0) {
                throw new CommException(2);
            }
            sent += n;
        }
    }

    @Override
    public ConnState getState() {
        return connection != null ? ConnState.CONNECTED : ConnState.DISCONNECTED;
    }

    @Override
    public synchronized void disconnect() {
        if (request != null) {
            request.close();
            request = null;
        }
        if (connection != null) {
            connection.releaseInterface(usbInterface);
            connection.close();
            connection = null;
        }
        in = null;
        out = null;
    }

    @Override
    public void reset() {
        // nothing is buffered between receives
    }

    @Override
    public synchronized byte[] receive(int maxLen) throws CommException {
        if (request == null) {
            throw new CommException(3);
        }
        recvCancelled = false;
        ByteBuffer buffer = ByteBuffer.allocate(maxLen);
        if (!request.queue(buffer)) {
            throw new CommException(3);
        }
        try {
            connection.requestWait(recvTimeout);
        } catch (TimeoutException e) {
            request.cancel();
        }
        if (recvCancelled) {
            throw new CommException(7);
        }
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public void cancelReceive() {
        recvCancelled = true;
        UsbRequest r = request;
        if (r != null) {
            r.cancel();
        }
    }
}
