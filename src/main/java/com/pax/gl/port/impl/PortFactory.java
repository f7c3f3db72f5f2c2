package com.pax.gl.port.impl;

import android.content.Context;

import com.pax.gl.port.BluetoothPort;
import com.pax.gl.port.SerialPort;
import com.pax.gl.port.SocketPort;
import com.pax.gl.port.UsbPort;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.UnknownHostException;

/**
 * the factory to manipulate various communication ports
 */
public class PortFactory {
    private static PortFactory instance;
    private Context context;

    private PortFactory(Context context) {
        this.context = context;
    }

    /**
     * get the singleton instance of a PortFactory
     *
     * @param context the context
     * @return an instance of PortFactory
     */
    public static synchronized PortFactory getInstance(Context context) {
        if (instance == null) {
            instance = new PortFactory(context);
        }
        return instance;
    }

    /**
     * create a SocketAddress from ip address and port number
     *
     * @param host host/ip address
     * @param port port number
     * @return a SocketAddress representing the host and port
     * @throws UnknownHostException in case of host error
     */
    static SocketAddress toSocketAddress(final String host, final int port)
            throws UnknownHostException {
        InetAddress inetAddress = null;
        if (IpAddressValidator.getInstance().isIpv4Address(host)) {
            final byte[] ip = parseIpv4(host);
            inetAddress = InetAddress.getByAddress(host, ip);
        } else {
            inetAddress = InetAddress.getByName(host);
        }

        final SocketAddress address = new InetSocketAddress(inetAddress, port);

        return address;
    }

    /**
     * parse the string format IP address
     *
     * @param ip the ip address in string, like "192.168.0.1"
     * @return the raw IP address in byte array, such as
     * "192.168.0.1"=>{byte[]0xC0,0xA8,0x00,0x01}
     */
    private static byte[] parseIpv4(final String ip) {
        if (!IpAddressValidator.getInstance().isIpv4Address(ip)) {
            return null;
        }
        final String[] ipAtoms = ip.split("\\.");

        final byte[] ipv4 = new byte[4];

        for (int i = 0; i < ipAtoms.length; i++) {
            ipv4[i] = (byte) Integer.parseInt(ipAtoms[i]);
        }

        return ipv4;
    }

    /**
     * create a Port instance for BT communication
     *
     * @param macAddress MAC address of remote bluetooth device
     * @return a Port instance for BT communication
     */
    public BluetoothPort createBluetoothPort(String macAddress) {
        return new BluetoothSppPort(this.context, macAddress);
    }

    /**
     * create a Port instance for serial port communication
     *
     * @param deviceName the name of port used in OS, like /dev/ttyS1
     * @param settings   the setting string of the port
     * @return a Port instance for serial port communication
     */
    public SerialPort createSerialPort(String deviceName, String settings) {
        return new CommSerialPort(deviceName, settings);
    }

    /**
     * create a Port for socket communication with REMOTE ip and port
     * specified
     *
     * @param ip   remote ip address
     * @param port remote port number
     * @return a Port instance for socket communication
     */
    public SocketPort createSocketPort(String ip, int port) {
        CommSocketPort sp = new CommSocketPort(this.context, ip, port);
        return sp;
    }

    /**
     * create a USB port
     *
     * @return a USB port instance
     */
    public UsbPort createUsbPort() {
        return new CommUsbPort(this.context);
    }

}
