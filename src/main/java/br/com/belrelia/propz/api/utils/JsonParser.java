package br.com.belrelia.propz.api.utils;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * JSON through Jackson, so the model's @JsonProperty keys apply. Null fields are left out, keys
 * the model lacks are ignored, and dates are the UTC ISO text of DateUtils.formatIso.
 */
public class JsonParser {

    private static final ObjectMapper MAPPER = createMapper();

    private static ObjectMapper createMapper() {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));

        ObjectMapper mapper = new ObjectMapper();
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.setDateFormat(iso);
        return mapper;
    }

    public static String toJson(Object obj) {
        try {
            return MAPPER.writeValueAsString(obj);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static <T> T fromJson(Class<T> type, String json) {
        try {
            return MAPPER.readValue(json, type);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
