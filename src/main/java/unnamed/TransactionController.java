/*
 * Runs every step as a task on a single-thread executor, so steps never overlap and run in the
 * order they are queued. start() either skips the key load through proceedToNextStep() or queues
 * it, and proceedToNextStep() picks the date sync or the card read by a counter. Each step leaves
 * its results in package-private fields that later steps and the task classes, given this
 * controller, read. Host calls go through post(), which turns any reply but 200 into a
 * ServiceCallException with the host's error text. The worker blocks for the app's application
 * choice and for a chip card's PIN, while dialogs and toasts go through the main looper.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.newland.me.module.emv.EmvTransRequest;
import com.newland.mtype.Device;
import com.newland.mtype.DeviceManager;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.emv.EmvModule;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.emv.SecondIssuanceRequest;
import com.newland.mtype.module.common.pin.PinInput;
import com.newland.mtype.module.common.pin.PinInputEvent;
import com.newland.mtype.tlv.TLVPackage;
import com.newland.mtype.util.ISOUtils;
import com.pnsol.sdk.enums.ResponseCodeEnum;
import com.pnsol.sdk.exception.ServiceCallException;
import com.pnsol.sdk.interfaces.PaymentTransactionConstants;
import com.pnsol.sdk.vo.AcquirerEmiDetailsVO;
import com.pnsol.sdk.vo.HostRequest;
import com.pnsol.sdk.vo.HostResponse;
import com.pnsol.sdk.vo.TransactionVO;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs one card transaction on the card reader for PaymentInitialization, its steps in order on one
 * worker thread: connect; once per reader the EMV CA keys (EmvConfigLoadTask) and the DUKPT key
 * from the host (DukptKeyLoadTask); the reader's date from the host (DeviceDateSyncTask); then the
 * card. A chip card gets the PIN when it asks for it, the host's authorisation, its second GENERATE
 * AC and ChipResponseTask; a swiped card gets PinEventListener when its service code asks for a PIN,
 * else TransactionCompletionTask. Results reach the handler as PaymentTransactionConstants codes.
 */
public final class TransactionController implements PaymentTransactionConstants {
    /**
     * Each host call below appends its path (authorize, device time, DUKPT key) to this base.
     */
    public static final String BASE_URL = "https://secure.gateway.example/mpaysdk/V1.2";
    static DeviceManager deviceManager = DeviceManager.getInstance();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Shared by all controllers in the process; single calls are synchronized but iteration is
     * not, so findTransaction() locks the list itself.
     */
    private static final List<TransactionVO> savedTransactions = Collections.synchronizedList(new ArrayList<TransactionVO>());
    /**
     * Static, so one dialog serves every controller; it is only created, changed and dropped
     * inside runnables posted to MAIN.
     */
    private static ProgressDialog progressDialog;

    final Context context;
    final Handler handler;
    final AppPreferences preferences;
    final HostRequest hostRequest;
    final String paymentType;
    final String merchantRefInvoice;
    final AcquirerEmiDetailsVO emiDetails;
    /**
     * Carried between steps: hostResponse comes from authorize(), iccDataHex from
     * chipTransaction() before and after the second GENERATE AC, deviceTimeMillis from
     * fetchDeviceTime(), and pinModule and preferenceKey from start().
     */
    HostResponse hostResponse;
    ChipRequestSender.Reply chipResponse;
    String iccDataHex;
    boolean pinVerified;
    long deviceTimeMillis;
    PinInput pinModule;
    String preferenceKey;

