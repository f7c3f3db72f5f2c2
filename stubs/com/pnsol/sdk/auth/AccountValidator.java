/* Stand-in for the card-payment SDK (not served anywhere): written from its callers in the app. */
package com.pnsol.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pnsol.sdk.interfaces.PaymentTransactionConstants;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppPreferences;
import unnamed.ChipRequestSender;
import unnamed.CommonUtils;
import unnamed.HashUtil;
import unnamed.JsonHelper;
import unnamed.TransactionController;

/** Activates the merchant's SDK account with the payment host and tells whether it is activated. */
public class AccountValidator implements PaymentTransactionConstants {
    private final Context context;

    public AccountValidator(Context context) {
        this.context = context;
    }

    public boolean isAccountActivated() {
        return new AppPreferences(context).getMerchantId() != null;
    }

    /** Sends SUCCESS_RESPONSE (1018) once the account is stored, or FAIL_RESPONSE (1019) with the reason. */
    public void accountActivation(final Handler handler, final String apiKey, final String activationId) {
        new Thread(() -> {
            try {
                Map<String, Object> request = new HashMap<>();
                request.put("apiKeyHash", HashUtil.sha512Hex(apiKey));
                request.put("activationId", activationId);
                ChipRequestSender.Reply reply = ChipRequestSender.send(request, TransactionController.BASE_URL + "/account/activate");
                if (reply.getStatusCode() != 200) {
                    handler.sendMessage(Message.obtain(handler, FAIL_RESPONSE, CommonUtils.parseErrorMessage(reply.getBody())));
                    return;
                }
                Map<String, Object> account = JsonHelper.toMap(reply.getBody());
                AppPreferences preferences = new AppPreferences(context);
                preferences.storeAccount((String) account.get("loginId"), ((Number) account.get("userId")).longValue(),
                        (String) account.get("token"), (String) account.get("merchantId"));
                preferences.commit();
                handler.sendMessage(Message.obtain(handler, SUCCESS_RESPONSE, "Account activated."));
            } catch (Exception e) {
                handler.sendMessage(Message.obtain(handler, FAIL_RESPONSE, e.getMessage()));
            }
        }, "account-activation").start();
    }
}
