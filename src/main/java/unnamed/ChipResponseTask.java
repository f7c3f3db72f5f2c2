/*
 * Sends the card's chip data, with the current payment and transaction ids, user id, token and
 * merchant id, to the chip-response endpoint, then turns the reply into handler messages. A 200
 * reply with a body leads to approval or decline, and the choice is made by the host request's own
 * approval flag, not by the reply. Any other reply with a body becomes an error parsed from that
 * body, and no body gives a generic error. Every path dismisses the progress indicator first. It
 * reads and changes shared state on the controller (hostRequest, hostResponse, chipResponse), so
 * earlier steps must have filled these in.
 */
package unnamed;

import android.os.Message;

import com.pnsol.sdk.enums.ResponseCodeEnum;
import com.pnsol.sdk.exception.ServiceCallException;
import com.pnsol.sdk.interfaces.PaymentTransactionConstants;
import com.pnsol.sdk.miura.emv.tlv.ISOUtil;
import com.pnsol.sdk.vo.HostResponse;
import com.pnsol.sdk.vo.TransactionVO;

/**
 * Background task that sends the ICC data to the chip response endpoint.
 * When the host request is approved it copies AID/TSI/TVR from the reply
 * into the host response, saves the transaction and notifies the handler;
 * otherwise it reports a decline, or an error message for a non-200 reply.
 */
final class ChipResponseTask implements Runnable {
    /**
     * Shared transaction state; the task both reads it and writes back into hostRequest,
     * hostResponse and chipResponse.
     */
    final TransactionController controller;

