/*
 * Both ends share one call layout: the interface token, then a 0 or 1 flag followed by the
 * ClientInfo when the flag is 1, then the frame for exchange only. The reply holds an exception
 * header, then a byte array or a 0 or 1 int. Stub reads this layout in onTransact and Proxy writes
 * it in call, so any change to one side must be made to both.
 */
package com.tortebex.easylink.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the EasyLink server's EasyService, in the form an AIDL compiler gives it:
 * exchange() passes one framed request and returns the framed reply, isConnected() tells whether
 * the server holds a link for the client. Stub is the server side; asInterface() gives the local
 * object in the same process and a Proxy over the binder otherwise.
 */
public interface RemoteService extends IInterface {
    byte[] exchange(ClientInfo client, byte[] frame) throws RemoteException;

    boolean isConnected(ClientInfo client) throws RemoteException;

    abstract class Stub extends Binder implements RemoteService {
        /**
         * Must be the same on both ends; enforceInterface rejects any call whose token differs.
         */
        private static final String DESCRIPTOR = "com.tortebex.easylink.aidl.RemoteService";
        /**
         * Transaction codes sent with transact; client and server must number the two calls alike.
         */
        static final int TRANSACTION_exchange = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_isConnected = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface finds it for
            // callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static RemoteService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // Callers in the same process get the Stub itself and skip parceling; otherwise a
            // Proxy marshals every call.
            return local instanceof RemoteService ? (RemoteService) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Other codes go to Binder, which handles the platform's own transactions.
            if (code != TRANSACTION_exchange && code != TRANSACTION_isConnected) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            // Reads the flag that Proxy.call writes; a 0 gives a null client.
            ClientInfo client = data.readInt() != 0 ? ClientInfo.CREATOR.createFromParcel(data) : null;
            if (code == TRANSACTION_exchange) {
                byte[] result = exchange(client, data.createByteArray());
                // The exception header must come before the result, because Proxy.call reads it
                // first with readException.
                reply.writeNoException();
                reply.writeByteArray(result);
            } else {
                boolean result = isConnected(client);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
            }
            return true;
        }

        private static class Proxy implements RemoteService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public byte[] exchange(ClientInfo client, byte[] frame) throws RemoteException {
                Parcel reply = call(TRANSACTION_exchange, client, frame);
                try {
                    return reply.createByteArray();
                } finally {
                    // The reply handed over by call is recycled here, after its contents are read.
                    reply.recycle();
                }
            }

            @Override
            public boolean isConnected(ClientInfo client) throws RemoteException {
                Parcel reply = call(TRANSACTION_isConnected, client, null);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            private Parcel call(int code, ClientInfo client, byte[] frame) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(client != null ? 1 : 0);
                    if (client != null) {
                        client.writeToParcel(data, 0);
                    }
                    if (code == TRANSACTION_exchange) {
                        data.writeByteArray(frame);
                    }
                    // Flags of 0 make the call synchronous, so the thread waits for the server's
                    // reply.
                    remote.transact(code, data, reply, 0);
                    // Rethrows any exception the server wrote into the header, before any result
                    // is read.
                    reply.readException();
                    return reply;
                } catch (RuntimeException | RemoteException e) {
                    // On failure the caller never receives the reply, so it is recycled here.
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
