package com.welbera.bluetooth.connection;

import android.bluetooth.BluetoothSocket;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the open SPP links, each socket with the thread that serves it; one instance,
 * shared by the accept, connect and reader threads.
 */
public class SocketConfig {
    private static final SocketConfig instance = new SocketConfig();
    private final Map<BluetoothSocket, ConnectionModel.ConnectedThread> sockets = new ConcurrentHashMap<>();

    public static SocketConfig getInstance() {
        return instance;
    }

    /**
     * Registers a link (type: the kind of link; ConnectionModel's are 1). Returns false when a
     * link to the same device was registered already, i.e. the device linked back.
     */
    public synchronized boolean addSocket(BluetoothSocket socket, ConnectionModel.ConnectedThread thread, int type) {
        boolean linkedBefore = false;
        for (BluetoothSocket s : sockets.keySet()) {
            linkedBefore |= s.getRemoteDevice().equals(socket.getRemoteDevice());
        }
        sockets.put(socket, thread);
        return !linkedBefore;
    }

    public ConnectionModel.ConnectedThread getConnectedThread(BluetoothSocket socket) {
        return sockets.get(socket);
    }

    public boolean containsSocket(BluetoothSocket socket) {
        return sockets.containsKey(socket);
    }

    /** The sockets linked to the devices of this name. */
    public List<BluetoothSocket> getSocketsByName(String name) {
        List<BluetoothSocket> found = new ArrayList<>();
        for (BluetoothSocket s : sockets.keySet()) {
            if (name.equals(s.getRemoteDevice().getName())) {
                found.add(s);
            }
        }
        return found;
    }

    /** A copy, so the caller may remove sockets while going through it. */
    public Collection<BluetoothSocket> getSockets() {
        return new ArrayList<>(sockets.keySet());
    }

    public void removeSocket(BluetoothSocket socket) {
        sockets.remove(socket);
    }
}
