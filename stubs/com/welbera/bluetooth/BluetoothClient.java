/*
 * Plain stand-in for the KeyPOS Bluetooth link and the PIN pad at its far end (neither is here).
 * send() puts the APDU on the line in the AA55 frame (keypos FrameCodec); the pad takes it out and
 * answers with the APDU's data field followed by a status word: 9000, or the next one a test put
 * in statusWords (61xx, CCFF, errors; a negative entry makes the pad stay silent). receive()
 * takes the data out of the pad's frame; with no answer it fails with "read timeout", and when
 * corruptCrc is set the answer's CRC is spoiled once, so it fails with "crc error".
 */
package com.welbera.bluetooth;

import android.content.Context;

import com.welbera.bluetooth.exception.BluetoothException;
import com.welbera.keypos.FrameCodec;
import com.welbera.util.ByteUtil;

import java.util.ArrayDeque;
import java.util.Deque;

public class BluetoothClient {
    private static BluetoothClient instance;
    public final Deque<Integer> statusWords = new ArrayDeque<>();
    public boolean corruptCrc;
    private final Deque<byte[]> answers = new ArrayDeque<>();
    private String lastError;

    public static synchronized BluetoothClient getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothClient();
        }
        return instance;
    }

    public synchronized boolean send(byte[] apdu) {
        byte[] request;
        try {
            request = FrameCodec.unpack(FrameCodec.pack(apdu));
        } catch (BluetoothException e) {
            lastError = "crc error";
            return false;
        }
        Integer sw = statusWords.poll();
        if (sw != null && sw < 0) {
            return true;
        }
        sw = sw == null ? 0x9000 : sw;
        // CLA INS P1 P2 [Lc(2) data] Le(2)
        int dataLen = request.length > 6 ? ByteUtil.toInt(request[4], request[5]) : 0;
        byte[] answer = new byte[dataLen + 2];
        System.arraycopy(request, 6, answer, 0, dataLen);
        answer[dataLen] = ByteUtil.highByte(sw);
        answer[dataLen + 1] = ByteUtil.lowByte(sw);
        byte[] frame = FrameCodec.pack(answer);
        if (corruptCrc) {
            frame[frame.length - 1] ^= 0x01;
            corruptCrc = false;
        }
        answers.add(frame);
        return true;
    }

    public synchronized byte[] receive(int timeoutMs) {
        byte[] frame = answers.poll();
        if (frame == null) {
            lastError = "read timeout";
            return null;
        }
        try {
            return FrameCodec.unpack(frame);
        } catch (BluetoothException e) {
            lastError = "crc error";
            return null;
        }
    }

    public String getLastError() {
        return lastError;
    }
}
