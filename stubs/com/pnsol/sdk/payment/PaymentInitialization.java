/* Stand-in for the card-payment SDK (not served anywhere): written from its callers in the app.
 * Transactions run through the SDK's own TransactionController (package unnamed). */
package com.pnsol.sdk.payment;

import android.content.Context;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Message;

import com.newland.mtype.DeviceManager;
import com.pnsol.sdk.interfaces.PaymentTransactionConstants;
import com.pnsol.sdk.miura.emv.tlv.ISOUtil;
import com.pnsol.sdk.vo.AcquirerEmiDetailsVO;
import com.pnsol.sdk.vo.HostRequest;
import com.pnsol.sdk.vo.HostResponse;
import com.pnsol.sdk.vo.TransactionVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppPreferences;
import unnamed.ChipRequestSender;
import unnamed.CommonUtils;
import unnamed.JsonHelper;
import unnamed.TransactionController;

public class PaymentInitialization implements PaymentTransactionConstants {
    private final Context context;
    private TransactionController controller;

    public PaymentInitialization(Context context) {
        this.context = context;
    }

    /** Names of the attached USB devices (a USB reader is picked by name). */
    public ArrayList<String> getUSBDeviceList() {
        return new ArrayList<>(((UsbManager) context.getSystemService(Context.USB_SERVICE)).getDeviceList().keySet());
    }

    /**
     * Checks the connected reader's serial number against serialNo: SUCCESS_RESPONSE (1018) with
     * the serial when it matches, INVALID_REQUEST (1008) when not, DEVICE_NOT_READY (2050) without a reader.
     * Over USB (commMode 2) the attached reader is connected first.
     */
    public void getDeviceeserialNumber(Handler handler, int deviceType, int commMode, String serialNo) {
        try {
            ArrayList<String> usb = getUSBDeviceList();
            if (commMode == 2 && !usb.isEmpty()) {
                DeviceManager.getInstance().connect(context, usb.get(0), null);
            }
            String serial = DeviceManager.getInstance().getDevice().getSerialNumber();
            handler.sendMessage(serial.equalsIgnoreCase(serialNo) ? Message.obtain(handler, SUCCESS_RESPONSE, serial)
                    : Message.obtain(handler, INVALID_REQUEST, "Card reader " + serial + " is not the assigned device."));
        } catch (IllegalStateException e) {
            handler.sendMessage(Message.obtain(handler, DEVICE_NOT_READY, e.getMessage()));
        }
    }

    public void initiateTransaction(Handler handler, int deviceType, String address, String amount, String paymentType,
                                    String cardType, String mobileNumber, double latitude, double longitude,
                                    String merchantRefInvoiceNo, String description, int commMode) {
        initiateTransaction(handler, deviceType, address, amount, paymentType, cardType, mobileNumber, latitude, longitude,
                merchantRefInvoiceNo, description, null, commMode);
    }

    /**
     * Runs a card transaction on the reader at address (Bluetooth MAC for mode 1, USB device name
     * for 2). Messages: INVALID_REQUEST for a bad amount, DISPLAY_STATUS_MESSAGE, ERROR_MESSAGE,
     * EMV_APPLICATION_SELECTION (answer with getQposListener().executeSelectedEMVApplication),
     * TRANSACTION_COMPLETED, then CHIP_TRANSACTION_APPROVED / TRANSACTION_APPROVED /
     * TRANSACTION_DECLINED with a TransactionVO, or TRANSACTION_PENDING.
     */
    public void initiateTransaction(Handler handler, int deviceType, String address, String amount, String paymentType,
                                    String cardType, String mobileNumber, double latitude, double longitude,
                                    String merchantRefInvoiceNo, String description, AcquirerEmiDetailsVO emiDetails,
                                    int commMode) {
        try {
            if (Double.parseDouble(amount) <= 0) {
                throw new NumberFormatException();
            }
        } catch (RuntimeException e) {
            handler.sendMessage(Message.obtain(handler, INVALID_REQUEST, "Invalid amount: " + amount));
            return;
        }
        AppPreferences preferences = new AppPreferences(context);
        HostRequest request = new HostRequest();
        request.setAmount(amount);
        request.setPaymentType(paymentType);
        request.setCardType(cardType);
        request.setMobileNumber(mobileNumber);
        request.setLatitude(latitude);
        request.setLongitude(longitude);
        request.setMerchantRefInvoiceNo(merchantRefInvoiceNo);
        request.setDescription(description);
        request.setMerchantId(preferences.getMerchantId());
        request.setUserId(preferences.getLongValue(preferences.getCurrentUserLoginId()));
        request.setEmiPaymentOptionCode(emiDetails == null ? null : emiDetails.getPaymentOptionCode());
        controller = new TransactionController(context, handler, address, commMode, request, emiDetails);
        controller.start();
    }

