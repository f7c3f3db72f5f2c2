/*
 * Manages Bluetooth RFCOMM links on the serial-port UUID, both accepting an incoming connection
 * and dialing out to a chosen device, and reports events to the caller's Handler. Either path ends
 * in onConnected, which registers the socket with the shared SocketConfig together with a
 * ConnectedThread that reads bytes, reassembles length-prefixed frames, decodes them with
 * FrameCodec and posts the payload. Writes and disconnects look the socket up in SocketConfig, and
 * removing a socket there is what stops its reader. startSession must run first because it is
 * where socketConfig is assigned. Handler codes: 2 received payload, 3 sent bytes, 5 toast text, 6
 * status text.
 */
package com.welbera.bluetooth.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welbera.bluetooth.error.CommException;
import com.welbera.bluetooth.util.ByteUtil;
import com.welbera.bluetooth.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * startSession, connectTo, onConnected and disconnectSocket synchronize on this instance, the same
 * monitor the server and client threads take before calling onConnected.
 */
public class ConnectionModel {
	
	/**
	 * Null until startSession fetches the SocketConfig singleton; socket lookups, registration and
	 * removal all go through it.
	 */
	private SocketConfig socketConfig = null;
	/**
	 * Current listener, or null; disconnectServerSocket clears it, which lets a later startSession
	 * create a fresh one.
	 */
	private ServerSocketThread serverThread;
	private final BluetoothAdapter bluetoothAdapter;
	private final Handler handler;
    private final Context context;
    /**
     * Standard Serial Port Profile UUID, used on both the listening and the connecting side so the
     * two ends match.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final Logger logger = new Logger(ConnectionModel.class.getSimpleName(), true);
    
    /**
     * Create a connection model class and use it control bluetooth connection task.
     * 
     * @param context - An interface to global information about an application environment.  
     * It allows access to application-specific resources and classes.
     * @param handler - receives the connection messages
     */
    public ConnectionModel(Context context, Handler handler) {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.handler = handler;
        this.context = context;
    }
    
