/*
 * Queries an attached printer for its mode through the shared printer connection and turns the
 * single reply byte into a small status code. One instance is kept in a static field and created
 * lazily. Its constructor captures the PrinterConnection singleton, so every call goes over the
 * same connection. A mode check calls prepare on that connection before sending the command, then
 * reads the answer straight from the stream held in AppConstants rather than through the
 * connection object. The class also holds several byte tables and text fields that are set once
 * when the class loads.
 */
package com.ralvario.finosdk.helpers.printer;

import com.ralvario.finosdk.helpers.AppConstants;
import com.ralvario.finosdk.helpers.ByteUtils;

public class PrinterMode {
    /**
     * Public and mutable, so code outside getInstance can replace or clear it; a null value makes
     * the next getInstance call build a fresh instance.
     */
    public static PrinterMode instance;
    /**
     * Connection used for every command this instance sends, taken from the connection's own
     * singleton at construction.
     */
    private com.ralvario.finosdk.helpers.connection.PrinterConnection helper;
    /**
     * Static byte tables filled once by the static initializer; they are shared by every instance
     * and are not rebuilt when a new instance is created.
     */
    private static byte[] blobOne;
    private static byte[] blobTwo;
    private static byte[] blobThree;
    /**
     * Static int set to 0 when the class loads and shared across all instances.
     */
    private static int state;
    /**
     * Static strings, each set to the empty string in the static block, so they start non-null.
     */
    private static String spareTextC;
    private static String spareTextD;
    private static String spareTextE;
    private static String spareTextF;
    private static String spareTextG;

