/*
 * Part of the backend stand-in (see Server): the CSP's own eKYC (/APP/WSCspEkycVerification.asmx).
 * EKYCWadhValue gives the CSP's Aadhaar ("aadhaar" on the user in data.json), its eKYC status
 * ("ekycstatus": P pending, R rejected, A verified), the wadh the RD service is to sign with and a
 * fresh eKYC session; CspEkycVerfication takes a fingerprint capture (PID block) for that session and
 * returns the resident's details from data.json's "aeps" accounts, with a generated photo, and marks
 * the eKYC verified.
 */
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

import static backend.Server.failU;
import static backend.Server.obj;
import static backend.Server.one;

public class EkycCalls {

    /** wadh = Base64(SHA-256(ver + ra + rc + lr + de + pfr)): eKYC 2.5, finger, consent, no local language, no decryption, no print format. */
    static final String WADH_INPUT = "2.5FYNNN";

    public static void register(Server s) {
        s.on("APP/WSCspEkycVerification", "EKYCWadhValue", EkycCalls::wadhValue);
        s.on("APP/WSCspEkycVerification", "CspEkycVerfication", EkycCalls::verify);
    }

    /** The eKYC session issued last to each CSP (by user id), per stand-in state. */
    @SuppressWarnings("unchecked")
    static Map<Integer, String> sessions(State state) {
        return (Map<Integer, String>) state.extra.computeIfAbsent("ekyc.sessions", k -> new HashMap<Integer, String>());
    }

    static String wadh() throws Exception {
        return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(WADH_INPUT.getBytes(StandardCharsets.UTF_8)));
    }

    static String wadhValue(Req r) throws Exception {
        State.User csp = r.user == null ? null : r.state.user(r.str("CspCode"));
        if (r.user == null) {
            return failU(SessionCalls.NO_SESSION);
        } else if (csp == null || csp != r.user) {
            return failU("CSP not found");
        }
        String status = csp.data.optString("ekycstatus", "P");
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions(r.state).put(csp.id, session);
        return one("Status", "S", "Description", status.equals("A") ? "Your eKYC is already verified." : status.equals("R")
                        ? "Your eKYC was rejected; kindly verify again." : "Your eKYC is pending.",
                "aadhar", csp.data.optString("aadhaar"), "devicewadh", wadh(), "ekycsessionid", session, "yblekycstatus", status);
    }

    static String verify(Req r) throws Exception {
        State.User csp = r.user;
        JSONObject resident = r.state.data.getJSONObject("aeps").getJSONObject("accounts").optJSONObject(r.str("Aadhar"));
        String error = csp == null ? SessionCalls.NO_SESSION
                : !csp.code.equalsIgnoreCase(r.str("CspCode")) ? "CSP not found"
                : csp.data.optString("ekycstatus", "P").equals("A") ? "Your eKYC is already verified."
                : !r.str("EkycSessionId").equals(sessions(r.state).get(csp.id)) ? "eKYC session expired, kindly start again"
                : !r.str("DeviceWadh").equals(wadh()) ? "Invalid wadh"
                : !r.str("Aadhar").equals(csp.data.optString("aadhaar")) || resident == null ? "Aadhaar number does not match"
                : AepsCalls.pidError(r.str("BiometricData"), null);
        if (error != null) {
            return one("Status", "F", "Description", error, "Data", new JSONArray());
        }
        csp.data.put("ekycstatus", "A");
        sessions(r.state).remove(csp.id);
        return one("Status", "S", "Description", "eKYC verified successfully", "Data", new JSONArray().put(obj(
                "AadhaarPhoto", "data:image/jpeg;base64," + photo(r.str("Aadhar")), "AadhaarName", resident.getString("name"),
                "City", resident.getString("city"), "DOB", resident.getString("dob"), "District", resident.getString("district"),
                "Email", resident.getString("email"), "Gender", resident.getString("gender"), "HouseNo", resident.getString("house"),
                "LandMark", resident.getString("landmark"), "Location", resident.getString("location"), "Phone", resident.getString("phone"),
                "PinCode", resident.getString("pincode"), "PostOffice", resident.getString("postoffice"), "State", resident.getString("state"),
                "Street", resident.getString("street"), "SubDistrict", resident.getString("subdistrict"),
                "TimeStamp", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(new Date()))));
    }

    /** A small JPEG portrait placeholder (head and shoulders), its colour taken from the Aadhaar number; Base64. */
    static String photo(String aadhaar) throws Exception {
        BufferedImage img = new BufferedImage(60, 72, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xE8EEF4));
        g.fillRect(0, 0, 60, 72);
        g.setColor(new Color(Math.abs(aadhaar.hashCode()) % 0x808080 + 0x202020));
        g.fillOval(18, 10, 24, 28);
        g.fillOval(6, 42, 48, 50);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
