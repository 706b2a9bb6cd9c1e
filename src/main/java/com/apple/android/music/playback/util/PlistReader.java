/*
 * Flattens a plist-style XML stream into one key-to-value map. Each key element sets the current
 * key, and the next value element is converted by its tag name and stored under that key. Nesting
 * is not tracked, so keys inside nested containers land in the same flat map and a repeated key
 * keeps its last value. The typed getters return a stored value only when it has the expected Java
 * type, and otherwise return the given default.
 */
package com.apple.android.music.playback.util;

import android.util.Base64;
import android.util.Xml;

import androidx.collection.ArrayMap;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class PlistReader {
    private final ArrayMap<String, Object> values = new ArrayMap<>();

    public static PlistReader parse(InputStream in) throws IOException {
        PlistReader reader = new PlistReader();
        try {
            XmlPullParser parser = Xml.newPullParser();
            // Namespace processing is off, so getName returns tag names exactly as written.
            parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
            parser.setInput(in, "UTF-8");
            int event = parser.getEventType();
            String key = null;
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    if ("key".equals(parser.getName())) {
                        // The key stays set after its value is stored. For example,
                        // <key>list</key><array><string>1</string><string>2</string></array>
                        // stores null for the array tag, then "1", then "2", so list ends as "2".
                        key = parser.nextText();
                    } else {
                        // Tags not handled by readValue, such as dict or an array without
                        // type="byte", yield null, which is still stored under the current key.
                        Object value = readValue(parser);
                        if (key != null) {
                            reader.values.put(key, value);
                        }
                    }
                }
                // After nextText the parser rests on the element's END_TAG, so next moves past the
                // element just read.
                event = parser.next();
            }
            return reader;
        } catch (XmlPullParserException e) {
            throw new IOException(e);
        }
    }

    private static Object readValue(XmlPullParser parser) throws IOException, XmlPullParserException {
        String name = parser.getName();
        try {
            if ("byte".equals(name)) {
                return Byte.parseByte(parser.nextText());
            } else if ("char".equals(name)) {
                return parser.nextText().charAt(0);
            } else if ("false".equals(name)) {
                return false;
            } else if ("float".equals(name)) {
                return Float.parseFloat(parser.nextText());
            } else if ("int".equals(name)) {
                return Integer.parseInt(parser.nextText());
            } else if ("long".equals(name)) {
                return Long.parseLong(parser.nextText());
            } else if ("null".equals(name)) {
                return null;
            } else if ("string".equals(name)) {
                return parser.nextText();
            } else if ("true".equals(name)) {
                return true;
            } else if ("array".equals(name) && "byte".equals(parser.getAttributeValue(null, "type"))) {
                String contents = parser.nextText();
                // The Base64 text inside the element becomes the raw byte array stored for the
                // key.
                return Base64.decode(contents, 3);
            }
        } catch (NullPointerException | NumberFormatException e) {
            // Ignore invalid input and return null.
        }
        // Reached for unknown tags and for numbers that fail to parse; for example, <int>abc</int>
        // stores null.
        return null;
    }

    public Set<String> keys() {
        return this.values.keySet();
    }

    public int getInt(String key, int defaultValue) {
        Object value = this.values.get(key);
        // The type must match exactly: a value read from an int element is stored as an Integer,
        // so getLong on it returns the default.
        return (value == null || !(value instanceof Integer)) ? defaultValue : ((Integer) value).intValue();
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        Object value = this.values.get(key);
        return (value == null || !(value instanceof Long)) ? defaultValue : ((Long) value).longValue();
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        Object value = this.values.get(key);
        return (value == null || !(value instanceof String)) ? defaultValue : (String) value;
    }

    public byte[] getBytes(String key) {
        return getBytes(key, null);
    }

    public byte[] getBytes(String key, byte[] defaultValue) {
        Object value = this.values.get(key);
        // Returns the stored array itself, so changes made by the caller are visible to later
        // getBytes calls.
        return (value == null || !(value instanceof byte[])) ? defaultValue : (byte[]) value;
    }
}