    /**
     * Posts the hint as message 5 with the text under the "toast" bundle key; null or empty hints
     * are dropped so no blank message is sent.
     */
    private void showToast(String hint) {
        if(hint == null || hint.length() == 0) {
            return;
        }
        Log.d("BluetoothConnModel", "test123 " + hint);
        Message msg = handler.obtainMessage(5);
        Bundle bundle = new Bundle();
        bundle.putString("toast", hint);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
    
    /***
     * Should call this before you use any methods of this class.
     */
    public synchronized void startSession() {
    	Log.d("BluetoothConnModel","[startSession] ServerSocketThread start...");
        // Only one listener exists at a time, so a second call while one is alive just logs. The
        // ServerSocketThread also calls this after its loop ends, which is how listening resumes
        // after an accepted connection.
        if (serverThread == null) {
            Log.i("BluetoothConnModel","[startSession] mServerSocketThread is dead");
            serverThread = new ServerSocketThread();
            serverThread.start();
        } else {
            Log.i("BluetoothConnModel","[startSession] mServerSocketThread is alive : " + this);
        }
        socketConfig = SocketConfig.getInstance();
    }
    
    /***
     * Connect to the given remote device.
     * 
     * @param device - the remote device which user want to connect to
     */ 
    public synchronized void connectTo(BluetoothDevice device) {
    	logger.info("[connectTo] ClientSocketThread start...");
		// Returns at once; the connect attempt and any failure toast happen on the new thread.
		new ClientSocketThread(device).start();
    }
    
    /***
     * Start manage socket by client socket and start Thread to transfer message with remote device.
     * 
     * @param socket - from whichever connected
     */
    public synchronized void onConnected(BluetoothSocket socket) {
    	// Null is ignored here, and so is a repeat call, only through the checks in SocketConfig
    	// below.
    	if (socket == null) {
            return;
        }
    	Log.d("BluetoothConnModel","[connected]");
        showToast(socket.getRemoteDevice().getName() + " has connected.");
        
        handler.obtainMessage(6, -1, -1, socket.getRemoteDevice().getName() + " has connected.").sendToTarget();
        ConnectedThread connectedThread = new ConnectedThread(socket);
        
        // The reader thread is registered before it starts, so its loop, which runs while
        // SocketConfig contains the socket, sees the entry on its first check. A false return only
        // sends a status message; the thread is still started.
        if (!socketConfig.addSocket(socket,connectedThread,1)) {
        	handler.obtainMessage(6, -1, -1, "Device link back again!").sendToTarget();
        }
        
        Log.e("BluetoothConnModel", "[connected] connectedThread hashcode = " + connectedThread.toString());
        connectedThread.start();
        
    }
    
    /**
     * Write the input data to the device socket.
     * 
     * @param socket - those sockets you selected to write message
     * @param outdata - the data you want to send
     */
    public void writeToDevice(BluetoothSocket socket, byte[] outdata) {
    	Log.d("BluetoothConnModel","writeToDevice start...");
        // A null socket or empty data is a no-op.
        if (socket == null || outdata == null || outdata.length == 0) {
            return;
        }
        
        ConnectedThread connectedThread = socketConfig.getConnectedThread(socket);
        Log.e("BluetoothConnModel", "[writeToDevice] connectedThread hashcode = " + connectedThread.toString());
        // Data goes out only through the socket's own ConnectedThread, and only while SocketConfig
        // still holds the socket; a removed socket is skipped with a log line.
        if (socketConfig.containsSocket(socket)) {
            Log.w("BluetoothConnModel","[writeToDevice] The socket is alived.");
            connectedThread.write(outdata);
        } else {
            Log.w("BluetoothConnModel","[writeToDevice] The socket has been closed.");
        }
    }
    
    /*
     * disconnect all the sockets of the devices with the given name
     */
    public void disconnectByName(String name) {
        if(name == null || name.length() == 0) {
            return;
        }        
        // Matching by name is left to SocketConfig; each returned socket goes through
        // disconnectSocket, which ignores sockets no longer registered.
        for(BluetoothSocket socket : socketConfig.getSocketsByName(name)) {
            disconnectSocket(socket);
        }
    }
    
    /**
     * Write the output data to all the connected devices.
     * 
     * @param outdata - The data send to other device
     */
    public void writeToAllDevices(byte[] outdata) {
        if (outdata == null || outdata.length == 0) {
            return;
        }
        Log.d("BluetoothConnModel","writeToAllDevices start...");
        // Each write holds this instance's monitor, so it cannot interleave with onConnected or
        // disconnectSocket, which lock the same object; the lock is released between devices.
        for(BluetoothSocket s : socketConfig.getSockets()) {
            synchronized(this) {
            	writeToDevice(s, outdata);
            	Log.e("BluetoothConnModel", "[writeToAllDevices] currentTimeMillis: "+System.currentTimeMillis());
            }
        }
    }
    
    /*
     * disconnect mServerSocketThread
     */
    public void disconnectServerSocket() {
    	Log.d("BluetoothConnModel", "[disconnectServerSocket] ----------------");
        // Cancelling closes the server socket, which makes the blocking accept throw; with running
        // already false the listener returns without restarting itself through startSession.
        if (serverThread != null) {
            serverThread.cancel();
            // Cleared so the next startSession builds a new listener rather than reporting the old
            // one alive.
            serverThread = null;
            Log.w("BluetoothConnModel", "[disconnectServerSocket] NULL mServerSocketThread");
        }
    }
    
    /*
     * disconnect socket, clear the socket info from SocketConfig 
     */
    public synchronized void disconnectSocket(BluetoothSocket socket) {
    	if (socket == null) {
            return;
        }
    	Log.w("BluetoothConnModel", "[disconnectSocket] " + "------------------" + socket.toString()+" ; device name is " + socket.getRemoteDevice().getName());
    	// A socket that was already removed returns here, so a second call for the same socket,
    	// from the reader thread, terminate or disconnectByName, does nothing further.
    	if (!socketConfig.containsSocket(socket)) {
    		Log.w("BluetoothConnModel", "[disconnectSocket] " + "mSocketConfig doesn't contain the socket: " 
                    + socket.toString()+" ; device name is " + socket.getRemoteDevice().getName());
    		return;
    	}
        Log.d("BluetoothConnModel",socket.getRemoteDevice().getName() + " connection was disconnected!");
        // Removing the entry is what ends that socket's ConnectedThread loop, which checks
        // containsSocket on each pass.
        socketConfig.removeSocket(socket);
    }

    /*
     * disconnect the server socket and all the connected sockets.
     */
    public void terminate(){
    	Log.w("BluetoothConnModel", "[terminated] --------------");
    	
    	// The listener is stopped first so no new connection is registered while the existing
    	// sockets are being removed.
    	disconnectServerSocket();
    	
    	// Covers terminate being called before startSession, when socketConfig is still null.
    	if (socketConfig == null || socketConfig.getSockets() == null) {
            return;
        }
    	for (BluetoothSocket socket : socketConfig.getSockets()) {
            Log.w("BluetoothConnModel", "[terminated] " + "Left Socket(s): " + socketConfig.getSockets().size());
            disconnectSocket(socket);
        }
        Log.w("BluetoothConnModel", "[terminated] " + "Final Left Socket(s): " + socketConfig.getSockets().size());
    }
    
    /**
     * Listens for one incoming RFCOMM connection per instance. The server socket is opened in the
     * constructor, accept runs on acceptThread, and after one accepted connection or an accept
     * error the loop ends and startSession is called.
     */
    private class ServerSocketThread implements Runnable {
    	private BluetoothServerSocket serverSocket = null;
    	private Thread acceptThread = null;
        /**
         * Volatile because cancel clears it from another thread while run is blocked in accept.
         */
        private volatile boolean running = false;

        public ServerSocketThread() {
        	acceptThread = new Thread(this);
            BluetoothServerSocket tmp = null;
            try {
            	Log.i("BluetoothConnModel","[ServerSocketThread] Enter the listen server socket");
                // Insecure listening means the link key need not be authenticated.
                tmp = bluetoothAdapter.listenUsingInsecureRfcommWithServiceRecord("BluetoothConn", SPP_UUID);
                Log.i("BluetoothConnModel","[ServerSocketThread] serverSocket hash code = "+tmp.hashCode());
                running = true;
            } catch (IOException e) {
            	Log.e("BluetoothConnModel", "[ServerSocketThread] Constructure: listen() failed", e);
            	e.printStackTrace();
            	showToast("Listen failed. Restart application again");
                // With running false and serverSocket null, run skips its loop and goes straight
                // to startSession.
                running = false;
                serverThread = null;
            }
            serverSocket = tmp;
        }

        /**
         * Must be called to begin accepting; construction alone only opens the listening socket.
         */
        public void start(){
        	acceptThread.start();
        }
        
        public void cancel() {
        	Log.d("BluetoothConnModel","[ServerSocketThread] disconnect " + this);
            running = false;
            try {
                if (serverSocket != null) {
                    serverSocket.close();
                }
                Log.i("BluetoothConnModel","[ServerSocketThread] mmServerSocket is closed.");
            } catch (IOException e) {
                Log.e("BluetoothConnModel", "close() of server failed", e);
            }
        }

        @Override
        public void run() {
        	Log.d("BluetoothConnModel","BEGIN ServerSocketThread " + this);
            BluetoothSocket socket = null;
            while (running) {
            	try {
            		Log.i("BluetoothConnModel","[ServerSocketThread] Enter while loop");
                    // Blocks until a device connects or the server socket is closed.
                    socket = serverSocket.accept();
                    Log.i("BluetoothConnModel","[ServerSocketThread] Got client socket");
                } catch (IOException e) {
                    Log.e("BluetoothConnModel", "accept() failed", e);
                    // A false flag means cancel closed the socket on purpose, so the thread exits
                    // without restarting; any other accept failure breaks out and falls through to
                    // startSession.
                    if (!running) {
                        return;
                    }
                    break;
                }
            	
                if (socket != null) {
                    // After the socket is handed to onConnected, the server socket is closed and
                    // serverThread cleared, so the startSession call below opens a new listener
                    // for the next device.
                    synchronized (ConnectionModel.this) {
                    	Log.i("BluetoothConnModel", "[ServerSocketThread] "+socket.getRemoteDevice() + " is connected.");
                        onConnected(socket);
                        disconnectServerSocket();
                    }
                    break;
                }
            }
            Log.i("BluetoothConnModel", "[ServerSocketThread] break from while");
            startSession();
        }
    }
    
    /**
     * Connects out to one device on its own thread and hands the socket to onConnected on success.
     */
    private class ClientSocketThread implements Runnable {
        private Thread thread = null;
    	private final BluetoothSocket socket;
        private final BluetoothDevice device;

        public ClientSocketThread(BluetoothDevice device) {
        	thread = new Thread(this);
            BluetoothSocket tmp = null;
            Log.i("BluetoothConnModel", "[SocketThread] Enter these server sockets");
            this.device = device;
            try {
                // A creation failure is only logged and leaves socket null; in run the connect
                // call then fails inside the try and is reported as a failed connection.
                tmp = device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
                Log.i("BluetoothConnModel","[SocketThread] Constructure: Get a BluetoothSocket for a connection, create Rfcomm");
            } catch (Exception e) {
            	Log.e("BluetoothConnModel", "create() failed", e);
            }
            socket = tmp;
        }
        
        public void start() {
        	thread.start();
        }

        @Override
        public void run() {
            Log.d("BluetoothConnModel", "BEGIN SocketThread" + this);
            // Discovery is cancelled first because an active scan slows down connect.
            bluetoothAdapter.cancelDiscovery();
            
            try {
                socket.connect();
                Log.i("BluetoothConnModel", "[SocketThread] Return a successful connection");
            } catch (Exception e) {
            	// On failure the socket is closed and the thread ends without touching
            	// SocketConfig.
            	showToast("Unable to connect device: " + device.getName());
            	Log.i("BluetoothConnModel","[SocketThread] Connection failed" , e);
            	try {
                    socket.close();
                    Log.i("BluetoothConnModel","[SocketThread] Connect fail, close the client socket");
                } catch (IOException e2) {
                    Log.e("BluetoothConnModel","unable to close() socket during connection failure", e2);
                } catch (Exception ex) {
                	ex.printStackTrace();
                }
                thread = null;
                return;
            }
            
            synchronized (ConnectionModel.this) {
            	onConnected(socket);
            	Log.i("BluetoothConnModel","[SocketThread] "+device + " is connected.");
            }
            thread = null;
            Log.i("BluetoothConnModel", "END mConnectThread");
        }
        
    }

    /**
     * Owns one connected socket's streams: run reads and reassembles frames, and write sends
     * bytes, both on the same socket.
     */
    public class ConnectedThread implements Runnable {
        private Thread thread = null;
        protected BluetoothSocket socket;
        private InputStream inputStream;
        private OutputStream outputStream;
        /**
         * Received bytes not yet consumed as a complete frame, or null when nothing is pending;
         * kept across reads so a frame split over several reads is rebuilt.
         */
        byte[] receiveBuffer= null;
        private ConnectedThread(BluetoothSocket socket) {
        	// The reader thread is named after the remote device's address string.
        	thread = new Thread(this, socket.getRemoteDevice().toString());
            this.socket = socket;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
                Log.i("BluetoothConnModel", "[ConnectedThread] Constructure: Set up bluetooth socket i/o stream");
            } catch (IOException e) {
            	// A failure only logs, leaving the stream fields null.
            	Log.e("BluetoothConnModel", "[ConnectedThread] temp sockets not created", e);
            }

            inputStream = tmpIn;
            outputStream = tmpOut;
        }

        public void start(){
        	thread.start();
        }
        
        /**
         * Write to the output stream.
         * 
         * @return whether the data was written
         */
        public boolean write(byte[] buffer) {
            // Empty input returns false without any handler message.
            if (buffer == null || buffer.length == 0) {
                return false;
            }
            try {
                outputStream.write(buffer);
                // Success is reported as message 3 carrying the same array that was written.
                handler.obtainMessage(3, buffer).sendToTarget();
                return true;
            } catch (IOException e) {
            	Log.e("BluetoothConnModel", "[ConnectedThread] Exception during write", e);
            	// A write error only reports status 6 with arg1 1; unlike a read error, the socket
            	// stays registered.
            	handler.obtainMessage(6, 1, -1, "Exception during write\n" + e).sendToTarget();
            	return false;
            }
        }

        @Override
        public void run() {
            Log.d("BluetoothConnModel","BEGIN ConnectedThread" + this);
            byte[] readBuffer=new byte[1024];
            byte[] recvData = null;
            // The loop polls available() rather than blocking in read, and spins until data is
            // buffered or the socket leaves SocketConfig.
            while (socketConfig.containsSocket(socket)) {
                int available = 0;
                try {
                    available = inputStream.available();
                } catch (Exception e) {
                	handler.obtainMessage(6,-1,-1,"Exception during available()\n" + e).sendToTarget();
                	disconnectSocket(socket);
                    Log.e("BluetoothConnModel","Exception during available()\n",e);
                    break;
                }
                if (available == 0) {
                    continue;
                }
                try {
                	Log.i("BluetoothConnModel", "read start");
                	// Reads at most 1024 bytes; only count bytes are copied and appended to
                	// whatever partial frame was left from earlier reads.
                	int count = inputStream.read(readBuffer, 0, 1024);
                	byte[] recvTmpData = new byte[count];	
                	System.arraycopy(readBuffer, 0, recvTmpData, 0, count);
                	receiveBuffer = ByteUtil.concat(receiveBuffer, recvTmpData);
                	
                	logger.debug("recvData:" + ByteUtil.toHexString(receiveBuffer));
                	// the length field is in bytes 2 and 3, wait until the header is complete
                	if (receiveBuffer.length < 4) {
                		Log.i("BluetoothConnModel", "need receive again");
                		continue;
                	}
                	// Frame layout used here: four header bytes, with the payload length built
                	// from bytes 3 and 2, then the payload, then two CRC bytes, hence length plus
                	// 6. For example a length of 10 needs 16 bytes; with 20 buffered, one 16-byte
                	// frame is decoded and 4 bytes stay for the next read, while with 12 buffered
                	// the loop breaks to wait for more. Several complete frames in one buffer are
                	// posted in turn.
                	while (receiveBuffer != null && receiveBuffer.length >= 4) {
                		Log.i("BluetoothConnModel", "length:"+ByteUtil.toInt(receiveBuffer[3], receiveBuffer[2])+"recvData Length:"+receiveBuffer.length);
                		int frameLen = ByteUtil.toInt(receiveBuffer[3], receiveBuffer[2]) + 6;
                		if (receiveBuffer.length < frameLen) {
                			Log.i("BluetoothConnModel", "need receive again");
                			break;
                		} else {
                			Log.i("BluetoothConnModel", "receive complete");
                			byte[] frame = new byte[frameLen];
                			System.arraycopy(receiveBuffer, 0, frame, 0, frameLen);
                			try {
								recvData = FrameCodec.parseFrame(frame);
								logger.debug(ByteUtil.toHexString(recvData));
							} catch (CommException e) {
								logger.debug("CommException解析错误");
								e.printStackTrace();
								recvData = null;
							}
                			handler.obtainMessage(2, recvData).sendToTarget();
                			byte[] rest = new byte[receiveBuffer.length - frameLen];
                			System.arraycopy(receiveBuffer, frameLen, rest, 0, rest.length);
                			// Null instead of an empty array once the buffer is used up, matching
                			// the nothing-pending state.
                			receiveBuffer = rest.length == 0 ? null : rest;
                		}
                	}
                	
                } catch (IOException e) {
                	Log.e("BluetoothConnModel", "[ConnectedThread] connection lost", e);
                	handler.obtainMessage(6, 1, -1, "Exception during read()\n" + e).sendToTarget();
                    // A read failure removes the socket, which would also end the loop, and clears
                    // the pending bytes before breaking out.
                    disconnectSocket(socket);
                    Log.w("BluetoothConnModel", "[ConnectedThread] disconnect the socket");
                    e.printStackTrace();
                    receiveBuffer = null;
                    break;
                }
            }
            Log.i("BluetoothConnModel", "[ConnectedThread] break from while");
        }
    }
}
