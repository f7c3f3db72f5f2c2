/*
 * Connects to the Bluetooth device set in AppConstants.BT_DEVICE on a background thread, with an
 * optional loading dialog, and reports the result to the caller's Handler. onPreExecute shows the
 * dialog, doInBackground calls the shared BluetoothConnector, and onPostExecute dismisses the
 * dialog and sends one Message.
 */
package com.ralvario.finosdk.controller;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.ralvario.finosdk.R;
import com.ralvario.finosdk.customviews.progressbar.LoadingDialog;
import com.ralvario.finosdk.helpers.AppConstants;
import com.ralvario.finosdk.helpers.bluetooth.BluetoothConnector;

public class BTConnectController extends AsyncTask<Void, Void, Integer> {
    private Context context;
    private boolean showProgress;
    private LoadingDialog progressDialog;
    private String tag = "BTConnectController";
    private Handler handler;

    public BTConnectController(Context context, Handler handler, boolean showProgress) {
        this.context = context;
        this.showProgress = showProgress;
        this.handler = handler;
    }

    /**
     * Runs off the UI thread, so the blocking connect call does not stall the screen. The code is
     * returned unchanged to onPostExecute.
     */
    protected Integer doInBackground(Void... params) {
        Integer code = BluetoothConnector.getInstance().connect(context, AppConstants.BT_DEVICE);
        return code;

    }

    /**
     * The dialog is created only when showProgress is true. onPostExecute checks the same flag
     * before dismissing, because progressDialog stays null otherwise.
     */
    protected void onPreExecute() {
        if (showProgress) {
            progressDialog = new LoadingDialog(context, context.getString(R.string.str_connecting_with_bluetooth_device) + context.getString(R.string.STR_PLEASE_WAIT));
            progressDialog.show();
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (showProgress) {
            progressDialog.dismiss();
        }
        Message msg = null;
        // result code 0 means the device connected
        if (result == 0) {
            msg = new Message();
            msg.obj = result;
            msg.arg1 = 1;
        } else {
            msg = new Message();
            msg.obj = result;
            msg.arg1 = 0;
        }
        // The receiver gets arg1 as a success flag and the raw code in obj. For example, a code of
        // 3 arrives as arg1 0 and obj 3.
        handler.sendMessage(msg);
    }

}