    ChipResponseTask(TransactionController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        try {
            AppPreferences prefs = new AppPreferences(controller.context);
            TransactionVO data = new TransactionVO();
            // When no hex ICC data is held, the host request keeps whatever ICC data it already
            // carried.
            if (controller.iccDataHex != null) {
                controller.hostRequest.setIccData(ISOUtil.hex2byte(controller.iccDataHex));
            }
            data.setHostRequest(controller.hostRequest);
            data.setPaymentId(controller.hostResponse.getPaymentId());
            data.setTransactionId(controller.hostResponse.getTransactionId());
            // The current login id names the preference that holds the numeric user id.
            data.setUserId(prefs.getLongValue(prefs.getCurrentUserLoginId()));
            // The token is stored under the user id followed by "token"; for example, user id 42
            // reads key "42token".
            data.setToken(prefs.getString(prefs.getLongValue(prefs.getCurrentUserLoginId()) + "token"));
            data.setMerchantId(prefs.getMerchantId());
            // The reply is kept on the controller so other steps can read it; a
            // ServiceCallException from the send is reported as pending below.
            controller.chipResponse = ChipRequestSender.send(data,
                    new StringBuilder("https://secure.gateway.example/mpaysdk/V1.2").append("/payment/chipResponse")
                    .toString());
            byte[] responseBody = controller.chipResponse.getBody();
            // Only a 200 status with a body reaches the approve-or-decline logic; everything else
            // falls through to the error branches.
            if (controller.chipResponse != null && responseBody != null && controller.chipResponse.getStatusCode() == 200) {
                // Approval comes from the flag already set on the request; the reply only supplies
                // the card application details copied below.
                if (controller.hostRequest.isTransactionApproved()) {
                    // Only AID, AID name, TSI and TVR are copied from the parsed reply, so every
                    // other field of the existing hostResponse stays as authorization left it.
                    HostResponse response = (HostResponse) JsonHelper.fromJson(responseBody, new HostResponse());
                    controller.hostResponse.setAID(response.getAID());
                    controller.hostResponse.setAIDName(response.getAIDName());
                    controller.hostResponse.setTSI(response.getTSI());
                    controller.hostResponse.setTVR(response.getTVR());
                    TransactionVO vo = new TransactionVO();
                    vo.setPaymentId(controller.hostResponse.getPaymentId());
                    vo.setTransactionId(controller.hostResponse.getTransactionId());
                    // The PIN-verified flag is copied onto the request before it is attached, so
                    // the saved record and the message carry it.
                    controller.hostRequest.setPinVerifiedFlag(controller.pinVerified);
                    vo.setHostRequest(controller.hostRequest);
                    vo.setApproved(true);
                    vo.setHostResponse(controller.hostResponse);
                    vo.setPaymentType(controller.paymentType);
                    vo.setMerchantRefInvoiceNo(controller.merchantRefInvoice);
                    TransactionController.dismissProgress();
                    // The record is saved before the handler hears of the approval.
                    TransactionController.saveTransaction(vo);
                    // Two messages go out in order: the completion text first, then the approved
                    // record.
                    controller.handler.sendMessage(Message.obtain(controller.handler, PaymentTransactionConstants.TRANSACTION_COMPLETED, "Transaction Completed."));
                    controller.handler.sendMessage(Message.obtain(controller.handler, PaymentTransactionConstants.CHIP_TRANSACTION_APPROVED, vo));
                    return;
                }
                // The response code is mapped to an enum constant by prefixing "R"; for example,
                // "51" looks up R51. A code the enum lacks leaves rce null.
                ResponseCodeEnum rce = null;
                try {
                    rce = ResponseCodeEnum.valueOf("R" + controller.hostResponse.getResponseCode());
                } catch (IllegalArgumentException ignored) {
                }
                TransactionVO vo = new TransactionVO();
                vo.setPaymentId(controller.hostResponse.getPaymentId());
                vo.setTransactionId(controller.hostResponse.getTransactionId());
                controller.hostRequest.setPinVerifiedFlag(controller.pinVerified);
                vo.setHostRequest(controller.hostRequest);
                vo.setApproved(false);
                vo.setMerchantRefInvoiceNo(controller.merchantRefInvoice);
                vo.setHostResponse(controller.hostResponse);
                vo.setPaymentType(controller.paymentType);
                // A host code of R00 while the request is not approved means the card side
                // declined after host approval, so a fixed status is used. Otherwise the status is
                // the enum name or, failing that, the raw code.
                if (ResponseCodeEnum.R00.getCode().equals(controller.hostResponse.getResponseCode())) {
                    vo.setStatus("Transaction declined by Customer bank.");
                } else {
                    vo.setStatus(rce != null ? rce.toString() : controller.hostResponse.getResponseCode());
                }
                // Codes 54 and 55 also raise a specific error through the controller before the
                // decline message is sent.
                if ("54".equalsIgnoreCase(controller.hostResponse.getResponseCode())) {
                    controller.showError("Expired Card");
                } else if ("55".equalsIgnoreCase(controller.hostResponse.getResponseCode())) {
                    controller.showError("Incorrect PIN");
                }
                TransactionController.dismissProgress();
                controller.handler.sendMessage(Message.obtain(controller.handler, PaymentTransactionConstants.TRANSACTION_DECLINED, vo));
                return;
            }
            if (controller.chipResponse != null && responseBody != null) {
                TransactionController.dismissProgress();
                // Non-200 reply with a body: the error text is extracted from that body.
                controller.handler.sendMessage(Message.obtain(controller.handler, PaymentTransactionConstants.ERROR_MESSAGE, CommonUtils.parseErrorMessage(responseBody)));
            } else {
                TransactionController.dismissProgress();
                controller.handler.sendMessage(Message.obtain(controller.handler, PaymentTransactionConstants.ERROR_MESSAGE, "Technical error. Please try again."));
            }
        } catch (ServiceCallException e) {
            TransactionController.dismissProgress();
            controller.handler.sendMessage(Message.obtain(controller.handler, PaymentTransactionConstants.TRANSACTION_PENDING, e.getMessage()));
        } catch (Exception e) {
            TransactionController.dismissProgress();
            controller.handler.sendMessage(Message.obtain(controller.handler, PaymentTransactionConstants.ERROR_MESSAGE, "Technical error. Please try again."));
        }
    }
}
