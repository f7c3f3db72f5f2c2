/*
 * Starts pairing with a Bluetooth device: it looks up the public no-argument createBond method on
 * the given class through reflection, invokes it on the device and returns its boolean result.
 */
package com.pax.gl.port.impl;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class BluetoothBondHelper {

    public static boolean createBond(Class<?> btClass,
                                     BluetoothDevice device)
            throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        Method createBondMethod = btClass.getMethod("createBond");
        Boolean returnValue = (Boolean) createBondMethod.invoke(device);
        return returnValue.booleanValue();
    }
}
