package com.tortebex.easylink.comm;

import com.pax.gl.b.a_2;
import com.tortebex.easylink.model.Packet;
import com.tortebex.easylink.util.LogUtil;

public class BftExchange {
    /**
     * bft数据收发，半双工
     *
     * @param port       通道对象
     * @param ss         通道打开会话对象
     * @param request    发送的指令
     * @param timeout_ms 超时时间（毫秒）
     * @return 返回结果
     */
    public static Packet exchange(a_2 port, com.pax.gl.a.a.b ss, Packet request, int timeout_ms) {
        // 发送结果
        boolean isSendSucc = false;
        // 要接收的数据
        byte[] recvValue = null;
        Packet result;

        if (ss == null) {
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

        port.b(timeout_ms);
        port.c(timeout_ms);

        try {
            ss.a(sendValue);
            isSendSucc = true;
            LogUtil.debug("BFTManager,isSendSucc=" + isSendSucc);
        } catch (com.pax.gl.a.b.a e) {
            isSendSucc = false;
            LogUtil.error("code:" + e.a() + "\n message:" + e.getMessage() + "\n cause:" + e.getCause());
        }

        if (isSendSucc) {
            try {
                recvValue = ss.a();
                LogUtil.debug("BFTManager,recvValue.length:" + recvValue.length);
            } catch (com.pax.gl.a.b.a e) {
                LogUtil.error("code:" + e.a() + "\n message:" + e.getMessage() + "\n cause:" + e.getCause());
            }
        }

        if (recvValue != null) {
            LogUtil.debug("BFTManager,recvValue:" + com.pax.gl.c.a.b.a(recvValue));
        }
        result = new Packet();
        result.setData(recvValue);

        return result;
    }

}
