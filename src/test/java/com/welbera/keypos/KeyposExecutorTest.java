/*
 * Two tests exchange APDUs through KeyposExecutor with the BluetoothClient singleton as the pad.
 * Status words queued in pad.statusWords, and the corruptCrc flag, choose how the pad answers. The
 * first test covers plain, crypto and wake commands. The second test maps each kind of error to
 * the exception the caller gets.
 */
package com.welbera.keypos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.welbera.bluetooth.BluetoothClient;
import com.welbera.bluetooth.exception.BluetoothException;
import com.welbera.bluetooth.exception.ReadTimeoutException;
import com.welbera.common.util.DataUtil;
import com.welbera.keypos.exception.CardStatusException;
import com.welbera.keypos.exception.StatusWordException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class KeyposExecutorTest {
    private final KeyposExecutor executor = new KeyposExecutor(RuntimeEnvironment.getApplication());
    /**
     * Taken from getInstance on the same application the executor uses; the tests steer its
     * answers only through this instance's fields.
     */
    private final BluetoothClient pad = BluetoothClient.getInstance(RuntimeEnvironment.getApplication());
    private final byte[] data = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    @Test
    public void exchangesApdusWithThePad() throws Exception {
        // With no status words queued, the DataCommand payload comes back unchanged.
        assertArrayEquals(data, executor.transceive(new DataCommand((byte) 1, (byte) 2, data), 3));
        // the pad answers CCFF once (after the wake): the command is sent again
        pad.statusWords.addAll(Arrays.asList(0x9000, 0xCCFF));
        byte[] sent = executor.transceive(new CryptoCommand((byte) 0x01, DataUtil.CipherMode.CBC, data), 3);
        // For the 12 data bytes the reply is 14 bytes long and starts with 1, 0.
        assertArrayEquals(new byte[]{1, 0}, Arrays.copyOf(sent, 2));
        assertEquals(14, sent.length);
        assertEquals(null, executor.executeWake(3));
    }

    @Test
    public void statusWordCrcAndTimeoutErrorsReachTheCaller() {
        // 0x6110 is not an error code here: it surfaces as CardStatusException, which still
        // carries the returned data.
        pad.statusWords.addAll(Arrays.asList(0x9000, 0x6110));
        assertArrayEquals(data, assertThrows(CardStatusException.class,
                () -> executor.transceive(new DataCommand((byte) 1, (byte) 2, data), 3)).getData());
        pad.statusWords.addAll(Arrays.asList(0x9000, 0x6A82));
        assertEquals(0x6A82, assertThrows(StatusWordException.class, () -> executor.transceive(new QueryCommand(), 3)).getCode());
        // With the CRC corrupted, the failure comes as BluetoothException with code -501 rather
        // than as a status-word exception.
        pad.corruptCrc = true;
        assertEquals(-501, assertThrows(BluetoothException.class, () -> executor.executeWake(3)).getCode());
        // A -1 in the queue makes the read time out.
        pad.statusWords.addAll(Arrays.asList(0x9000, -1));
        assertThrows(ReadTimeoutException.class, () -> executor.transceive(new QueryCommand(), 3));
    }
}