    private final String address;
    private final int commMode;
    /** one thread runs the steps in order; it ends when idle, so a finished transaction leaves none */
    private final ThreadPoolExecutor worker = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), r -> new Thread(r, "payment-transaction"));
    /**
     * Hands the app's choice to the worker: readCard() blocks in take() until
     * executeSelectedEMVApplication() offers a position.
     */
    private final BlockingQueue<Integer> selectedApplication = new LinkedBlockingQueue<>();
    private int step;

    public TransactionController(Context context, Handler handler, String address, int commMode, HostRequest hostRequest,
                                 AcquirerEmiDetailsVO emiDetails) {
        this.context = context;
        this.handler = handler;
        this.address = address;
        this.commMode = commMode;
        this.hostRequest = hostRequest;
        this.paymentType = hostRequest.getPaymentType();
        this.merchantRefInvoice = hostRequest.getMerchantRefInvoiceNo();
        this.emiDetails = emiDetails;
        this.preferences = new AppPreferences(context);
        // Without this the core thread never times out, and the 30-second keep-alive would have no
        // effect.
        worker.allowCoreThreadTimeOut(true);
    }

    public void start() {
        showProgress(PaymentConstants.msgInsertOrSwipe);
        worker.execute(() -> {
            try {
                // In Bluetooth mode the link to the address is opened first, then the device
                // manager connects to the same address.
                if (commMode == BLUETOOTH_MODE) {
                    new BluetoothConnector(context, address, true).connect();
                }
                deviceManager.connect(context, address, new PaymentEventListener(handler));
                Device device = deviceManager.getDevice();
                pinModule = (PinInput) device.getStandardModule(ModuleType.COMMON_PININPUT);
                // The serial number is both the terminal id sent on every host call and the key of
                // the keys-loaded flag, e.g. serial 1234 -> readerKeysLoaded_1234.
                hostRequest.setTerminalId(device.getSerialNumber());
                preferenceKey = "readerKeysLoaded_" + device.getSerialNumber();
                // Only the exact text SUCCESS skips the key load; a missing flag reads as null.
                // Calling proceedToNextStep() here makes step 1, so the date sync comes next.
                if ("SUCCESS".equals(preferences.getString(preferenceKey))) {
                    proceedToNextStep();
                } else {
                    // Queued rather than run inline: the single worker takes it up once this task
                    // returns.
                    worker.execute(new EmvConfigLoadTask(this));
                }
            } catch (Exception e) {
                // Any failure from here, the connect included, ends the transaction with
                // ERROR_MESSAGE after the dialog is dismissed.
                fail(e.getMessage());
            }
        });
    }

    /** After the reader's keys (step 0): the date (1), then the card (2). */
    void proceedToNextStep() {
        // Pre-increment: the first call gives 1 and queues the date sync, and any later call
        // queues readCard(). For example, with keys already loaded start() makes it 1, and the
        // next call makes it 2 and reads the card.
        if (++step == 1) {
            worker.execute(new DeviceDateSyncTask(this));
        } else {
            worker.execute(this::readCard);
        }
    }

    /** The app's answer to EMV_APPLICATION_SELECTION: the position in the list it was sent. */
    public void executeSelectedEMVApplication(int position) {
        // Called on the app's thread. It wakes the worker blocked in readCard(), and the position
        // indexes the candidates in the order their labels were sent.
        selectedApplication.offer(position);
    }

    private void readCard() {
        try {
            EmvModule emv = (EmvModule) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_EMV);
            Date now = deviceManager.getDevice().getDeviceDate();
            EmvTransRequest request = new EmvTransRequest();
            // The amount is rewritten with two decimals before padding, e.g. "500" -> "500.00";
            // text that is not a number throws and ends in fail().
            request.setAmountAuthorised(AmountUtils.padNumericField(String.format("%.2f", Double.parseDouble(hostRequest.getAmount()))));
            // Type 01 for cash (matched ignoring case), 00 for any other payment type.
            request.setTransactionType("Cash @ POS".equalsIgnoreCase(paymentType) ? "01" : "00");
            request.setTransactionDate(new SimpleDateFormat("yyMMdd").format(now));
            request.setTransactionTime(new SimpleDateFormat("HHmmss").format(now));
            request.setCurrencyCode("0356");
            EmvTransInfo info = emv.startEmv(request);
            List<String[]> applications = info.getCandidateApplications();
            // Any candidates at all make the app choose: it gets the labels (element 1 of each
            // entry), and the chosen entry's AID (element 0) restarts the EMV flow.
            if (!applications.isEmpty()) {
                ArrayList<String> labels = new ArrayList<>();
                for (String[] app : applications) {
                    labels.add(app[1]);
                }
                handler.sendMessage(Message.obtain(handler, EMV_APPLICATION_SELECTION, labels));
                // take() waits with no timeout; a position outside the list throws and the
                // transaction fails.
                request.setSelectedAid(applications.get(selectedApplication.take())[0]);
                info = emv.startEmv(request);
            }
            String pan = info.getCardNo();
            hostRequest.setTrack2Data(info.getTrack2());
            // Keeps the first six and last four digits with six X between, e.g. 4111111111111111
            // -> 411111XXXXXX1111; the count of X is fixed whatever the PAN length.
            hostRequest.setMaskedPan(pan.substring(0, 6) + "XXXXXX" + pan.substring(pan.length() - 4));
            hostRequest.setExpiryDate(info.getExpiryDate());
            hostRequest.setCardHolderName(info.getCardHolderName());
            if (info.isChip()) {
                hostRequest.setPosEntryMode("05");
                chipTransaction(emv, info);
            } else {
                hostRequest.setPosEntryMode("90");
                // The service code follows the D separator and four expiry digits, so D + 7 is its
                // third digit. For example, code 206 gives 6 and asks for a PIN, while 201 gives 1
                // and goes to completion.
                String track2 = info.getTrack2();
                // third digit of the service code: 0, 5 or 6 ask for a PIN
                if ("056".indexOf(track2.charAt(track2.indexOf('D') + 7)) >= 0) {
                    showProgress(PaymentConstants.msgEnterPin);
                    // Set before the PIN is typed; the PIN result goes to PinEventListener, and
                    // this worker task ends without waiting for it.
                    pinVerified = true;
                    pinModule.startPinInput(pan, new PinEventListener(this));
                } else {
                    worker.execute(new TransactionCompletionTask(this));
                }
            }
        } catch (Exception e) {
            fail(e.getMessage());
        }
    }

    private void chipTransaction(EmvModule emv, EmvTransInfo info) throws Exception {
        // Built before the PIN and authorisation so the first cryptogram's tags go to the host in
        // the request.
        iccDataHex = iccData(info);
        hostRequest.setIccData(ISOUtils.hex2byte(iccDataHex));
        // CVM results: method 02 = online enciphered PIN
        if ((Integer.parseInt(info.getCvmResult().substring(0, 2), 16) & 0x3f) == 0x02) {
            // Reached, for example, when the CVM results start with 42: 0x42 & 0x3f = 0x02,
            // because the mask drops the two flag bits.
            showProgress(PaymentConstants.msgEnterPin);
            // Unlike the swipe path, the worker waits here for the PIN pad's event, so
            // authorisation starts only after the PIN is in.
            EventWaiter<PinInputEvent> waiter = new EventWaiter<>();
            pinModule.startPinInput(info.getCardNo(), waiter);
            waiter.await();
            PinInputEvent pin = waiter.eventResult;
            if (!pin.isSuccess()) {
                fail(pin.isUserCanceled() ? "Transaction cancelled by Merchant/Customer." : pin.getException().getMessage());
                return;
            }
            hostRequest.setPinData(ISOUtils.hexString(pin.getEncrypPin()));
            hostRequest.setPinKsn(ISOUtils.hexString(pin.getKsn()));
            pinVerified = true;
        }
        try {
            // A failed host call, either non-200 or an unreadable body, is reported as
            // TRANSACTION_PENDING rather than ERROR_MESSAGE, and the card gets no second GENERATE
            // AC.
            authorize(this, hostRequest);
        } catch (ServiceCallException e) {
            dismissProgress();
            handler.sendMessage(Message.obtain(handler, TRANSACTION_PENDING, e.getMessage()));
            return;
        }
        SecondIssuanceRequest issuer = new SecondIssuanceRequest();
        issuer.setAuthorisationResponseCode(hostResponse.getResponseCode());
        info = emv.secondIssuance(issuer, info);
        // the card has the last word: approved only with a TC (CID 40)
        hostRequest.setTransactionApproved(hostRequest.isTransactionApproved() && "40".equals(info.getCryptogramInformationData()));
        // Rebuilt from the card's answer so ChipResponseTask sees the tags after the second
        // GENERATE AC.
        iccDataHex = iccData(info);
        worker.execute(new ChipResponseTask(this));
    }

    /** The tags of PaymentConstants.TagLists.tagListFull the card gave, as hex TLV. */
    private static String iccData(EmvTransInfo info) {
        TLVPackage all = ISOUtils.newTlvPackage();
        // Packs the whole transaction info as TLV and parses it back, so any tag can be looked up
        // by number.
        all.unpack(ISOUtils.newEmvPackager().pack(info));
        TLVPackage icc = ISOUtils.newTlvPackage();
        String tags = PaymentConstants.TagLists.tagListFull;
        for (int i = 0; i < tags.length(); i += 2) {
            int tag = Integer.parseInt(tags.substring(i, i + 2), 16);
            // Low five bits all set mark a two-byte tag, so the next byte joins it. 9F gives 0x9F
            // & 0x1F = 0x1F and joins 26 to make 0x9F26, while 82 gives 0x02 and stands alone.
            if ((tag & 0x1f) == 0x1f) {
                i += 2;
                tag = tag << 8 | Integer.parseInt(tags.substring(i, i + 2), 16);
            }
            if (all.getValue(tag) != null) {
                icc.append(tag, all.getValue(tag));
            }
        }
        return ISOUtils.hexString(icc.pack());
    }

    private byte[] post(String path, Object body) throws ServiceCallException {
        ChipRequestSender.Reply reply = ChipRequestSender.send(body, BASE_URL + path);
        if (reply.getStatusCode() != 200) {
            throw new ServiceCallException(CommonUtils.parseErrorMessage(reply.getBody()));
        }
        return reply.getBody();
    }

    private Object postForValue(String path, String name) throws ServiceCallException {
        try {
            // Sends only the terminal id, as a one-entry map, and returns one top-level field of
            // the JSON reply, or null when that field is absent.
            return JsonHelper.toMap(post(path, Collections.singletonMap("terminalId", hostRequest.getTerminalId()))).get(name);
        } catch (IOException e) {
            throw new ServiceCallException(e.getMessage());
        }
    }

    /** Host authorisation of the request; sets hostResponse and whether the host approved. */
    static void authorize(TransactionController controller, HostRequest request) throws ServiceCallException {
        try {
            controller.hostResponse = (HostResponse) JsonHelper.fromJson(controller.post("/payment/authorize", request), new HostResponse());
        } catch (IOException e) {
            throw new ServiceCallException(e.getMessage());
        }
        // Approval means exactly the R00 response code; chipTransaction() can still withdraw it
        // when the card gives no TC.
        request.setTransactionApproved(ResponseCodeEnum.R00.getCode().equals(controller.hostResponse.getResponseCode()));
    }

    /** The host's time, for the reader's date. */
    static void fetchDeviceTime(TransactionController controller) throws ServiceCallException {
        // serverTime may arrive as any JSON number, hence the cast to Number and then longValue().
        controller.deviceTimeMillis = ((Number) controller.postForValue("/device/time", "serverTime")).longValue();
    }

    /** After the CA keys: the reader's DUKPT key (key and KSN, hex) from the host, then DukptKeyLoadTask. */
    static void fetchDukptKey(TransactionController controller) throws ServiceCallException {
        String key = (String) controller.postForValue("/device/dukptKey", "dukptKey");
        // Queued as its own worker task, so the key load starts only after this task returns.
        controller.worker.execute(new DukptKeyLoadTask(controller, key));
    }

    /** Loads one CA public key (RID, modulus, exponent, expiry, checksum as hex) into the reader. */
    static void addCaPublicKey(EmvModule emvModule, int index, String rid, String modulus, String exponent,
                             String expiry, String checksum) throws Exception {
        emvModule.addCAPublicKey(index, ISOUtils.hex2byte(rid), ISOUtils.hex2byte(modulus), ISOUtils.hex2byte(exponent),
                ISOUtils.hex2byte(expiry), ISOUtils.hex2byte(checksum));
    }

    static void saveTransaction(TransactionVO vo) {
        savedTransactions.add(vo);
    }

    /** The approved transaction with this RRN, or null. */
    public static TransactionVO findTransaction(String rrn) {
        synchronized (savedTransactions) {
            for (TransactionVO vo : savedTransactions) {
                if (rrn != null && rrn.equals(vo.getHostResponse().getRRN())) {
                    return vo;
                }
            }
        }
        return null;
    }

    void showError(final String message) {
        MAIN.post(() -> Toast.makeText(context, message, Toast.LENGTH_LONG).show());
    }

    private void fail(String message) {
        dismissProgress();
        handler.sendMessage(Message.obtain(handler, ERROR_MESSAGE, message));
    }

    private void showProgress(final String message) {
        if (context instanceof Activity) {
            MAIN.post(() -> {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setCancelable(false);
                }
                progressDialog.setMessage(message);
                progressDialog.show();
            });
        }
    }

    static void dismissProgress() {
        // Posted to the same main queue as showProgress(), so it runs after any show posted before
        // it.
        MAIN.post(() -> {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        });
    }
}
