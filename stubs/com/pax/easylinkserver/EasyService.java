/*
 * Plain stand-in for the EasyLink server app's EasyService (that host program is not here). Its
 * binder is a RemoteService: exchange() takes a framed request (two-byte length, data, LRC) and
 * answers its command type and sub-type with result code 0 in the same framing, or null for a
 * frame whose length or LRC is wrong; isConnected() is true from a connect command until a
 * disconnect command.
 */
package com.pax.easylinkserver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tortebex.easylink.aidl.ClientInfo;
import com.tortebex.easylink.aidl.RemoteService;
import com.tortebex.easylink.model.Command;
import com.tortebex.easylink.util.CommonUtil;

public class EasyService extends Service {
    private volatile boolean connected;

    private final RemoteService.Stub binder = new RemoteService.Stub() {
        @Override
        public byte[] exchange(ClientInfo client, byte[] frame) {
            byte lrc = 0;
            for (byte b : frame) {
                lrc ^= b;
            }
            if (frame.length < 5 || ((frame[0] & 0xff) << 8 | (frame[1] & 0xff)) != frame.length - 3 || lrc != 0) {
                return null;
            }
            Command connect = Command.getCommands().get(Command.CommandType.CMD_COMM_CONNECT);
            Command disconnect = Command.getCommands().get(Command.CommandType.CMD_COMM_DISCONNECT);
            if (frame[2] == connect.getType() && frame[3] == connect.getSubType()) {
                connected = true;
            } else if (frame[2] == disconnect.getType() && frame[3] == disconnect.getSubType()) {
                connected = false;
            }
            return CommonUtil.packFrame(new byte[]{frame[2], frame[3], 0, 0});
        }

        @Override
        public boolean isConnected(ClientInfo client) {
            return connected;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
