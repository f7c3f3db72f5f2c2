package com.pax.gl.port.impl;

import java.util.regex.Pattern;

/**
 * Tells whether a host string is a dotted IPv4 address (four numbers 0-255).
 */
class IpAddressValidator {
    private static final IpAddressValidator instance = new IpAddressValidator();
    private static final String OCTET = "(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)";
    private static final Pattern IPV4 = Pattern.compile("(" + OCTET + "\\.){3}" + OCTET);

    static IpAddressValidator getInstance() {
        return instance;
    }

    boolean isIpv4Address(String address) {
        return address != null && IPV4.matcher(address).matches();
    }
}