    static {
        // Each table is a literal array. The first four values of each are plain negative ints,
        // which Java accepts in a byte array because the constants fit in a byte. The remaining
        // values carry explicit casts.
        blobOne = new byte[]{-118, -58, -108, -16, (byte)12, (byte)94, (byte)48, (byte)37, (byte)1, (byte)94, (byte)18, (byte)36, (byte)2, (byte)-1, (byte)-64, (byte)94, (byte)28, (byte)37, (byte)1, (byte)94, (byte)17, (byte)36, (byte)3, (byte)3, (byte)-1, (byte)-16, (byte)94, (byte)28, (byte)37, (byte)1, (byte)94, (byte)17, (byte)36, (byte)3, (byte)7, (byte)-32, (byte)16, (byte)94, (byte)3, (byte)36, (byte)4, (byte)30, (byte)0, (byte)0, (byte)120, (byte)94, (byte)21, (byte)37, (byte)1, (byte)94, (byte)17, (byte)36, (byte)2, (byte)31, (byte)-128, (byte)94, (byte)4, (byte)36, (byte)4, (byte)30, (byte)0, (byte)0, (byte)120, (byte)94, (byte)21, (byte)37, (byte)1, (byte)94, (byte)17, (byte)36, (byte)1, (byte)63, (byte)94, (byte)5, (byte)36, (byte)4, (byte)30, (byte)0, (byte)0, (byte)120, (byte)94, (byte)21, (byte)37, (byte)1, (byte)94, (byte)17, (byte)36, (byte)1, (byte)62, (byte)94, (byte)5, (byte)36, (byte)4, (byte)30, (byte)0, (byte)0, (byte)120, (byte)94, (byte)21, (byte)37, (byte)1, (byte)94, (byte)17, (byte)36, (byte)12, (byte)124, (byte)7, (byte)-32, (byte)0, (byte)1, (byte)-128, (byte)62, (byte)0, (byte)0, (byte)-8, (byte)63, (byte)-128, (byte)94, (byte)19, (byte)37, (byte)1, (byte)94, (byte)17, (byte)36, (byte)12, (byte)-8, (byte)31, (byte)-1, (byte)-32, (byte)-1, (byte)-1, (byte)-2, (byte)120, (byte)31, (byte)-1, (byte)-1, (byte)-64, (byte)94, (byte)19, (byte)37, (byte)1, (byte)94, (byte)17, (byte)36, (byte)12, (byte)-8, (byte)63, (byte)-1, (byte)-32, (byte)-1, (byte)-1, (byte)-2, (byte)120, (byte)31, (byte)-1, (byte)-1, (byte)-32, (byte)94, (byte)19, (byte)37, (byte)1, (byte)94, (byte)16, (byte)36, (byte)13, (byte)1, (byte)-16, (byte)127, (byte)-1, (byte)-32, (byte)-1, (byte)-1, (byte)-66, (byte)120, (byte)31, (byte)-1, (byte)-1, (byte)-16, (byte)94, (byte)19, (byte)37, (byte)1, (byte)94, (byte)16, (byte)36, (byte)13, (byte)1, (byte)-16, (byte)124, (byte)63, (byte)-16, (byte)-1, (byte)-97, (byte)-98, (byte)120, (byte)30, (byte)121, (byte)-32, (byte)-16, (byte)94, (byte)19, (byte)37, (byte)1, (byte)94, (byte)16, (byte)36, (byte)13, (byte)1, (byte)-16, (byte)120, (byte)30, (byte)-16, (byte)-2, (byte)7, (byte)-98, (byte)120, (byte)30, (byte)121, (byte)-32, (byte)-8, (byte)94, (byte)19, (byte)37, (byte)1, (byte)94, (byte)16, (byte)36, (byte)13, (byte)3, (byte)-16, (byte)120, (byte)30, (byte)-15, (byte)-2, (byte)7, (byte)-98, (byte)120, (byte)30, (byte)123, (byte)-32, (byte)120, (byte)94, (byte)19, (byte)37, (byte)4};
        blobTwo = new byte[]{-118, -58, -108, -9, (byte)1, (byte)94, (byte)16, (byte)36, (byte)13, (byte)3, (byte)-16, (byte)3, (byte)-2, (byte)-15, (byte)-2, (byte)7, (byte)-34, (byte)120, (byte)30, (byte)123, (byte)-1, (byte)-8, (byte)94, (byte)19, (byte)37, (byte)1, (byte)94, (byte)16, (byte)36, (byte)13, (byte)3, (byte)-16, (byte)3, (byte)-2, (byte)121, (byte)-2, (byte)7, (byte)-34, (byte)120, (byte)30, (byte)123, (byte)-1, (byte)-8, (byte)94, (byte)19, (byte)37, (byte)1, (byte)94, (byte)16, (byte)36, (byte)13, (byte)3, (byte)-16, (byte)3, (byte)-2, (byte)123, (byte)-2, (byte)7, (byte)-34, (byte)120, (byte)30, (byte)123, (byte)-1, (byte)-8, (byte)94, (byte)19, (byte)37, (byte)1, (byte)94, (byte)16, (byte)36, (byte)12, (byte)3, (byte)-16, (byte)120, (byte)0, (byte)123, (byte)-34, (byte)7, (byte)-34, (byte)120, (byte)30, (byte)123, (byte)-32, (byte)94, (byte)20, (byte)37, (byte)1, (byte)94, (byte)16, (byte)36, (byte)12, (byte)1, (byte)-16, (byte)120, (byte)0, (byte)63, (byte)-98, (byte)7, (byte)-98, (byte)120, (byte)30, (byte)121, (byte)-32, (byte)94, (byte)20, (byte)37, (byte)1, (byte)94, (byte)16, (byte)36, (byte)15, (byte)1, (byte)-16, (byte)124, (byte)62, (byte)63, (byte)-97, (byte)15, (byte)-98, (byte)124, (byte)62, (byte)121, (byte)-16, (byte)-8, (byte)2, (byte)16, (byte)94, (byte)17, (byte)37, (byte)1, (byte)94, (byte)17, (byte)36, (byte)14, (byte)-8, (byte)127, (byte)-4, (byte)63, (byte)-97, (byte)-97, (byte)-97, (byte)-1, (byte)-2, (byte)125, (byte)-1, (byte)-15, (byte)-26, (byte)40, (byte)94, (byte)17, (byte)37, (byte)1, (byte)94, (byte)17, (byte)36, (byte)14, (byte)-8, (byte)63, (byte)-4, (byte)31, (byte)15, (byte)-1, (byte)31, (byte)-1, (byte)-2, (byte)127, (byte)-1, (byte)-31, (byte)-21, (byte)72, (byte)94, (byte)17, (byte)37, (byte)1, (byte)94, (byte)17, (byte)36, (byte)14, (byte)-4, (byte)31, (byte)-8, (byte)31, (byte)7, (byte)-2, (byte)15, (byte)-1, (byte)-2, (byte)127, (byte)-1, (byte)-63, (byte)-17, (byte)72, (byte)94, (byte)17, (byte)37, (byte)1, (byte)94, (byte)17, (byte)36, (byte)14, (byte)124, (byte)15, (byte)-32, (byte)14, (byte)3, (byte)-4, (byte)7, (byte)-1, (byte)-98, (byte)31, (byte)-1, (byte)-128, (byte)-26, (byte)56, (byte)94, (byte)17, (byte)37, (byte)1, (byte)94, (byte)17, (byte)36, (byte)1, (byte)63, (byte)94, (byte)12, (byte)36, (byte)1, (byte)16, (byte)94, (byte)17, (byte)37, (byte)1, (byte)94, (byte)17, (byte)36, (byte)1, (byte)63, (byte)94, (byte)30, (byte)37, (byte)1, (byte)94, (byte)17, (byte)36, (byte)2, (byte)15, (byte)-64, (byte)94, (byte)29, (byte)37, (byte)4};
        blobThree = new byte[]{-118, -58, -108, -120, (byte)1, (byte)94, (byte)17, (byte)36, (byte)3, (byte)7, (byte)-8, (byte)112, (byte)94, (byte)3, (byte)36, (byte)5, (byte)-128, (byte)0, (byte)16, (byte)0, (byte)24, (byte)94, (byte)20, (byte)37, (byte)1, (byte)94, (byte)17, (byte)36, (byte)3, (byte)1, (byte)-1, (byte)-16, (byte)94, (byte)3, (byte)36, (byte)1, (byte)-64, (byte)94, (byte)3, (byte)36, (byte)2, (byte)52, (byte)3, (byte)94, (byte)19, (byte)37, (byte)1, (byte)94, (byte)18, (byte)36, (byte)13, (byte)127, (byte)-64, (byte)0, (byte)0, (byte)1, (byte)-13, (byte)-69, (byte)-105, (byte)123, (byte)27, (byte)127, (byte)-17, (byte)-40, (byte)94, (byte)17, (byte)37, (byte)1, (byte)94, (byte)22, (byte)36, (byte)9, (byte)1, (byte)-10, (byte)-5, (byte)-67, (byte)-5, (byte)31, (byte)94, (byte)-17, (byte)-72, (byte)94, (byte)17, (byte)37, (byte)1, (byte)94, (byte)22, (byte)36, (byte)9, (byte)1, (byte)-9, (byte)-25, (byte)-81, (byte)119, (byte)45, (byte)-66, (byte)-49, (byte)-72, (byte)94, (byte)17, (byte)37, (byte)1, (byte)94, (byte)22, (byte)36, (byte)9, (byte)1, (byte)115, (byte)53, (byte)-90, (byte)118, (byte)57, (byte)-78, (byte)74, (byte)-80, (byte)94, (byte)17, (byte)37, (byte)1, (byte)94, (byte)23, (byte)36, (byte)1, (byte)7, (byte)94, (byte)3, (byte)36, (byte)1, (byte)3, (byte)94, (byte)20, (byte)37, (byte)13, (byte)94, (byte)48, (byte)37, (byte)-2, (byte)94, (byte)48, (byte)37, (byte)4};
        // These statics are set only here, on class load; creating another instance does not reset
        // them.
        state = 0;
        spareTextC = "";
        spareTextD = "";
        spareTextE = "";
        spareTextF = "";
        spareTextG = "";
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private PrinterMode() {
        this.helper = com.ralvario.finosdk.helpers.connection.PrinterConnection.getInstance();
    }

    /**
     * Returns the cached instance, creating it on the first call; later calls return the same
     * object until the public field is cleared.
     */
    public static PrinterMode getInstance() {
        if(instance == null) {
            instance = new PrinterMode();
        }

        return instance;
    }

    // 2 if the printer answers with 0xFF, 1 otherwise, 0 when reading fails
    public int checkPrinterMode() {
        // Runs before the send so the connection is set up for this command.
        this.helper.prepare();
        // Sends a fixed command built from a hex string under a label. The byte and two boolean
        // arguments are passed as given, and their effect is decided inside PrinterConnection.
        this.helper.sendCommand("Printer Mode", ByteUtils.toBytes("8ac992045f"), (byte)0, false, false);

        try {
            // available() does not block, so if no reply byte has arrived when it is checked, the
            // method returns 1 at once instead of waiting.
            if(AppConstants.inputStream.available() > 0) {
                // read() yields 0 to 255, or -1 at end of stream, and casting to byte maps 255 to
                // -1. A 0xFF reply therefore gives 2, while 0x41 casts to 65 and gives 1. End of
                // stream also casts to -1, so it too gives 2.
                return (byte) AppConstants.inputStream.read() == -1 ? 2 : 1;
            } else {
                return 1;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
