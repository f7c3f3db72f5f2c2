/*
 * Stand-in for the partner bank's server (not rebuilt): a small HTTP server on localhost that answers the
 * SDK's requests by the last part of their path: AEPS balance enquiry, cash withdrawal and last transaction
 * status, micro-ATM card transaction and its status. Accounts are kept by bank (NBIN) and Aadhaar, or by
 * card number, and open with 10000.00; a withdrawal above the balance is declined. It reads and answers in the form
 * AppConstants.encryptionEnabled selects, with the SDK's AES_BC and HashEncryptor: RequestData/ResponseData
 * encrypted, or PbsCommon's session envelope (sessions come from openSession, which stands in for the
 * bank's session handshake).
 */
package finobank;

import com.ralvario.finosdk.encryption.AES_BC;
import com.ralvario.finosdk.encryption.HashEncryptor;
import com.ralvario.finosdk.helpers.AppConstants;
import com.ralvario.finosdk.helpers.Utils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FinoBankServer {
    private static final BigDecimal OPENING_BALANCE = new BigDecimal("10000.00");
    private final HttpServer server;
    private final AES_BC aes = AES_BC.getInstance();
    private final Map<String, BigDecimal> balances = new HashMap<>();
    private final Map<String, JSONObject> lastTxns = new HashMap<>();
    // sessionId -> {client uuid, session key, sequence}
    private final Map<String, String[]> sessions = new HashMap<>();
    private long rrn = 400000000000L;

    public FinoBankServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getBaseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Opens a session for the client's uuid; the hash sequence covers uuid, session id and session key.
     *
     * @return {session id, session key, sequence}
     */
    public synchronized String[] openSession(String uuid) {
        String[] session = {uuid, UUID.randomUUID().toString(), "123~123"};
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, session);
        return new String[]{sessionId, session[1], session[2]};
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String answer;
        int status = 200;
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            answer = answer(path.substring(path.lastIndexOf('/') + 1), request);
        } catch (JSONException e) {
            status = 400;
            answer = e.toString();
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private String answer(String service, JSONObject request) throws JSONException {
        if (!AppConstants.encryptionEnabled) {
            JSONObject inner = new JSONObject(aes.decryptDecode(request.getString("RequestData"), AppConstants.secretKey));
            JSONObject reply = process(service, request, inner);
            return reply.put("ResponseData", aes.encryptEncode(reply.getString("ResponseData"), AppConstants.encryptKey)).toString();
        }
        String sessionId = request.optString("sessionId");
        String[] session = sessions.get(sessionId);
        if (session == null)
            return new JSONObject().put("rc", "5001").toString();
        String hash = Utils.replaceNewLine(HashEncryptor.encrypt(session[0] + "|" + sessionId + "|" + session[1]));
        if (!hash.equals(aes.decryptDecode(request.getString("hashValue"), session[1])))
            return new JSONObject().put("rc", "5003").toString();
        JSONObject outer = new JSONObject(aes.decryptDecode(request.getString("payloadData"), session[1]));
        JSONObject reply = process(service, outer, new JSONObject(outer.getString("RequestData")));
        session[1] = UUID.randomUUID().toString();
        return new JSONObject().put("rc", "0")
                .put("payloadResponse", aes.encryptEncode(reply.toString(), session[1]))
                .put("dk", aes.encryptEncode(session[1], session[0]))
                .put("seq", aes.encryptEncode(session[2], session[0])).toString();
    }

    private JSONObject process(String service, JSONObject outer, JSONObject inner) throws JSONException {
        String refId = outer.optString("ClientRefID");
        JSONObject data = new JSONObject();
        String code = "0", message = "Success";
        switch (service) {
            case "AEPSBalanceInquiry":
            case "AEPSCashWithdraw":
            case "CreditDebitTransaction": {
                boolean aeps = service.startsWith("AEPS");
                String account = aeps ? inner.optString("NBIN") + "/" + inner.optString("AadharNo") : cardOf(inner);
                BigDecimal amount = amountOf(inner.optString(aeps ? "TotalAmount" : "Amount"));
                boolean withdrawal = service.equals("AEPSCashWithdraw") || !aeps && amount.signum() > 0;
                BigDecimal balance = balances.containsKey(account) ? balances.get(account) : OPENING_BALANCE;
                if (withdrawal && (amount.signum() <= 0 || amount.compareTo(balance) > 0)) {
                    code = "1";
                    message = amount.signum() <= 0 ? "Invalid amount" : "Insufficient balance";
                    data.put("ClientRes", new JSONObject().put("ResponseCode", code).put("ClientRefID", refId).toString());
                    break;
                }
                if (withdrawal)
                    balances.put(account, balance = balance.subtract(amount));
                String masked = "XXXXXXXX" + account.substring(Math.max(0, account.length() - 4));
                JSONObject txn = new JSONObject().put("Account", masked).put("Amount", withdrawal ? amount.toPlainString() : "0.00")
                        .put("Type", withdrawal ? "Cash Withdrawal" : "Balance Enquiry").put("RRN", String.valueOf(++rrn))
                        .put("Date", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date()));
                lastTxns.put(refId, txn);
                JSONObject ui = aeps
                        ? new JSONObject().put("Amount", txn.get("Amount")).put("Newbalence", balance.toPlainString())
                        .put("RefrenceNo", txn.get("RRN")).put("AdhaarNo", masked)
                        : new JSONObject().put("TxnStatus", "Success").put("TxnAmt", txn.get("Amount")).put("RRN", txn.get("RRN"))
                        .put("CardNumber", masked).put("AvailableBalance", balance.toPlainString()).put("TransactionDatetime", txn.get("Date"));
                data.put(aeps ? "UIRes" : "Uires", ui.toString()).put("ClientRes", ui.put("ClientRefID", refId).toString());
                break;
            }
            case "AEPSLastTransactionStatus":
            case "CardTransactionStatus": {
                JSONObject txn = lastTxns.get(inner.optString("X_CORRELATION_ID"));
                if (txn == null) {
                    code = "2";
                    message = "No transaction found";
                    break;
                }
                boolean aeps = service.startsWith("AEPS");
                JSONObject ui = aeps
                        ? new JSONObject().put("status", "Success").put("Status", "Success").put("TxnAmount", txn.get("Amount"))
                        .put("DateTime", txn.get("Date")).put("RefrenceNo", txn.get("RRN")).put("TxnType", txn.get("Type"))
                        .put("AddharNo", txn.get("Account"))
                        : new JSONObject().put("status", "Success").put("Amount", txn.get("Amount")).put("Localdate", txn.get("Date"))
                        .put("RRN", txn.get("RRN")).put("TransactionType", txn.get("Type"));
                data.put(aeps ? "LastTxnUIRes" : "Uires", ui.toString()).put(aeps ? "LastTxnClientRes" : "ClientRes", ui.toString());
                break;
            }
            default:
                code = "404";
                message = "Unknown service " + service;
        }
        return new JSONObject().put("RequestId", UUID.randomUUID().toString()).put("ClientRefID", refId)
                .put("ResponseCode", code).put("DisplayMessage", message).put("ResponseMessage", message)
                .put("ResponseData", data.length() == 0 ? "" : data.toString());
    }

    // card number from track 2 ("PAN=YYMM..." or "PAN D YYMM..."), else the card number sent
    private static String cardOf(JSONObject inner) {
        String track2 = inner.optString("Track_2_data").replace(';', ' ').trim();
        String pan = track2.split("[=D]")[0];
        return pan.isEmpty() ? inner.optString("card_Num") : pan;
    }

    private static BigDecimal amountOf(String amount) {
        try {
            return new BigDecimal(amount).setScale(2);
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }
}
