/*
 * Binds to a remote service and forwards framed commands to it. connect launches the server
 * activity and retries the bind, then polls until ServiceLink stores the binder interface in the
 * shared service field. It then sends a connect command with the time that is left. sendCommand
 * queues each transmit on one single-thread executor, so commands run one after another. transmit
 * checks the reply's two-byte length field and XOR checksum.
 */
package com.tortebex.easylink.comm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.tortebex.easylink.aidl.ClientInfo;
import com.tortebex.easylink.aidl.RemoteService;
import com.tortebex.easylink.model.Command;
import com.tortebex.easylink.model.Packet;
import com.tortebex.easylink.util.CommonUtil;
import com.tortebex.easylink.util.LogUtil;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ServiceClient {
    private static ServiceClient instance = null;

    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    private Context context;
    private ServiceConnection connection;
    private RemoteService service;
    /**
     * Sent with every exchange and isConnected call to identify this client; both fields hold the
     * context's package name.
     */
    private ClientInfo clientInfo;

    private ServiceClient(Context context) {
        this.context = context;
        clientInfo = new ClientInfo();
        clientInfo.setPackageName(context.getPackageName());
        clientInfo.setName(context.getPackageName());
    }

    /**
     * Only the first call's context is kept; contexts passed on later calls are ignored.
     */
    public static ServiceClient getInstance(Context context) {
        if (instance == null) {
            createInstance(context);
        }

        return instance;
    }

    /**
     * 发送指令数据，并等待返回结果
     *
     * @return 响应结果
     */
    private Packet transmit(Packet cmd) {
        // 响应结果
        Packet resp = new Packet();
        // 待发送的帧
        byte[] sendFrame = cmd.getData();

        if (sendFrame != null && sendFrame.length > 0) {
            LogUtil.debug(com.pax.gl.c.a.b.a(sendFrame));

            sendFrame = CommonUtil.packFrame(sendFrame);

            byte[] respFrame = null;
            try {
                respFrame = service.exchange(clientInfo, sendFrame);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // The reply is two length bytes, then data, then one check byte; a null reply, a
            // RemoteException or a reply of 3 bytes or fewer leaves resp without data. Example: a
            // 6-byte reply gives 3 data bytes (indexes 2 to 4); the value read from bytes 0 and 1
            // must equal 3, and byte 5 must equal the XOR of bytes 0 to 4.
            if (respFrame != null && respFrame.length > 3) {
                byte[] frameTemp = new byte[2];
                System.arraycopy(respFrame, 0, frameTemp, 0, 2);
                short length = (short) com.pax.gl.c.a.b.b(frameTemp, 0, com.pax.gl.c.a.b.a.BIG_ENDIAN);
                // 数据域
                byte[] responseData = new byte[respFrame.length - 2 - 1];
                System.arraycopy(respFrame, 2, responseData, 0, respFrame.length - 3);
                // 校验
                byte lrc = (byte) (frameTemp[0] ^ frameTemp[1]);
                for (byte aResponseData : responseData) {
                    lrc ^= aResponseData;
                }
                byte lrc2 = respFrame[respFrame.length - 1];

                // If the length or the checksum does not match, resp is returned without data.
                if (length == responseData.length && lrc == lrc2) {
                    LogUtil.debug(com.pax.gl.c.a.b.a(responseData));
                    resp.setData(responseData);
                }
            }
        }

        return resp;
    }

    private static synchronized void createInstance(Context context) {
        if (instance == null) {
            instance = new ServiceClient(context);
        }
    }

    /**
     * Clears both fields so that isConnected returns false and sendCommand reports 9004 until
     * connect binds again; errors from unbindService are logged, not thrown.
     */
    private void unbind() {
        if (connection != null) {
            try {
                context.unbindService(connection);
            } catch (Exception e) {
                LogUtil.printException(e);
            }
            connection = null;
        }

        service = null;
    }

    /**
     * 建立连接
     *
     * @param timeout_ms 超时时间，毫秒
     * @return 结果码
     */
    public int connect(int timeout_ms){
        int result = 9002;

        Intent connIntent = CommonUtil.getExplicitIntent(context, "com.pax.easylinkserver.EasyService");
        if (connIntent == null) {
            return result;
        }

        // NEW_TASK lets the activity be started from a non-Activity context, such as an
        // application context.
        Intent startIntent = new Intent();
        startIntent.setClassName("com.pax.easylinkserver",
                "com.pax.easylinkserver.service.ServiceActivity");
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startIntent);

        Packet respData;
        connection = new ServiceLink();
        // 尝试绑定服务，失败则重试直到超时
        long before = System.currentTimeMillis();
        boolean bindSuccess = false;
        long after = before;
        long remainingMs = timeout_ms;
        // bindService is retried once per second until it returns true or the elapsed time exceeds
        // timeout_ms.
        do {
            bindSuccess = context.bindService(connIntent, connection, Context.BIND_AUTO_CREATE);
            after = System.currentTimeMillis();

            if (bindSuccess)
                break;
            else if ((after - before) <= remainingMs) {
                try { Thread.sleep(1000); } catch (Exception e) { LogUtil.logException("", e); }
            }
        } while ((after - before) <= remainingMs);

        // 重新计算剩余超时时间
        remainingMs = remainingMs - (after - before);
        before = System.currentTimeMillis();

        // 等待service启动完成
        while ((System.currentTimeMillis() - before) <= remainingMs &&
                (service == null)) {
            result = 9002;
            try { Thread.sleep(500); } catch (Exception e) { LogUtil.error(e.toString()); }
        }


        // 重新计算剩余超时时间
        remainingMs = remainingMs - (System.currentTimeMillis() - before);
        // A negative remainder means the time ran out while waiting, so the binding is dropped
        // even if service arrived late.
        if(remainingMs < 0){
            result = 9002;
            unbind();
            return result;
        }

        if (!bindSuccess || service == null) {
            unbind();
            return result;
        }

        if (service != null) {
            Command cmd = Command.getCommands()
                    .get(Command.CommandType.CMD_COMM_CONNECT);
            Packet req = new Packet(cmd.getType(),
                    cmd.getSubType());
            respData = sendCommand(req, remainingMs);
        } else {
            // Service Connect Timeout
            return result;
        }

        if (null == respData) {
            result = 9006;
        } else {
            result = respData.getResultCode();
            // For a 1005 result the link is torn down at once through disconnect, and 1005 is
            // still returned.
            if (result == 1005) {
                disconnect();
            }
        }

        return result;
    }

    /**
     * 发送指令数据，并等待返回结果
     *
     * @param request         请求数据
     * @param timeoutMs       超时时间，毫秒
     * @return 响应数据
     */
    public Packet sendCommand(final Packet request,
                              final long timeoutMs){
        // Every branch returns a non-null packet; the result code tells the cases apart: 9004
        // means unbound, 9001 a null request, 3007 a failed wait, otherwise the packet comes from
        // transmit.
        Packet respData = new Packet();

        if (service == null) {
            respData.setResultCode(9004);
        } else if (request == null) {
            respData.setResultCode(9001);
        } else {
            FutureTask<Packet> futureTask = new FutureTask<Packet>(new Callable<Packet>() {
                @Override
                public Packet call() {
                    return doTransmit(request);
                }

                public Packet doTransmit(final Packet data){
                    return transmit(data);
                }

            });

            executor.execute(futureTask);

            try {
                // The wait is timeoutMs plus 150000 ms, so disconnect's 5000 ms allows up to
                // 155000 ms.
                respData = futureTask.get(timeoutMs + 150000L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException | ExecutionException | TimeoutException e) {
                LogUtil.error(e.toString());
                futureTask.cancel(true);

                respData.setResultCode(3007);
            }
        }

        return respData;
    }

    /**
     * 判断是否仍然连接着EasyLinkService
     *
     * @return boolean
     */
    public boolean isConnected() {
        boolean isConnected = false;
        if (service != null) {
            try {
                isConnected = service.isConnected(clientInfo);
            } catch (Exception e) {
                LogUtil.logException("", e);
            }
        }

        return isConnected;
    }

    /**
     * 断开连接
     */
    public int disconnect() {
        Packet respData;
        // When not connected, no command is sent, but the binding is still released.
        if (!isConnected()) {
            unbind();
            return 9004;
        }
        Command cmd = Command.getCommands().get(Command.CommandType.CMD_COMM_DISCONNECT);
        Packet req = new Packet(cmd.getType(), cmd.getSubType());
        respData = sendCommand(req, 5000);
        // The client unbinds whatever the reply, even when the result is 3007.
        unbind();

        return respData.getResultCode();
    }

    /**
     * Links Android's bind callbacks to the service field that connect polls and the other methods
     * read.
     */
    private class ServiceLink implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = RemoteService.Stub.asInterface(binder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    }

}
