package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class CommonUtils {
    private CommonUtils() {
    }

    /** The host's error text: "errorMessage" of a JSON error body, else the body as text. */
    public static String parseErrorMessage(byte[] body) {
        try {
            Object message = JsonHelper.toMap(body).get("errorMessage");
            if (message != null) {
                return message.toString();
            }
        } catch (Exception e) {
            // not JSON: the text itself is the message
        }
        return new String(body, StandardCharsets.UTF_8);
    }
}
