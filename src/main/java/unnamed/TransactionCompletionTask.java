/*
 * Sends the shared host request for authorization and turns the host's response code into handler
 * messages. The R00 code leads to an approved record, which includes the EMI details and is saved
 * before it is sent. Other codes lead to a declined record. A ServiceCallException is reported as
 * pending. If authorization leaves no host response, nothing is sent.
 */
package unnamed;

import android.os.Message;

import com.pnsol.sdk.enums.ResponseCodeEnum;
import com.pnsol.sdk.exception.ServiceCallException;
import com.pnsol.sdk.interfaces.PaymentTransactionConstants;
import com.pnsol.sdk.vo.TransactionVO;

/**
 * Submits the host request and reports the outcome to the handler: an approved
 * transaction is saved and sent on, a declined one is sent with its status.
 */
final class TransactionCompletionTask implements Runnable {
    /**
     * Shared transaction state; authorization writes its reply into hostResponse.
     */
    final TransactionController controller;

    TransactionCompletionTask(TransactionController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        try {
            // Fills controller.hostResponse, which every check below reads.
            TransactionController.authorize(controller, controller.hostRequest);
            if (controller.hostResponse != null && ResponseCodeEnum.R00.getCode().equals(controller.hostResponse.getResponseCode())) {
                // The completion text is sent first; the approved record follows after saving.
                controller.handler.sendMessage(Message.obtain(controller.handler, PaymentTransactionConstants.TRANSACTION_COMPLETED, "Transaction Completed."));
                TransactionVO vo = new TransactionVO();
                vo.setHostResponse(controller.hostResponse);
                vo.setPaymentId(controller.hostResponse.getPaymentId());
                vo.setTransactionId(controller.hostResponse.getTransactionId());
                // EMI details are attached only on approval.
                vo.setEmiDetailsVO(controller.emiDetails);
                // The PIN-verified flag goes onto the request before it is attached to the record.
                controller.hostRequest.setPinVerifiedFlag(controller.pinVerified);
                vo.setHostRequest(controller.hostRequest);
                vo.setApproved(true);
                vo.setMerchantRefInvoiceNo(controller.merchantRefInvoice);
                vo.setPaymentType(controller.paymentType);
                TransactionController.dismissProgress();
                TransactionController.saveTransaction(vo);
                controller.handler.sendMessage(Message.obtain(controller.handler, PaymentTransactionConstants.TRANSACTION_APPROVED, vo));
                return;
            }
            if (controller.hostResponse != null) {
                ResponseCodeEnum rce = null;
                try {
                    // For example, response code "51" looks up the constant R51.
                    rce = ResponseCodeEnum.valueOf("R" + controller.hostResponse.getResponseCode());
                } catch (IllegalArgumentException ignored) {
                    // code not known to the enum; status is left unset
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
                if (rce != null) {
                    vo.setStatus(rce.toString());
                }
                // Codes 54 and 55 also raise a specific error through the controller before the
                // decline message.
                if ("54".equalsIgnoreCase(controller.hostResponse.getResponseCode())) {
                    controller.showError("Expired Card");
                } else if ("55".equalsIgnoreCase(controller.hostResponse.getResponseCode())) {
                    controller.showError("Incorrect PIN");
                }
                TransactionController.dismissProgress();
                controller.handler.sendMessage(Message.obtain(controller.handler, PaymentTransactionConstants.TRANSACTION_DECLINED, vo));
            }
        } catch (ServiceCallException e) {
            // A service-call failure is reported as pending with the exception's message.
            TransactionController.dismissProgress();
            controller.handler.sendMessage(Message.obtain(controller.handler, PaymentTransactionConstants.TRANSACTION_PENDING, e.getMessage()));
        }
    }
}
