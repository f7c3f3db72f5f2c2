/*
 * Holds EMV parameter byte arrays (application identifiers, five-byte option and mask values,
 * limit values, short tag sequences and fixed-size numeric slots) as public static fields built
 * once when the class is first initialized. Hex strings go through ISOUtils.hex2byte, so each such
 * array has half as many bytes as its string has digits; the rest are literal or zero-filled byte
 * arrays. No method here reads them: callers pick fields by name, and since none is final and
 * arrays stay mutable, a write to any element is seen by every later reader in the process.
 */
package unnamed;

import com.newland.mtype.util.ISOUtils;

/**
 * EMV configuration data including Application Identifiers (AIDs)
 * and related parameter values.
 */
public final class EmvConstants {
    /**
     * Each of these AID strings has 14 hex digits, so hex2byte yields a 7-byte array; aid10 has 12
     * digits (6 bytes) and aid12 to aid14 have 16 (8 bytes), so consuming code must not assume one
     * fixed AID length.
     */
    public static byte[] aid1 = ISOUtils.hex2byte("A0000000033010");
    public static byte[] aid2 = ISOUtils.hex2byte("A0000000031010");
    public static byte[] aid3 = ISOUtils.hex2byte("A0000000032010");
    public static byte[] aid4 = ISOUtils.hex2byte("A0000000041010");
    public static byte[] aid5 = ISOUtils.hex2byte("A0000000043060");

    /**
     * aid6 through aid20 repeat contents from aid1 through aid14 (aid6 matches aid4, aid7 matches
     * aid5, aid15 matches aid9, aid18 to aid20 match aid12 to aid14), yet each field is a separate
     * array object: compare contents with Arrays.equals, since aid4 == aid6 is false.
     */
    public static byte[] aid6 = ISOUtils.hex2byte("A0000000041010");
    public static byte[] aid7 = ISOUtils.hex2byte("A0000000043060");
    public static byte[] aid8 = ISOUtils.hex2byte("A0000000651010");
    public static byte[] aid9 = ISOUtils.hex2byte("A0000001523010");
    /**
     * Twelve hex digits give a 6-byte array, one byte shorter than the neighbouring 7-byte AIDs.
     */
    public static byte[] aid10 = ISOUtils.hex2byte("A00000002501");
    public static byte[] aid11 = ISOUtils.hex2byte("A0000005241010");
    /**
     * Sixteen hex digits give 8 bytes; aid12, aid13 and aid14 differ only in their last byte.
     */
    public static byte[] aid12 = ISOUtils.hex2byte("A000000333010101");
    public static byte[] aid13 = ISOUtils.hex2byte("A000000333010102");
    public static byte[] aid14 = ISOUtils.hex2byte("A000000333010103");
    public static byte[] aid15 = ISOUtils.hex2byte("A0000001523010");
    public static byte[] aid16 = ISOUtils.hex2byte("A0000005241010");
    public static byte[] aid17 = ISOUtils.hex2byte("A0000000651010");
    public static byte[] aid18 = ISOUtils.hex2byte("A000000333010101");
    public static byte[] aid19 = ISOUtils.hex2byte("A000000333010102");
    public static byte[] aid20 = ISOUtils.hex2byte("A000000333010103");

