/*
 * Stand-in for the payment host (a server, not rebuilt): everything the SDK posts comes here as the
 * JSON it would send, and gets the JSON reply the SDK reads. Paths: /account/activate,
 * /device/time, /device/dukptKey, /payment/authorize, /payment/chipResponse, /payment/details,
 * /payment/void. Authorisation rule: approved ("00") unless the amount is above 10,000.00
 * ("51" insufficient funds) or the card's expiry in track 2 is before this month ("54").
 * A chip card that declines after approval (AAC) reverses the payment; a void needs an approved,
 * unreversed, unvoided payment of that RRN.
 */
package unnamed;

import com.pnsol.sdk.exception.ServiceCallException;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.newland.mtype.tlv.TLVPackage;
import com.newland.mtype.util.ISOUtils;

public final class ChipRequestSender {
    /** An HTTP reply: status code and body. */
    public static final class Reply {
        private final int statusCode;
        private final byte[] body;

        Reply(int statusCode, byte[] body) {
            this.statusCode = statusCode;
            this.body = body;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public byte[] getBody() {
            return body;
        }
    }

    private static final Map<String, Map<String, Object>> payments = new LinkedHashMap<>();
    private static int sequence;

    private ChipRequestSender() {
    }

    public static synchronized Reply send(Object request, String url) throws ServiceCallException {
        try {
            Map<String, Object> req = JsonHelper.toMap(JsonHelper.toJson(request));
            String path = url.substring(url.lastIndexOf('/', url.lastIndexOf('/') - 1));
            switch (path) {
                case "/account/activate":
                    return activate(req);
                case "/device/time":
                    return ok(Collections.singletonMap("serverTime", System.currentTimeMillis()));
                case "/device/dukptKey":
                    // initial key (16 bytes) and key serial number (10 bytes, counter 0) of this terminal
                    String id = ISOUtils.hexString(MessageDigest.getInstance("SHA-256").digest(
                            String.valueOf(req.get("terminalId")).getBytes(StandardCharsets.UTF_8)));
                    return ok(Collections.singletonMap("dukptKey", id.substring(0, 32) + "FFFF" + id.substring(32, 42) + "E00000"));
                case "/payment/authorize":
                    return authorize(req);
                case "/payment/chipResponse":
                    return chipResponse(req);
                case "/payment/details":
                    Map<String, Object> payment = payments.get(String.valueOf(req.get("paymentId")));
                    if (payment == null) {
                        return error(404, "Unknown payment.");
                    }
                    payment.put("signature", req.get("signature"));
                    return ok(response(payment));
                case "/payment/void":
                    return voidPayment(req);
                default:
                    throw new ServiceCallException("Service not available: " + url);
            }
        } catch (IOException | java.security.NoSuchAlgorithmException e) {
            throw new ServiceCallException(e.getMessage());
        }
    }

    private static Reply activate(Map<String, Object> req) throws IOException, java.security.NoSuchAlgorithmException {
        Object hash = req.get("apiKeyHash");
        if (hash == null || hash.equals(ISOUtils.hexString(MessageDigest.getInstance("SHA-512").digest(new byte[0])))) {
            return error(401, "Invalid API key.");
        }
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("loginId", "merchant-" + String.valueOf(req.get("activationId")).toLowerCase());
        account.put("userId", 1000L + Math.abs(hash.hashCode() % 1000));
        account.put("token", ((String) hash).substring(0, 32));
        account.put("merchantId", "M" + ((String) hash).substring(0, 8));
        return ok(account);
    }

