/*
 * Stateless helpers for the SDK's screens and texts. handleFailResponse is the one with a side
 * effect: it writes into the shared ErrorSingletone, so the last declined response replaces any
 * earlier error.
 */
package com.ralvario.finosdk.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.ralvario.finosdk.models.ErrorSingletone;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    public static String getDateTime() {
        // Day first, 24-hour clock, in the device's time zone; Locale.US keeps the digits Western
        // whatever the device language.
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());
    }

    public static void showOneBtnDialog(Context context, String title, String message, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Shows the same dialog as showOneBtnDialog, with nothing that marks it as an error.
     */
    public static void showErrorDialog(Context context, String title, String message, boolean cancelable) {
        showOneBtnDialog(context, title, message, cancelable);
    }

    /**
     * A response the bank declined: keeps its code and message as the last error.
     *
     * @return the message to show: the bank's own, or the generic one when it sent none.
     */
    public static String handleFailResponse(Context context, String responseCode, String displayMessage) {
        // Empty, null and the text "null" all fall back to the generic message: with code "91" and
        // message "null", the generic text and "ResponseCode 91" are stored.
        String message = TextUtils.isEmpty(displayMessage) || "null".equals(displayMessage)
                ? AppConstants.GENERIC_ERROR_MESSAGE : displayMessage;
        ErrorSingletone.getInstance().setErrorMessage(message);
        ErrorSingletone.getInstance().setErrorDtlsMessage("ResponseCode " + responseCode);
        return message;
    }

    public static String replaceNewLine(String text) {
        // Drops every CR and LF, such as the line break that Base64.DEFAULT appends.
        return text.replace("\r", "").replace("\n", "");
    }

    public static String[] Split(String text, String separator) {
        // Quoting makes the separator literal, so "|" splits at pipes instead of acting as regex
        // alternation.
        return TextUtils.split(text, java.util.regex.Pattern.quote(separator));
    }
}
