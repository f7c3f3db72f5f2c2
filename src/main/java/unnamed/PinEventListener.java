/*
 * Handles the outcome of PIN entry on the card device. A user cancel, a timeout or any other
 * failure ends the flow with an error message. A successful entry stores the encrypted PIN block
 * and KSN on the shared host request, then sends the request for authorization. The result is
 * reported as approved (and saved), as declined with a status, or as pending when a
 * ServiceCallException occurs. Every branch dismisses the progress indicator before its final
 * message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.pin.PinInputEvent;
import com.newland.mtype.util.ISOUtils;
import com.pnsol.sdk.enums.ResponseCodeEnum;
import com.pnsol.sdk.exception.ServiceCallException;
import com.pnsol.sdk.interfaces.PaymentTransactionConstants;
import com.pnsol.sdk.vo.TransactionVO;

final class PinEventListener implements DeviceEventListener {
    final TransactionController controller;

    @Override
    public final void onEvent(DeviceEvent event, Handler handler) {
        // Assumes every event delivered here is a PinInputEvent; the handler passed in is ignored,
        // and all messages go through controller.handler.
        handlePinEvent((PinInputEvent) event);
    }

    @Override
    public final Handler getUIHandler() {
        return null;
    }

    PinEventListener(TransactionController controller) {
        this.controller = controller;
    }

    private void handlePinEvent(PinInputEvent event) {
        // Cancellation is checked first, so a cancelled event never reaches the authorization
        // path.
        if (event.isUserCanceled()) {
            TransactionController.dismissProgress();
            controller.handler.sendMessage(Message.obtain(controller.handler, PaymentTransactionConstants.ERROR_MESSAGE, "Transaction cancelled by Merchant/Customer."));
        } else if (event.isSuccess()) {
            // Bytes are hex-encoded for the request; a missing PIN block or KSN is stored as null.
            controller.hostRequest.setPinData(event.getEncrypPin() == null ? null : ISOUtils.hexString(event.getEncrypPin()));
            controller.hostRequest.setPinKsn(event.getKsn() != null ? ISOUtils.hexString(event.getKsn()) : null);

            try {
                // Authorization updates controller.hostResponse. If it stays null, neither branch
                // below runs and no message is sent.
                TransactionController.authorize(controller, controller.hostRequest);
                // The R00 code is the only one treated as approval.
                if (controller.hostResponse != null&& ResponseCodeEnum.R00.getCode().equals(controller.hostResponse.getResponseCode())) {
                    // The completion text is sent before the record is built and saved; the
                    // approved record follows last.
                    controller.handler.sendMessage(Message.obtain(controller.handler, PaymentTransactionConstants.TRANSACTION_COMPLETED, "Transaction Completed."));
                    TransactionVO vo = new TransactionVO();
                    vo.setHostResponse(controller.hostResponse);
                    vo.setPaymentId(controller.hostResponse.getPaymentId());
                    vo.setTransactionId(controller.hostResponse.getTransactionId());
                    vo.setEmiDetailsVO(controller.emiDetails);
                    controller.hostRequest.setPinVerifiedFlag(controller.pinVerified);
                    vo.setHostRequest(controller.hostRequest);
                    vo.setMerchantRefInvoiceNo(controller.merchantRefInvoice);
                    vo.setApproved(true);
                    vo.setPaymentType(controller.paymentType);
                    vo.setMerchantRefInvoiceNo(controller.merchantRefInvoice);
                    TransactionController.dismissProgress();
                    TransactionController.saveTransaction(vo);
                    controller.handler.sendMessage(Message.obtain(controller.handler, PaymentTransactionConstants.TRANSACTION_APPROVED, vo));
                } else if (controller.hostResponse != null){
                    ResponseCodeEnum rce = null;
                    try {
                        // The code is mapped to an enum constant by prefixing "R"; an unknown code
                        // leaves rce null.
                        rce = ResponseCodeEnum.valueOf("R" + controller.hostResponse.getResponseCode());
                    } catch (IllegalArgumentException ignored) {
                    }
                    TransactionVO vo = new TransactionVO();
                    vo.setHostResponse(controller.hostResponse);
                    vo.setPaymentId(controller.hostResponse.getPaymentId());
                    vo.setTransactionId(controller.hostResponse.getTransactionId());
                    controller.hostRequest.setPinVerifiedFlag(controller.pinVerified);
                    vo.setHostRequest(controller.hostRequest);
                    vo.setMerchantRefInvoiceNo(controller.merchantRefInvoice);
                    vo.setApproved(false);
                    vo.setPaymentType(controller.paymentType);
                    vo.setMerchantRefInvoiceNo(controller.merchantRefInvoice);
                    // The status is the enum name when one matched, else the raw response code.
                    vo.setStatus(rce != null ? rce.toString() : controller.hostResponse.getResponseCode());
                    // Codes 54 and 55 also raise a specific error before the decline message.
                    if ("54".equalsIgnoreCase(controller.hostResponse.getResponseCode())) {
                        controller.showError("Expired Card");
                    }else if("55".equalsIgnoreCase(controller.hostResponse.getResponseCode())){
                        controller.showError("Incorrect PIN");
                    }
                    TransactionController.dismissProgress();
                    controller.handler.sendMessage(Message.obtain(controller.handler, PaymentTransactionConstants.TRANSACTION_DECLINED, vo));
                }
            } catch (ServiceCallException e) {
                TransactionController.dismissProgress();
                controller.handler.sendMessage(Message.obtain(controller.handler, PaymentTransactionConstants.TRANSACTION_PENDING, e.getMessage()));
            }
        } else if (event.getException().toString().contains("timeout")) {
            TransactionController.dismissProgress();
            controller.handler.sendMessage(Message.obtain(controller.handler, PaymentTransactionConstants.ERROR_MESSAGE, "Transaction time out!"));
        } else {
            TransactionController.dismissProgress();
            controller.handler.sendMessage(Message.obtain(controller.handler, PaymentTransactionConstants.ERROR_MESSAGE, "Oops! Something went wrong. Please try again."));
        }
    }
}