    private static Reply authorize(Map<String, Object> req) throws IOException {
        String track2 = String.valueOf(req.get("track2Data"));
        String pan = track2.substring(0, track2.indexOf('D'));
        BigDecimal amount = new BigDecimal(String.valueOf(req.get("amount")));
        String code = amount.compareTo(new BigDecimal("10000.00")) > 0 ? "51"
                : track2.substring(pan.length() + 1, pan.length() + 5).compareTo(new SimpleDateFormat("yyMM").format(new Date())) < 0 ? "54"
                : "00";
        String paymentId = String.valueOf(500000 + ++sequence);
        Map<String, Object> payment = new HashMap<>();
        payment.put("responseCode", code);
        payment.put("paymentId", paymentId);
        payment.put("transactionId", "T" + paymentId);
        payment.put("rrn", new SimpleDateFormat("yyDDD").format(new Date()) + String.format("%07d", sequence));
        payment.put("authCode", "00".equals(code) ? String.format("%06d", sequence * 7919 % 1000000) : null);
        boolean cash = "Cash @ POS".equalsIgnoreCase(String.valueOf(req.get("paymentType")));
        payment.put("tdrPercentage", cash ? "0.00" : "0.50");
        payment.put("incentiveAmount", "0.00");
        payment.put("cardType", req.get("cardType") != null ? req.get("cardType") : "Debit");
        payment.put("cardBrand", pan.startsWith("4") ? "VISA" : pan.startsWith("5") ? "MASTERCARD" : pan.startsWith("3") ? "AMEX" : "RUPAY");
        payment.put("cardNumber", Integer.parseInt(pan.substring(pan.length() - 4)));
        payment.put("amount", amount.setScale(2).toPlainString());
        payment.put("batchNo", "000001");
        payment.put("invoiceNo", req.get("merchantRefInvoiceNo"));
        payment.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        payment.put("state", "00".equals(code) ? "APPROVED" : "DECLINED");
        payments.put(paymentId, payment);
        return ok(response(payment));
    }

    @SuppressWarnings("unchecked")
    private static Reply chipResponse(Map<String, Object> vo) throws IOException {
        Map<String, Object> payment = payments.get(String.valueOf(vo.get("paymentId")));
        if (payment == null) {
            return error(404, "Unknown payment.");
        }
        Map<String, Object> request = (Map<String, Object>) vo.get("hostRequest");
        if (!Boolean.TRUE.equals(request.get("transactionApproved")) && "APPROVED".equals(payment.get("state"))) {
            payment.put("state", "REVERSED");
        }
        TLVPackage icc = new TLVPackage();
        icc.unpack(Base64.getDecoder().decode((String) request.get("iccData")));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("aid", ISOUtils.hexString(icc.getValue(0x4F)));
        reply.put("aidname", new String(icc.getValue(0x50), StandardCharsets.US_ASCII));
        reply.put("tsi", ISOUtils.hexString(icc.getValue(0x9B)));
        reply.put("tvr", ISOUtils.hexString(icc.getValue(0x95)));
        return ok(reply);
    }

    private static Reply voidPayment(Map<String, Object> req) throws IOException {
        for (Map<String, Object> payment : payments.values()) {
            if (payment.get("rrn").equals(req.get("rrn"))) {
                if (!"APPROVED".equals(payment.get("state"))) {
                    return error(409, "Payment is " + String.valueOf(payment.get("state")).toLowerCase() + ", it cannot be voided.");
                }
                payment.put("state", "VOIDED");
                Map<String, Object> reply = response(payment);
                reply.put("transactionId", "V" + payment.get("paymentId"));
                reply.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                return ok(reply);
            }
        }
        return error(404, "No payment with RRN " + req.get("rrn") + ".");
    }

    /** The payment as a HostResponse's JSON (without the host's own bookkeeping). */
    private static Map<String, Object> response(Map<String, Object> payment) {
        Map<String, Object> r = new LinkedHashMap<>(payment);
        r.remove("state");
        r.remove("signature");
        return r;
    }

    private static Reply ok(Object body) throws IOException {
        return new Reply(200, JsonHelper.toJson(body));
    }

    private static Reply error(int status, String message) throws IOException {
        return new Reply(status, JsonHelper.toJson(Collections.singletonMap("errorMessage", message)));
    }
}