    /**
     * dol1 to dol3 and every maskN below come from 10-digit strings, so each decodes to exactly 5
     * bytes; dol1, dol2 and dol3 hold identical content in three independent arrays.
     */
    public static byte[] dol1 = ISOUtils.hex2byte("D84000A800");
    public static byte[] dol2 = ISOUtils.hex2byte("D84000A800");
    public static byte[] dol3 = ISOUtils.hex2byte("D84000A800");
    /**
     * mask1 to mask4 share one byte pattern while mask5 onward have every byte set to 0xFF;
     * changing one field's bytes never alters its look-alikes, because each is its own array.
     */
    public static byte[] mask1 = ISOUtils.hex2byte("FC50BC2000");
    public static byte[] mask2 = ISOUtils.hex2byte("FC50BC2000");
    public static byte[] mask3 = ISOUtils.hex2byte("FC50BC2000");
    public static byte[] mask4 = ISOUtils.hex2byte("FC50BC2000");
    public static byte[] mask5 = ISOUtils.hex2byte("FFFFFFFFFF");
    public static byte[] mask6 = ISOUtils.hex2byte("FFFFFFFFFF");
    public static byte[] mask7 = ISOUtils.hex2byte("FFFFFFFFFF");
    public static byte[] mask8 = ISOUtils.hex2byte("FFFFFFFFFF");
    public static byte[] mask9 = ISOUtils.hex2byte("FFFFFFFFFF");
    public static byte[] mask10 = ISOUtils.hex2byte("FFFFFFFFFF");
    public static byte[] mask11 = ISOUtils.hex2byte("FFFFFFFFFF");
    public static byte[] mask12 = ISOUtils.hex2byte("FFFFFFFFFF");
    public static byte[] mask13 = ISOUtils.hex2byte("FFFFFFFFFF");
    public static byte[] mask14 = ISOUtils.hex2byte("FFFFFFFFFF");
    public static byte[] mask15 = ISOUtils.hex2byte("FFFFFFFFFF");
    public static byte[] mask16 = ISOUtils.hex2byte("FFFFFFFFFF");
    public static byte[] mask17 = ISOUtils.hex2byte("FFFFFFFFFF");
    /**
     * dol4 to dol6 differ from dol1 in the third and fourth bytes, and mask18 and mask19 differ
     * from mask1 only in the fourth byte; all stay 5 bytes long.
     */
    public static byte[] dol4 = ISOUtils.hex2byte("D84004F800");
    public static byte[] dol5 = ISOUtils.hex2byte("D84004F800");
    public static byte[] dol6 = ISOUtils.hex2byte("D84004F800");
    public static byte[] mask18 = ISOUtils.hex2byte("FC50BCF800");
    public static byte[] mask19 = ISOUtils.hex2byte("FC50BCF800");
    public static byte[] mask20 = ISOUtils.hex2byte("FFFFFFFFFF");
    public static byte[] mask21 = ISOUtils.hex2byte("FFFFFFFFFF");
    public static byte[] mask22 = ISOUtils.hex2byte("FFFFFFFFFF");
    public static byte[] mask23 = ISOUtils.hex2byte("FFFFFFFFFF");
    public static byte[] mask24 = ISOUtils.hex2byte("FFFFFFFFFF");
    public static byte[] mask25 = ISOUtils.hex2byte("FFFFFFFFFF");
    public static byte[] mask26 = ISOUtils.hex2byte("FFFFFFFFFF");
    public static byte[] mask27 = ISOUtils.hex2byte("FFFFFFFFFF");
    public static byte[] mask28 = ISOUtils.hex2byte("FFFFFFFFFF");
    public static byte[] mask29 = ISOUtils.hex2byte("FFFFFFFFFF");
    public static byte[] mask30 = ISOUtils.hex2byte("FFFFFFFFFF");
    public static byte[] mask31 = ISOUtils.hex2byte("FFFFFFFFFF");
    public static byte[] mask32 = ISOUtils.hex2byte("FFFFFFFFFF");

    /**
     * Each limit string has 10 hex digits, so every limitN is a 5-byte array; all hold the same
     * bytes except limit4 and limit5.
     */
    public static byte[] limit1 = ISOUtils.hex2byte("0010000000");
    public static byte[] limit2 = ISOUtils.hex2byte("0010000000");
    public static byte[] limit3 = ISOUtils.hex2byte("0010000000");
    /**
     * limit4 and limit5 are the only limits whose bytes are 00 00 80 00 00 instead of 00 10 00 00
     * 00.
     */
    public static byte[] limit4 = ISOUtils.hex2byte("0000800000");
    public static byte[] limit5 = ISOUtils.hex2byte("0000800000");
    public static byte[] limit6 = ISOUtils.hex2byte("0010000000");
    public static byte[] limit7 = ISOUtils.hex2byte("0010000000");
    public static byte[] limit8 = ISOUtils.hex2byte("0010000000");
    public static byte[] limit9 = ISOUtils.hex2byte("0010000000");
    public static byte[] limit10 = ISOUtils.hex2byte("0010000000");
    public static byte[] limit11 = ISOUtils.hex2byte("0010000000");
    public static byte[] limit12 = ISOUtils.hex2byte("0010000000");
    public static byte[] limit13 = ISOUtils.hex2byte("0010000000");
    public static byte[] limit14 = ISOUtils.hex2byte("0010000000");
    public static byte[] limit15 = ISOUtils.hex2byte("0010000000");
    public static byte[] limit16 = ISOUtils.hex2byte("0010000000");
    public static byte[] limit17 = ISOUtils.hex2byte("0010000000");
    public static byte[] limit18 = ISOUtils.hex2byte("0010000000");

