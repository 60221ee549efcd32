/*
 * Reads JSON values through one lookup that treats a null container, a null key, a missing entry
 * and JSON null alike. Converters then coerce numbers, booleans and numeric strings into the
 * requested type. Typed getters fall back to "", 0, 0.0 or false, while the nullable and container
 * getters return null. setValue writes through the same null guards and logs any failure instead
 * of throwing.
 */
package com.ixdavan.common.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Null-safe JSON reads. Typed getters give "", 0, 0.0 or false for a null object, a missing key
 * or a JSON null; object and array getters, and the nullable ones, give null instead.
 */
public class SSJSONUtils {

    private static Object value(JSONObject object, String key) {
        if (object == null || key == null) return null;
        // opt never throws on a missing key, unlike get.
        Object value = object.opt(key);
        // Maps JSON null to Java null, so every caller treats it the same as an absent key.
        return value == JSONObject.NULL ? null : value;
    }

    private static Object value(JSONArray array, int index) {
        if (array == null) return null;
        Object value = array.opt(index);
        return value == JSONObject.NULL ? null : value;
    }

    private static String toStringValue(Object value) {
        // Numbers and booleans are turned into text: 5 gives "5", true gives "true".
        return value == null ? "" : value.toString();
    }

    private static int toIntValue(Object value) {
        // Decimals are truncated toward zero: 12.7 gives 12, -3.9 gives -3.
        if (value instanceof Number) return ((Number) value).intValue();
        if (value instanceof Boolean) return ((Boolean) value) ? 1 : 0;
        if (value instanceof String) {
            try {
                // Parsed as a double first so decimal text also works: " 12.7 " gives 12. Text
                // such as "abc" gives 0.
                return (int) Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Unlike toIntValue, booleans give null here, as do objects and arrays.
     */
    private static Double toDouble(Object value) {
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof String) {
            try {
                return Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public static String getStringValue(JSONObject object, String key) {
        return toStringValue(value(object, key));
    }

    public static String getStringValue(JSONArray array, int index) {
        return toStringValue(value(array, index));
    }

    /**
     * Keeps null for a missing key or JSON null, so callers can tell these apart from an empty
     * string.
     */
    public static String getNullableStringValue(JSONObject object, String key) {
        Object value = value(object, key);
        return value == null ? null : value.toString();
    }

    public static int getIntValue(JSONObject object, String key) {
        return toIntValue(value(object, key));
    }

    public static int getIntValue(JSONArray array, int index) {
        return toIntValue(value(array, index));
    }

    public static Integer getNullableIntegerValue(JSONObject object, String key) {
        Object value = value(object, key);
        Double number = toDouble(value);
        return number == null ? null : number.intValue();
    }

    public static long getLongValue(JSONObject object, String key) {
        Object value = value(object, key);
        // Reads Number values directly as long, so large ids don't lose precision through a
        // double.
        if (value instanceof Number) return ((Number) value).longValue();
        Double number = toDouble(value);
        return number == null ? 0 : number.longValue();
    }

    public static double getDoubleValue(JSONObject object, String key) {
        Double number = toDouble(value(object, key));
        return number == null ? 0.0 : number;
    }

    public static Double getNullableDoubleValue(JSONObject object, String key) {
        return toDouble(value(object, key));
    }

    /**
     * Same as getNullableDoubleValue.
     */
    public static Double getDoubleValueNullable(JSONObject object, String key) {
        return getNullableDoubleValue(object, key);
    }

    public static boolean getBooleanValue(JSONObject object, String key) {
        return getBooleanValue(object, key, false);
    }

    /**
     * Accepts true/false, numbers (non-zero is true) and the strings "true"/"1".
     */
    public static boolean getBooleanValue(JSONObject object, String key, boolean defaultValue) {
        Object value = value(object, key);
        // Missing key or JSON null gives the default, but so does blank text (below).
        if (value == null) return defaultValue;
        if (value instanceof Boolean) return (Boolean) value;
        // Any non-zero number is true: 2 and -0.5 both give true, 0.0 gives false.
        if (value instanceof Number) return ((Number) value).doubleValue() != 0;
        String text = value.toString().trim();
        if (text.isEmpty()) return defaultValue;
        // Other text is false, not the default: "yes" gives false.
        return text.equalsIgnoreCase("true") || text.equals("1");
    }

    public static JSONObject getJSONObject(JSONObject object, String key) {
        Object value = value(object, key);
        // A value of another type, such as a string, gives null rather than a cast error.
        return value instanceof JSONObject ? (JSONObject) value : null;
    }

    public static JSONObject getJSONObject(JSONArray array, int index) {
        Object value = value(array, index);
        return value instanceof JSONObject ? (JSONObject) value : null;
    }

    public static JSONArray getJSONArray(JSONObject object, String key) {
        Object value = value(object, key);
        return value instanceof JSONArray ? (JSONArray) value : null;
    }

    public static JSONArray getJSONArray(JSONArray array, int index) {
        Object value = value(array, index);
        return value instanceof JSONArray ? (JSONArray) value : null;
    }

    /**
     * A null value is stored as JSON null.
     */
    public static void setValue(JSONObject object, String key, Object value) {
        // Nothing is written when the object or key is null.
        if (object == null || key == null) return;
        try {
            // org.json rejects some values, such as NaN or infinite doubles, with an exception; it
            // is logged below and the key is left unchanged.
            object.put(key, value == null ? JSONObject.NULL : value);
        } catch (Exception e) {
            SSUtils.log("SSJSONUtils", "Error setValue : " + e.getMessage());
        }
    }

    public static void removeValue(JSONObject object, String key) {
        if (object != null && key != null) {
            // A missing key is ignored.
            object.remove(key);
        }
    }
}
