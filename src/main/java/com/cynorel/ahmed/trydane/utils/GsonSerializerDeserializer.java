/*
 * Gson adapters that store a Date as whole Unix seconds and read it back, with 0 meaning no date.
 */
package com.cynorel.ahmed.trydane.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public class GsonSerializerDeserializer {

    public static class DateSerializer implements JsonSerializer<Date> {

        @Override
        public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            // A null date is serialized as a JSON null rather than as a number.
            if (src == null) {
                return null;
            } else {
                // Milliseconds are divided down to seconds, which drops sub-second precision: 1500
                // ms is written as 1.
                return new JsonPrimitive(src.getTime() / 1000);
            }
        }
    }

    public static class DateDeserializer implements JsonDeserializer<Date> {

        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // The primitive's text is parsed as a long, so a numeric value is expected; 0 is read
            // back as null, not the epoch.
            if (Long.parseLong(json.getAsJsonPrimitive().toString()) == 0)
                return null;
            // Seconds are scaled back to milliseconds, so 2 becomes a Date at 2000 ms.
            return new Date(Long.parseLong(json.getAsJsonPrimitive().toString()) * 1000);
        }
    }
}
