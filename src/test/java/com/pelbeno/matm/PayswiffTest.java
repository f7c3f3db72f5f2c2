/*
 * Drives the card-reader sale flow for CSP001: login, a category screen where the amount is
 * entered, the POS screen, activation, the POS screen again, transaction start and then the
 * receipt. The same category screen is reached from the home's sale tile or from an item under the
 * drawer's Services group. Before each test, a named reader and a nameless device are paired,
 * Bluetooth is enabled and phone-state permission is granted. The tests check an approved sale
 * that leaves the wallet unchanged, a USB reader refused because its id does not match, a void
 * recorded on the backend, and a cash amount refused by the limits.
 */
package com.pelbeno.matm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.pelbeno.matm.fragments.HomeFrag;
import com.pelbeno.matm.models.NavExpParent;

import backend.State;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PayswiffTest {
    /** The CSP's card reader, paired over Bluetooth (its serial 22334455 is CSP001's mPOS terminal), beside a paired device with no name. */
    @Before
    public void pairReader() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice reader = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(reader).setName("C-ME30S-22334455");
        shadowOf(reader).setBondState(BluetoothDevice.BOND_BONDED);
        // The second bonded device has no name, so the reader is not the only paired entry.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(reader, adapter.getRemoteDevice("00:11:22:33:44:66"))));
        shadowOf(adapter).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Logs CSP001 in, opens the sale tile (null item) or the drawer's Services item and enters the amount. */
    private PayswiffPosCTGSelectionActivity choose(String item, String amount) {
        MainActivity home = App.login("CSP001", "csp@123", MainActivity.class);
        View tiles = App.shown(home, R.id.container, HomeFrag.class).getView();
        // The drawer and tiles are used only after the home's process screen has hidden.
        StandIn.waitFor(() -> tiles.findViewById(R.id.home_process_screen).getVisibility() == View.GONE);
        ExpandableListView nav = home.findViewById(R.id.nav_expandablelist);
        // The scan only runs for a named item, and it only looks at children of the group titled
        // Services.
        for (int g = 0; item != null && g < nav.getExpandableListAdapter().getGroupCount(); g++) {
            NavExpParent p = (NavExpParent) nav.getExpandableListAdapter().getGroup(g);
            for (int c = 0; p.getParent_title().equals("Services") && c < p.getChild_array().size(); c++) {
                if (p.getChild_array().get(c).getChild_title().equals(item)) {
                    // The group must be expanded before its child has a flat list position that
                    // can be clicked.
                    nav.expandGroup(g);
                    nav.performItemClick(null, nav.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                }
            }
        }
        // A null item means the sale tile on the home screen is used instead of the drawer.
        if (item == null) {
            tiles.findViewById(R.id.Mpos_salelayout).performClick();
        }
        PayswiffPosCTGSelectionActivity ctg = App.next(PayswiffPosCTGSelectionActivity.class);
        // Dialogs are reset just before the amount is submitted, so the next dialog read is the
        // category screen's own.
        ShadowDialog.reset();
        ((EditText) ctg.findViewById(R.id.posctg_selection_amount_input)).setText(amount);
        ctg.findViewById(R.id.posctg_selection_action_btn).performClick();
        return ctg;
    }

    /** A card sale through the reader up to its receipt. */
    private PayswiffReceiptActicity sale(String amount) {
        choose(null, amount);
        // Each App.next checks the activity class, so these calls also check the order of screens:
        // POS, activation, then POS again.
        App.next(PayswiffPosActivity.class);
        App.next(PaySwiffPosActivationActivity.class);
        PayswiffPosActivity pos = App.next(PayswiffPosActivity.class);
        // Position 1 of the selector is the assigned Bluetooth reader, and pay is only tapped once
        // the screen has picked it.
        StandIn.waitFor(() -> pos.pos_paired_provider_selector.getSelectedItemPosition() == 1);
        pos.findViewById(R.id.pos_pay).performClick();
        App.next(PayswiffTXNInitiateActivity.class);
        PayswiffReceiptActicity receipt = App.next(PayswiffReceiptActicity.class);
        // The void button becomes visible only when the receipt has loaded, which makes it the
        // test's signal that the sale finished.
        StandIn.waitFor(() -> receipt.posreceipt_void_btn.getVisibility() == View.VISIBLE);
        return receipt;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void cardSaleIsApprovedWithReceipt() {
        double wallet = StandIn.state().user("CSP001").balance;
        PayswiffReceiptActicity receipt = sale("2500");
        assertEquals("Status : transactionApproved", text(receipt, R.id.posreceipt_status));
        assertEquals("Amount : 2500.00", text(receipt, R.id.posreceipt_amount));
        assertEquals("Terminal Id : 22334455", text(receipt, R.id.posreceipt_terId));
        assertEquals("Card Number : 1234", text(receipt, R.id.posreceipt_cardnumber));
        // A card sale is expected to leave CSP001's wallet balance unchanged.
        assertEquals(wallet, StandIn.state().user("CSP001").balance, 0.001);
    }

    @Test
    public void usbReaderIsCheckedByItsOwnSerialNotTheBluetoothOne() {
        choose(null, "2500");
        App.next(PayswiffPosActivity.class);
        App.next(PaySwiffPosActivationActivity.class);
        PayswiffPosActivity pos = App.next(PayswiffPosActivity.class);
        StandIn.waitFor(() -> pos.pos_paired_provider_selector.getSelectedItemPosition() == 1); // the assigned Bluetooth reader
        // A USB reader is added with an empty serial, so its id differs from the assigned
        // 22334455.
        UsbDevice usb = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1234, 0x5678, 0, 0, 0, null, null, "1.0",
                new UsbConfiguration[0], null, false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "";
                    }
                });
        // The device is attached with permission already granted in the shadow USB manager.
        shadowOf((UsbManager) pos.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(usb, true);
        pos.findViewById(R.id.pos_radioUSB).performClick();
        ShadowDialog.reset();
        // The app waits for this permission broadcast, which carries the device and the granted
        // flag, before it uses the USB reader.
        pos.sendBroadcast(new Intent("com.pnsol.sdkdemo.USB_PERMISSION").putExtra(UsbManager.EXTRA_DEVICE, usb)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        // Running the main looper delivers the broadcast before the selector is changed.
        shadowOf(Looper.getMainLooper()).idle();
        // With USB chosen, selecting position 1 now checks the USB reader, which is refused by id.
        pos.pos_paired_provider_selector.setSelection(1);
        // said() dismisses the dialog, so the next call waits for the refusal that pay raises.
        assertEquals("Card reader SB001002 is not the assigned device.", App.said());
        pos.findViewById(R.id.pos_pay).performClick();
        assertEquals("Selected MPOS device is not assigned with CSP001", App.said());
        // No activity was started, so the refused sale never went on to transaction start.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void voidedSaleIsNotedOnTheBackend() {
        sale("2500").findViewById(R.id.posreceipt_void_btn).performClick();
        PaymentVoidActivity v = App.next(PaymentVoidActivity.class);
        String message = App.dialogMessage();
        State.Txn t = StandIn.state().transactions.get(StandIn.state().transactions.size() - 1);
        assertEquals("Void of Rs 2500.00 noted, Txn Id " + t.transactionid, message);
        assertEquals("Voided", t.status);
        assertEquals("Amount : 2500.00 Rupees", text(v, R.id.posvoidreceipt_amount));
        // The void receipt's home button leads back to MainActivity.
        v.findViewById(R.id.posvoidreceipt_home_btn).performClick();
        App.next(MainActivity.class);
    }

    @Test
    public void cashAmountOutsideLimitsIsRefused() {
        // 2100 is above the 2000 maximum named in the refusal.
        PayswiffPosCTGSelectionActivity ctg = choose("Cash AT POS (M-ATM)", "2100");
        assertEquals("Minimum Value is Rs.300 and Maximum value is Rs.2000.\nIt should be multiple of 100", App.dialogMessage());
        // The refusal keeps the user on the category screen: nothing is started and the screen is
        // not finishing.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null && !ctg.isFinishing());
    }
}
