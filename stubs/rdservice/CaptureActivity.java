/*
 * Stand-in for the fingerprint RD service: another app (with its scanner) that answers the
 * "in.gov.uidai.rdservice.fp.CAPTURE" intent, which is not here. It reads the PID_OPTIONS the caller
 * sends (the Opts attributes; the callers' option strings are not always well-formed XML, so they are
 * read leniently), "captures" the finger and returns RESULT_OK with PID_DATA: a PidData block with
 * Resp (errCode, errInfo, fCount, fType, nmPoints, qScore), DeviceInfo (dpId, rdsId, rdsVer, dc, mi,
 * mc) of the device the intent's package names, Skey, Hmac and Data (random bytes where a real
 * service puts the encrypted biometrics). Options it cannot read give a PID with errCode 730.
 */
package rdservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CaptureActivity extends Activity {
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String options = getIntent().getStringExtra("PID_OPTIONS");
        setResult(RESULT_OK, new Intent().putExtra("PID_DATA", capture(options == null ? "" : options, getIntent().getPackage())));
        finish();
    }

    /** The value of an Opts attribute, or the default. */
    static String opt(String options, String name, String def) {
        Matcher m = Pattern.compile("<Opts\\b[^>]*?\\s" + name + "=\"([^\"]*)\"").matcher(options);
        return m.find() ? m.group(1) : def;
    }

    static String random(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return Base64.encodeToString(b, Base64.NO_WRAP);
    }

    static String capture(String options, String device) {
        String pkg = device == null ? "rdservice" : device;
        String model = pkg.contains("mantra") ? "MFS100" : pkg.contains("pb510") ? "PB510" : pkg.contains("acpl") ? "FM220U" : "MSO1300E3";
        String head = "<DeviceInfo dpId=\"" + pkg + "\" rdsId=\"" + pkg + ".RDS\" rdsVer=\"1.0.0\" dc=\""
                + UUID.nameUUIDFromBytes(pkg.getBytes(StandardCharsets.UTF_8)) + "\" mi=\"" + model + "\" mc=\"" + random(48) + "\"/>";
        if (!options.contains("<Opts")) {
            return "<PidData><Resp errCode=\"730\" errInfo=\"PidOptions could not be read\" fCount=\"0\" fType=\"0\" nmPoints=\"0\" qScore=\"0\"/>"
                    + head + "</PidData>";
        }
        String fCount = opt(options, "fCount", "1");
        return "<PidData><Resp errCode=\"0\" errInfo=\"Capture Success\" fCount=\"" + fCount + "\" fType=\"" + opt(options, "fType", "0")
                + "\" nmPoints=\"" + (30 + RANDOM.nextInt(20)) + "\" qScore=\"" + (60 + RANDOM.nextInt(35)) + "\"/>" + head
                + "<Skey ci=\"" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(System.currentTimeMillis() + 365L * 86400000L))
                + "\">" + random(256) + "</Skey><Hmac>" + random(48) + "</Hmac><Data type=\"" + ("1".equals(opt(options, "format", "0")) ? "P" : "X")
                + "\">" + random(512) + "</Data></PidData>";
    }
}
