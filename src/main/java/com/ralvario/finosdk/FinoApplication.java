/*
 * Application subclass that, on process start, stores itself in a static field, builds a shared
 * background thread pool and routes uncaught exceptions to a crash handler. Other code reaches it
 * through getInstance to post and subscribe on the default EventBus, to submit work to the pool,
 * and to append text to a log file on external storage. The crash path turns the throwable into a
 * device report via logErrorReport and writeLog, stores the trace in ErrorSingletone, then ends
 * the process. initialize must have run before execute is used, because the pool is created there.
 */
package com.ralvario.finosdk;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.ralvario.finosdk.helpers.Utils;
import com.ralvario.finosdk.models.ErrorSingletone;
import com.ralvario.finosdk.models.EventMessage;
import com.tortebex.easylink.a.a;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.greenrobot.eventbus.EventBus;

public class FinoApplication extends Application {

    private String tag = FinoApplication.class.getSimpleName();
    /**
     * Set in initialize and cleared in onTerminate, so getInstance returns null outside that
     * window.
     */
    private static FinoApplication instance;
    private static final String lineSeparator = System.getProperty("line.separator");
    private static a easyLink;
    private ExecutorService executor;

    public static FinoApplication getInstance() {
        return instance;
    }

    public static a getEasyLink() {
        return easyLink;
    }



    @Override
    public void onCreate() {
        super.onCreate();


        initialize();

        // Installed after initialize so the handler can use the stored instance; it replaces the
        // process's previous default handler and does not call it, so that handler no longer sees
        // the exception.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Log.v(tag, "uncaughtException - " + e.getMessage());
                handleCrash(t, e);
            }
        });
    }
    public void initialize() {
        instance = this;
        easyLink = a.a(instance);

        // Ten daemon threads at minimum priority, all with the same name; being daemons they do
        // not keep the process alive, and tasks beyond ten wait in the pool's unbounded queue.
        executor = Executors.newFixedThreadPool(10, new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable r) {
                Thread t = new Thread(r, "Background executor service");
                t.setPriority(Thread.MIN_PRIORITY);
                t.setDaemon(true);
                return t;
            }
        });
    }



    /**
     * Posts the given event to the event bus.
     */
    public void postEvent(final EventMessage eventMessage) {

        EventBus.getDefault().post(eventMessage);
    }

    /**
     * This method registers into event bus
     */
    public void registerSubscriber(final Object subscriber) {
        // Checking first makes a repeated registration a no-op instead of an EventBus error.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * This method un-registers from event bus
     */
    public void unregisterSubscriber(final Object subscriber) {
        // An object that was never registered is skipped rather than passed to unregister.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Requires initialize to have run, otherwise executor is null; because submit wraps the task
     * in a Future that is discarded, an exception thrown by the task does not reach the
     * uncaught-exception handler.
     */
    public void execute(Runnable r) {
        executor.submit(r);
    }


    /**
     * Appends a CRLF followed by Utils.getDateTime() + ":" + message to
     * FINO_SDK_LOGS/FINO_SDK_Crash.txt under external storage, creating the folder and file when
     * absent, and echoes the raw message to Logcat under tag "test". Any exception, such as
     * missing storage access, is swallowed, so callers never see a failure.
     */
    public void writeLog(String logMessage) {
        try {
            Log.i("test", logMessage);
            File path = new File(Environment.getExternalStorageDirectory().getPath() + "/", "FINO_SDK_LOGS");
            if (!path.exists()) {
                path.mkdir();
            }
            File file = new File(path.getPath(), "FINO_SDK_Crash" + ".txt");
            // The file is created only when the folder exists; if mkdir failed, the open below
            // throws and the outer catch absorbs it.
            if (!file.exists() && path.exists()) {
                file.createNewFile();
            }
            logMessage = Utils.getDateTime() + ":" + logMessage;

            // Append mode keeps earlier entries, and try-with-resources closes the stream even
            // when a write fails.
            try (FileOutputStream fos = new FileOutputStream(file, true)) {
                fos.write("\r\n".getBytes());
                fos.write(logMessage.getBytes());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the crashing thread in a fixed order: print the trace, capture it as text, write the
     * report, store the details in ErrorSingletone, drop this EventBus subscription, try a dialog,
     * then exit.
     */
    public void handleCrash(Thread t, Throwable e) {

        e.printStackTrace();
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);

        String error = sw.toString();
        pw.close();

        long timeStamp = System.currentTimeMillis();

        String errorLogFile = "log_FOS_CRASH" + new SimpleDateFormat("MMM dd,yyyy HH:mm").format(new Date(timeStamp)) + ".txt";
        logErrorReport(error);

        ErrorSingletone.getInstance().setErrorDtlsMessage(sw.toString());

        unregisterSubscriber(this);

        try {
            Utils.showOneBtnDialog(FinoApplication.this, this.getString(R.string.INFO), "Something went wrong", false);
        } finally {
            System.exit(1);
        }
    }


    /**
     * Builds a plain-text report of the trace, a timestamp in seconds, then device and build
     * fields one per line, and passes it to writeLog; dividing currentTimeMillis by 1000
     * truncates, so 12,345 ms prints as 12.
     */
    public void logErrorReport(String error) {
        String log = "************ CAUSE OF ERROR ************" + lineSeparator + error;
        log += "************ Timestamp ************" + Long.valueOf(System.currentTimeMillis() / 1000).toString();

        log += lineSeparator + "************ DEVICE INFORMATION ***********" + lineSeparator;
        log += "Brand: " + Build.BRAND + lineSeparator;
        log += "Device: " + Build.DEVICE + lineSeparator;
        log += "Model: " + Build.MODEL + lineSeparator;
        log += "Id: " + Build.ID + lineSeparator;
        log += "Product: " + Build.PRODUCT + lineSeparator;

        log += lineSeparator + "************ BUILD INFO ************" + lineSeparator;
        log += "SDK: " + Build.VERSION.SDK + lineSeparator;
        log += "Release: " + Build.VERSION.RELEASE + lineSeparator;
        log += "Incremental: " + Build.VERSION.INCREMENTAL;

        writeLog(log + lineSeparator);
    }

    /**
     * attachBaseContext runs before onCreate, so the secondary dex files are installed before
     * initialize loads any classes from them.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Multidex flag. to support 65K+ methods
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        // After this, getInstance returns null.
        instance = null;
        Log.e(tag, "onTerminate: ");
        super.onTerminate();
    }

}