    /**
     * Each unpredictableN decodes the same 3 bytes, and tagDol1 to tagDol3 decode to 11 bytes
     * whose first 3 equal that sequence, so every tagDol array begins with the contents of any
     * unpredictable array.
     */
    public static byte[] unpredictable1 = ISOUtils.hex2byte("9F3704");
    public static byte[] unpredictable2 = ISOUtils.hex2byte("9F3704");
    public static byte[] unpredictable3 = ISOUtils.hex2byte("9F3704");
    public static byte[] unpredictable4 = ISOUtils.hex2byte("9F3704");
    public static byte[] unpredictable5 = ISOUtils.hex2byte("9F3704");
    public static byte[] unpredictable6 = ISOUtils.hex2byte("9F3704");
    public static byte[] unpredictable7 = ISOUtils.hex2byte("9F3704");
    public static byte[] unpredictable8 = ISOUtils.hex2byte("9F3704");
    public static byte[] unpredictable9 = ISOUtils.hex2byte("9F3704");
    public static byte[] tagDol1 = ISOUtils.hex2byte("9F37049F47018F019F3201");
    public static byte[] tagDol2 = ISOUtils.hex2byte("9F37049F47018F019F3201");
    public static byte[] tagDol3 = ISOUtils.hex2byte("9F37049F47018F019F3201");
    /**
     * Numbering continues after the tagDol fields; unpredictable10 to unpredictable15 hold the
     * same 3 bytes as unpredictable1.
     */
    public static byte[] unpredictable10 = ISOUtils.hex2byte("9F3704");
    public static byte[] unpredictable11 = ISOUtils.hex2byte("9F3704");
    public static byte[] unpredictable12 = ISOUtils.hex2byte("9F3704");
    public static byte[] unpredictable13 = ISOUtils.hex2byte("9F3704");
    public static byte[] unpredictable14 = ISOUtils.hex2byte("9F3704");
    public static byte[] unpredictable15 = ISOUtils.hex2byte("9F3704");