    public void initiateEMITransactionWithPaymentOptionCode(Handler handler, int deviceType, String address, String amount,
                                                            String paymentType, String cardType, String mobileNumber,
                                                            double latitude, double longitude, String merchantRefInvoiceNo,
                                                            String description, String paymentOptionCode, int commMode) {
        AcquirerEmiDetailsVO emi = new AcquirerEmiDetailsVO();
        emi.setPaymentOptionCode(paymentOptionCode);
        initiateTransaction(handler, deviceType, address, amount, paymentType, cardType, mobileNumber, latitude, longitude,
                merchantRefInvoiceNo, description, emi, commMode);
    }

    /** The running transaction, which takes the app's EMV application choice. */
    public TransactionController getQposListener() {
        return controller;
    }

    /** Sends the receipt's signature (null when the PIN was verified); SUCCESS_RESPONSE carries the HostResponse. */
    public void initiateTransactionDetails(Handler handler, TransactionVO vo, byte[] signature) {
        Map<String, Object> request = new HashMap<>();
        request.put("paymentId", vo.getPaymentId());
        request.put("transactionId", vo.getTransactionId());
        request.put("signature", signature == null ? null : ISOUtil.hexString(signature));
        post(handler, "/payment/details", request);
    }

    /** Voids the approved sale with this RRN; SUCCESS_RESPONSE carries the void's HostResponse. */
    public void initiateVoidTransaction(Handler handler, String rrn, String merchantRefInvoiceNo) {
        TransactionVO sale = TransactionController.findTransaction(rrn);
        if (sale == null) {
            handler.sendMessage(Message.obtain(handler, FAIL_RESPONSE, "No approved transaction with RRN " + rrn + "."));
            return;
        }
        Map<String, Object> request = new HashMap<>();
        request.put("rrn", rrn);
        request.put("merchantRefInvoiceNo", merchantRefInvoiceNo);
        request.put("paymentId", sale.getPaymentId());
        post(handler, "/payment/void", request);
    }

    private static void post(final Handler handler, final String path, final Map<String, Object> request) {
        new Thread(() -> {
            try {
                ChipRequestSender.Reply reply = ChipRequestSender.send(request, TransactionController.BASE_URL + path);
                handler.sendMessage(reply.getStatusCode() == 200
                        ? Message.obtain(handler, SUCCESS_RESPONSE, JsonHelper.fromJson(reply.getBody(), new HostResponse()))
                        : Message.obtain(handler, FAIL_RESPONSE, CommonUtils.parseErrorMessage(reply.getBody())));
            } catch (com.pnsol.sdk.exception.ServiceCallException e) {
                handler.sendMessage(Message.obtain(handler, TRANSACTION_PENDING, e.getMessage()));
            } catch (java.io.IOException e) {
                handler.sendMessage(Message.obtain(handler, FAIL_RESPONSE, e.getMessage()));
            }
        }, "payment-request").start();
    }
}
