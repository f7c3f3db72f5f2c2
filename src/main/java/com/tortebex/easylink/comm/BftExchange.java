/*
 * Runs one request/reply round trip over an open port session. It checks its inputs and sets both
 * port timeouts, then calls the session with the request bytes. If that call throws no
 * CommException, the result of the session's no-argument call becomes the reply. Communication
 * errors are logged and folded into the returned packet rather than thrown.
 */
package com.tortebex.easylink.comm;

import com.pax.gl.port.Port;
import com.pax.gl.port.error.CommException;
import com.tortebex.easylink.model.Packet;
import com.tortebex.easylink.util.LogUtil;

public class BftExchange {
    /**
     * bft数据收发，半双工
     *
     * @param port       通道对象
     * @param session    通道打开会话对象
     * @param request    发送的指令
     * @param timeout_ms 超时时间（毫秒）
     * @return 返回结果
     */
    public static Packet exchange(Port port, com.pax.gl.a.a.b session, Packet request, int timeout_ms) {
        // 发送结果
        boolean isSendSucc = false;
        // 要接收的数据
        byte[] recvValue = null;
        Packet result;

        // A null session, request, port or request data ends the call with null before any timeout
        // is set; this is the only way the method returns null.
        if (session == null) {
            return null;
        }

        if (request == null) {
            return null;
        }

        if (port == null) {
            return null;
        }

        byte[] sendValue = request.getData();
        if (sendValue == null) {
            return null;
        }

        LogUtil.debug("BFTManager,sendValue:" + com.pax.gl.c.a.b.a(sendValue));

        port.setSendTimeout(timeout_ms);
        port.setRecvTimeout(timeout_ms);

        try {
            session.a(sendValue);
            isSendSucc = true;
            LogUtil.debug("BFTManager,isSendSucc=" + isSendSucc);
        } catch (CommException e) {
            isSendSucc = false;
            LogUtil.error("code:" + e.getCode() + "\n message:" + e.getMessage() + "\n cause:" + e.getCause());
        }

        // A failed send skips the receive step, and a receive CommException is only logged, so in
        // both cases recvValue stays null.
        if (isSendSucc) {
            try {
                recvValue = session.a();
                LogUtil.debug("BFTManager,recvValue.length:" + recvValue.length);
            } catch (CommException e) {
                LogUtil.error("code:" + e.getCode() + "\n message:" + e.getMessage() + "\n cause:" + e.getCause());
            }
        }

        if (recvValue != null) {
            LogUtil.debug("BFTManager,recvValue:" + com.pax.gl.c.a.b.a(recvValue));
        }
        // A packet is returned even after a failed exchange; its data is then null, so callers
        // must check the data, not just the packet.
        result = new Packet();
        result.setData(recvValue);

        return result;
    }

}
