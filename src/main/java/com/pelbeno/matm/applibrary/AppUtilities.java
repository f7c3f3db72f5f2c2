package com.pelbeno.matm.applibrary;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.pelbeno.matm.R;
import com.pelbeno.matm.models.UserData;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dialogs, session and network checks, date texts and the password hash the screens share. */
public class AppUtilities {

    private static final String LOGIN_ACTIVITY = "com.pelbeno.matm.LoginActivity";

    /** Opens the app's preferences into AppGlobal.xpresso_data. */
    public static void initializeAppData(Context context) {
        AppGlobal.xpresso_data = context.getSharedPreferences("xpresso_data", Context.MODE_PRIVATE);
        if (AppGlobal.userData == null) {
            AppGlobal.userData = new UserData();
        }
    }

    public static void showMessageDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.app_name));
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        show(builder);
    }

    public static void showErrorDialog(Context context, Exception e) {
        showMessageDialog(context, "Something went wrong: " + (e.getMessage() == null ? e.getClass().getSimpleName() : e.getMessage()));
    }

    /** Asks to open the store page; the screen is closed either way, as the old version may not go on. */
    public static void showVersionUpdateDialog(final Activity activity, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.app_name));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String pkg = activity.getPackageName();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
                }
                activity.finish();
            }
        });
        builder.setNegativeButton("EXIT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        show(builder);
    }

    /** Tells the account-verification charge; continuing raises event "verify" on the listener. */
    public static void showAccVerifyDialog(Activity activity, Double charge, final TaskEventInteface taskEventInteface) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.app_name));
        builder.setMessage("Rs. " + String.format(Locale.US, "%.2f", charge) + " will be charged for account verification. Do you want to continue ?");
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("VERIFY", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                taskEventInteface.getEvent("verify", 0);
            }
        });
        show(builder);
    }

    private static void show(AlertDialog.Builder builder) {
        try {
            builder.create().show();
        } catch (WindowManager.BadTokenException e) {
            // the screen is already gone
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True while the user's session is valid. Otherwise the login screen is opened in a new task
     * with a message and false is returned, so the caller stops.
     */
    public static boolean isUserSessionExpire(Activity activity) {
        if (AppGlobal.ActiveSession && UserData.SessionKey != null && !UserData.SessionKey.equals("")) {
            return true;
        }
        Intent login = new Intent().setClassName(activity, LOGIN_ACTIVITY);
        login.putExtra("message", "Session expired !!! Kindly login again.");
        login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(login);
        activity.finish();
        return false;
    }

    /** dd/MM/yyyy for a day, a month counted from 0 (as Calendar and the date pickers give it) and a year. */
    /** The amount typed, or 0 where it is not a whole number that fits an int. */
    public static int parseAmount(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String GetDateFormat(int day, int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return format("dd/MM/yyyy", calendar.getTime());
    }

    /** Today as dd/MM/yyyy. */
    public static String getCurrentDate() {
        return format("dd/MM/yyyy", new Date());
    }

    /** Today as yyyy-MM-dd. */
    public static String getCurrentDateB() {
        return format("yyyy-MM-dd", new Date());
    }

    /** The time of day as HH:mm:ss. */
    public static String getCurrentTime() {
        return format("HH:mm:ss", new Date());
    }

    /** A reference number from the current date and time (yyyyMMddHHmmss). */
    public static String getCurrentDatetimeRefNo() {
        return format("yyyyMMddHHmmss", new Date());
    }

    /** A file-name part from the current date and time (ddMMyyyyHHmmssSSS). */
    public static String getCurrentDatetimefileNmae() {
        return format("ddMMyyyyHHmmssSSS", new Date());
    }

    /** Parses dd/MM/yyyy; null when the text is no such date. */
    public static Date getstringtoDate(String date) {
        try {
            return new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Whole days from startDate to endDate (negative when endDate is earlier). */
    public static long printDifference(Date startDate, Date endDate) {
        return Math.round((endDate.getTime() - startDate.getTime()) / 86400000.0);
    }

    /** SHA-256 of the password as lower-case hex, the form the server stores; null if unavailable. */
    public static String SHAPass(String password) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