    /**
     * Slot arrays are written as byte literals, not hex strings; values above 0x7F such as 0x8c
     * need a (byte) cast because Java bytes are signed, so slot1[1] is stored as -116.
     */
    public static byte[] slot1 = {0, (byte) 0x8c};
    public static byte[] slot2 = {0, (byte) 0x8c};
    public static byte[] slot3 = {0, (byte) 0x8c};
    /**
     * new byte[n] creates n elements all set to zero, so slot4 is four zero bytes; like every
     * array here its length is fixed at allocation.
     */
    public static byte[] slot4 = new byte[4];
    public static byte[] slot5 = new byte[4];
    public static byte[] slot6 = new byte[4];
    /**
     * 0x50 is 80, within byte range, so no cast is needed and slot7 is the four bytes 00 00 50 00.
     */
    public static byte[] slot7 = {0, 0, 0x50, 0};
    public static byte[] slot8 = {0, 0, 0x50, 0};
    public static byte[] slot9 = {0, 0, 0x50, 0};
    public static byte[] slot10 = new byte[6];
    public static byte[] slot11 = new byte[6];
    public static byte[] slot12 = new byte[6];
    public static byte[] slot13 = new byte[6];
    public static byte[] slot14 = new byte[6];
    public static byte[] slot15 = new byte[6];
    public static byte[] slot16 = new byte[6];
    public static byte[] slot17 = new byte[6];
    public static byte[] slot18 = new byte[6];
    public static byte[] slot19 = new byte[6];
    public static byte[] slot20 = new byte[6];
    public static byte[] slot21 = new byte[6];
    /**
     * slot22 and slot94 hold {2, 0}, slot23, slot24 and slot92 hold {0, 1}, and slot25 and slot93
     * hold {0, 100}, where 100 is written in decimal and equals 0x64.
     */
    public static byte[] slot22 = {2, 0};
    public static byte[] slot23 = {0, 1};
    public static byte[] slot24 = {0, 1};
    public static byte[] slot25 = {0, 100};
    public static byte[] slot26 = {0, 0x20};
    public static byte[] slot27 = {0, 0x20};
    public static byte[] slot28 = {0, 0x20};
    public static byte[] slot29 = new byte[4];
    public static byte[] slot30 = new byte[4];
    public static byte[] slot31 = new byte[4];
    public static byte[] slot32 = new byte[4];
    public static byte[] slot33 = new byte[4];
    public static byte[] slot34 = new byte[4];
    public static byte[] slot35 = new byte[4];
    public static byte[] slot36 = {0, 0, 0x50, 0};
    public static byte[] slot37 = {0, 0, 0x50, 0};
    public static byte[] slot38 = {0, 0, 0x50, 0};
    public static byte[] slot39 = {0, 0, 0x50, 0};
    public static byte[] slot40 = {0, 0, 0x50, 0};
    public static byte[] slot41 = {0, 0, 0x50, 0};
    public static byte[] slot42 = {0, 0, 0x50, 0};
    public static byte[] slot43 = new byte[6];
    public static byte[] slot44 = new byte[6];
    public static byte[] slot45 = new byte[6];
    public static byte[] slot46 = new byte[6];
    public static byte[] slot47 = new byte[6];
    public static byte[] slot48 = new byte[6];
    public static byte[] slot49 = new byte[6];
    public static byte[] slot50 = new byte[6];
    public static byte[] slot51 = new byte[6];
    public static byte[] slot52 = new byte[6];
    public static byte[] slot53 = new byte[6];
    public static byte[] slot54 = new byte[6];
    public static byte[] slot55 = new byte[6];
    public static byte[] slot56 = new byte[6];
    /**
     * Six-byte groups in this run differ only in their fourth byte: 0x02 here, 0x03 from slot71,
     * 0x01 from slot85 and 0x25 at slot148, with zero-filled six-byte arrays between the groups.
     */
    public static byte[] slot57 = {0, 0, 0, 0x02, 0, 0};
    public static byte[] slot58 = {0, 0, 0, 0x02, 0, 0};
    public static byte[] slot59 = {0, 0, 0, 0x02, 0, 0};
    public static byte[] slot60 = {0, 0, 0, 0x02, 0, 0};
    public static byte[] slot61 = {0, 0, 0, 0x02, 0, 0};
    public static byte[] slot62 = {0, 0, 0, 0x02, 0, 0};
    public static byte[] slot63 = {0, 0, 0, 0x02, 0, 0};
    public static byte[] slot64 = new byte[6];
    public static byte[] slot65 = new byte[6];
    public static byte[] slot66 = new byte[6];
    public static byte[] slot67 = new byte[6];
    public static byte[] slot68 = new byte[6];
    public static byte[] slot69 = new byte[6];
    public static byte[] slot70 = new byte[6];
    public static byte[] slot71 = {0, 0, 0, 0x03, 0, 0};
    public static byte[] slot72 = {0, 0, 0, 0x03, 0, 0};
    public static byte[] slot73 = {0, 0, 0, 0x03, 0, 0};
    public static byte[] slot74 = {0, 0, 0, 0x03, 0, 0};
    public static byte[] slot75 = {0, 0, 0, 0x03, 0, 0};
    public static byte[] slot76 = {0, 0, 0, 0x03, 0, 0};
    public static byte[] slot77 = {0, 0, 0, 0x03, 0, 0};
    public static byte[] slot78 = new byte[6];
    public static byte[] slot79 = new byte[6];
    public static byte[] slot80 = new byte[6];
    public static byte[] slot81 = new byte[6];
    public static byte[] slot82 = new byte[6];
    public static byte[] slot83 = new byte[6];
    public static byte[] slot84 = new byte[6];
    public static byte[] slot85 = {0, 0, 0, 0x01, 0, 0};
    public static byte[] slot86 = {0, 0, 0, 0x01, 0, 0};
    public static byte[] slot87 = {0, 0, 0, 0x01, 0, 0};
    public static byte[] slot88 = {0, 0, 0, 0x01, 0, 0};
    public static byte[] slot89 = {0, 0, 0, 0x01, 0, 0};
    public static byte[] slot90 = {0, 0, 0, 0x01, 0, 0};
    public static byte[] slot91 = {0, 0, 0, 0x01, 0, 0};
    public static byte[] slot92 = {0, 1};
    public static byte[] slot93 = {0, 100};
    public static byte[] slot94 = {2, 0};
    /**
     * slot95 to slot97 are two zero bytes each, the shortest zero-filled arrays in the class.
     */
    public static byte[] slot95 = new byte[2];
    public static byte[] slot96 = new byte[2];
    public static byte[] slot97 = new byte[2];
    public static byte[] slot98 = new byte[4];
    public static byte[] slot99 = new byte[4];
    public static byte[] slot100 = new byte[4];
    public static byte[] slot101 = new byte[4];
    public static byte[] slot102 = new byte[4];
    public static byte[] slot103 = new byte[4];
    public static byte[] slot104 = {0, 0, 0x50, 0};
    public static byte[] slot105 = {0, 0, 0x50, 0};
    public static byte[] slot106 = {0, 0, 0x50, 0};
    public static byte[] slot107 = {0, 0, 0x50, 0};
    public static byte[] slot108 = {0, 0, 0x50, 0};
    public static byte[] slot109 = {0, 0, 0x50, 0};
    public static byte[] slot110 = new byte[6];
    public static byte[] slot111 = new byte[6];
    public static byte[] slot112 = new byte[6];
    public static byte[] slot113 = new byte[6];
    public static byte[] slot114 = new byte[6];
    public static byte[] slot115 = new byte[6];
    public static byte[] slot116 = new byte[6];
    public static byte[] slot117 = new byte[6];
    public static byte[] slot118 = new byte[6];
    public static byte[] slot119 = new byte[6];
    public static byte[] slot120 = new byte[6];
    public static byte[] slot121 = new byte[6];
    public static byte[] slot122 = new byte[6];
    public static byte[] slot123 = new byte[6];
    public static byte[] slot124 = new byte[6];
    public static byte[] slot125 = new byte[6];
    public static byte[] slot126 = new byte[6];
    public static byte[] slot127 = new byte[6];
    public static byte[] slot128 = new byte[6];
    public static byte[] slot129 = new byte[6];
    public static byte[] slot130 = new byte[6];
    public static byte[] slot131 = new byte[6];
    public static byte[] slot132 = new byte[6];
    public static byte[] slot133 = new byte[6];
    public static byte[] slot134 = new byte[6];
    public static byte[] slot135 = new byte[6];
    public static byte[] slot136 = {0, 2};
    public static byte[] slot137 = {0, 2};
    public static byte[] slot138 = {0, 2};
    public static byte[] slot139 = {0, 2};
    public static byte[] slot140 = new byte[4];
    public static byte[] slot141 = new byte[4];
    public static byte[] slot142 = new byte[4];
    public static byte[] slot143 = new byte[4];
    public static byte[] slot144 = {0, 0, 0x50, 0};
    public static byte[] slot145 = {0, 0, 0x50, 0};
    public static byte[] slot146 = {0, 0, 0x50, 0};
    public static byte[] slot147 = {0, 0, 0x50, 0};
    public static byte[] slot148 = {0, 0, 0, 0x25, 0, 0};
    public static byte[] slot149 = {0, 0, 0, 0x25, 0, 0};
    public static byte[] slot150 = new byte[6];
    public static byte[] slot151 = new byte[6];
    /**
     * Each 0x99 needs a (byte) cast because 153 exceeds Byte.MAX_VALUE; the trailing comma inside
     * the braces is legal Java and adds no element, so these arrays have 6 bytes.
     */
    public static byte[] slot152 = {0, 0, (byte) 0x99, (byte) 0x99, (byte) 0x99, (byte) 0x99,};
    public static byte[] slot153 = {0, 0, (byte) 0x99, (byte) 0x99, (byte) 0x99, (byte) 0x99,};
    public static byte[] slot154 = {0, 0, (byte) 0x99, (byte) 0x99, (byte) 0x99, (byte) 0x99,};
    public static byte[] slot155 = {0, 0, (byte) 0x99, (byte) 0x99, (byte) 0x99, (byte) 0x99,};
    public static byte[] slot156 = new byte[6];
    public static byte[] slot157 = new byte[6];
    /**
     * Character literals are stored as their char codes narrowed to bytes, so slot158 is 8 bytes:
     * the codes of 'l' and 'x' followed by six zeros.
     */
    public static byte[] slot158 = {'l', 'x', 0, 0, 0, 0, 0, 0,};
    /**
     * Differs from slot158 in its first byte (uppercase 'L') and its third byte, 0x80, which needs
     * a cast because 128 exceeds 127.
     */
    public static byte[] slot159 = {'L', 'x', (byte) 0x80, 0, 0, 0, 0, 0,};

}
