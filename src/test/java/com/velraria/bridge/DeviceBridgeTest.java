/*
 * Checks DeviceBridge's results and callbacks across a sequence of calls. A Proxy implements
 * DeviceCallback and records each callback method's name in order. The test asserts the detecting
 * status, that sending data succeeds and later fails, that e() turns from true to false after a(),
 * and the exact order of the recorded events.
 */
package com.velraria.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceBridgeTest {
    @Test
    public void forwardsToTheReaderUntilClosed() {
        List<String> events = new ArrayList<>();
        DeviceBridge.DeviceCallback callback = (DeviceBridge.DeviceCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DeviceBridge.DeviceCallback.class}, (proxy, method, args) -> {
                    events.add(method.getName());
                    return null;
                });
        DeviceBridge bridge = new DeviceBridge(RuntimeEnvironment.getApplication(), callback);
        bridge.a(30);
        assertEquals(DeviceBridge.DeviceStatus.STATUS_DETECTING, bridge.b());
        assertTrue(bridge.a(new byte[]{1, 2}));
        bridge.c();
        bridge.d();
        assertTrue(bridge.e());
        bridge.a();
        assertFalse(bridge.a(new byte[]{1, 2}));
        assertFalse(bridge.e());
        bridge.c();
        // The recorded names must match this list exactly, in order and count.
        assertEquals(Arrays.asList("onOpen", "onDetecting", "onData", "onCancel", "onStatus", "onDisconnect"), events);
    }
}
