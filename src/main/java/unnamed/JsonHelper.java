package unnamed;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

import java.io.IOException;
import java.util.Map;

/** JSON of the SDK's value objects, by their getters and setters; unknown keys are skipped. */
public final class JsonHelper {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JsonHelper() {
    }

    /** Fills target from the JSON and returns it. */
    public static Object fromJson(byte[] json, Object target) throws IOException {
        return MAPPER.readerForUpdating(target).readValue(json);
    }

    public static byte[] toJson(Object value) throws IOException {
        return MAPPER.writeValueAsBytes(value);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> toMap(byte[] json) throws IOException {
        return MAPPER.readValue(json, Map.class);
    }
}
