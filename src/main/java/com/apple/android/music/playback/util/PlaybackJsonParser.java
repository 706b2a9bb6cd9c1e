/*
 * Reads a JSON response whose top-level object holds a "data" array of item objects. parseData
 * turns every entry into a PlaybackItem keyed by its id. parseFirstId returns the "id" of the
 * first entry that has one and skips the rest. Both ignore every other top-level member.
 */
package com.apple.android.music.playback.util;

import android.util.JsonReader;

import androidx.collection.ArrayMap;

import com.apple.android.music.playback.model.PlaybackItem;
import com.apple.android.music.playback.model.PlaybackItemParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Map;

public final class PlaybackJsonParser {
    public static Map<String, PlaybackItem> parseData(InputStream inputStream) throws IOException {
        JsonReader jsonReader = new JsonReader(new InputStreamReader(inputStream, "UTF-8"));
        // Returned unchanged when there is no "data" member, so callers get an empty map rather
        // than null.
        Map<String, PlaybackItem> map = Collections.emptyMap();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // If "data" appears more than once, the last array wins, because each one replaces
            // map.
            if ("data".equals(jsonReader.nextName())) {
                map = readMap(jsonReader);
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return map;
    }

    private static Map<String, PlaybackItem> readMap(JsonReader reader) throws IOException {
        Map<String, PlaybackItem> map = new ArrayMap<>();
        reader.beginArray();
        while (reader.hasNext()) {
            PlaybackItem item = PlaybackItemParser.parse(reader);
            // An item with the same id as an earlier one replaces it, so the map holds the last
            // item for each id.
            map.put(item.getId(), item);
        }
        reader.endArray();
        return map;
    }

    public static String parseFirstId(InputStream inputStream) throws IOException {
        JsonReader jsonReader = new JsonReader(new InputStreamReader(inputStream, "UTF-8"));
        String str = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            if ("data".equals(jsonReader.nextName())) {
                str = readFirstId(jsonReader);
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Null when "data" is missing or empty, or when none of its entries has an "id".
        return str;
    }

    private static String readFirstId(JsonReader reader) throws IOException {
        reader.beginArray();
        String firstId = null;
        while (reader.hasNext()) {
            // Once firstId is set, the remaining entries are skipped without being parsed. If an
            // entry has no "id", firstId stays null and the next entry is read.
            if (firstId == null) {
                firstId = readId(reader);
            } else {
                reader.skipValue();
            }
        }
        reader.endArray();
        return firstId;
    }

    private static String readId(JsonReader reader) throws IOException {
        reader.beginObject();
        String str = null;
        while (reader.hasNext()) {
            if ("id".equals(reader.nextName())) {
                // nextString also accepts a JSON number and returns its text form.
                str = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return str;
    }
}
