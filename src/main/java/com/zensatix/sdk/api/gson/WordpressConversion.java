/*
 * Gson adapter for string fields that returns JSON strings as they are and writes null strings as
 * JSON null. A JSON null is consumed, its path is logged as an error and null is returned.
 */
package com.zensatix.sdk.api.gson;

import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class WordpressConversion extends TypeAdapter<String> {
    private static final String TAG = WordpressConversion.class.getSimpleName();

    @Override
    public String read(JsonReader reader) throws IOException {
        // The null token must be consumed with nextNull before returning, because nextString
        // throws on a NULL token.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            Log.e(TAG, String.format("detected null in processing node: %s", reader.getPath()));
            return null;
        }
        // Number tokens are returned as their text by nextString, while booleans, objects and
        // arrays throw.
        return reader.nextString();
    }

    @Override
    public void write(JsonWriter writer, String value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.value(value);
    }

}
