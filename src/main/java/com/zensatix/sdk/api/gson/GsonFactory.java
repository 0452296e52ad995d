/*
 * Builds every Gson the SDK uses from one GsonBuilder recipe. newGsonInstance only calls create on
 * newGsonBuilder, so a caller can start from the builder and add settings first. For String
 * fields, NullStringToEmptyAdapterFactory wraps the adapter Gson would otherwise use in a
 * StringAdapter. That adapter turns a JSON null into "" and hands every other value to the wrapped
 * adapter. Both exclusion strategies apply when reading and when writing.
 */
package com.zensatix.sdk.api.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zensatix.sdk.api.model.hbeditorial.Foundation;

import java.io.IOException;

/**
 * The one Gson setup of the SDK: ISO dates, HTML entities decoded in strings, embed codes kept as
 * text, and Realm/DBFlow internals left out.
 */
public final class GsonFactory {

    private GsonFactory() {
    }

    /**
     * Each call returns a new Gson with the same settings.
     */
    public static Gson newGsonInstance() {
        return newGsonBuilder().create();
    }

    /**
     * Each call returns a new builder, so changes made by one caller do not reach another.
     */
    public static GsonBuilder newGsonBuilder() {
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .registerTypeAdapter(String.class, new MissingCharacterConversion())
                .registerTypeAdapter(String.class, new VideoEmbedCodeDeserializer())
                .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<>())
                .registerTypeAdapter(Foundation.class, new Foundation.Adapter())
                .setExclusionStrategies(new RealmExclusion(), new DBFlowExclusionStrategy());
    }

    /**
     * Reads a JSON null given for a String as an empty string; other types are left to Gson.
     */
    public static class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {
        @SuppressWarnings("unchecked")
        @Override
        public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
            // Returning null tells Gson that this factory does not handle the type, so Gson tries
            // the next one.
            if (type.getRawType() != String.class) {
                return null;
            }
            // getDelegateAdapter skips this factory; asking for the String adapter directly would
            // return this same wrapper again.
            return (TypeAdapter<R>) new StringAdapter((TypeAdapter<String>) gson.getDelegateAdapter(this, type));
        }
    }

    static class StringAdapter extends TypeAdapter<String> {
        private final TypeAdapter<String> delegate;

        StringAdapter() {
            this(null);
        }

        StringAdapter(TypeAdapter<String> delegate) {
            this.delegate = delegate;
        }

        @Override
        public String read(JsonReader reader) throws IOException {
            // For example, {"title": null} reads as "" and never reaches the delegate.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }
            // With no delegate, nextString also accepts a number token and returns it as text.
            return delegate != null ? delegate.read(reader) : reader.nextString();
        }

        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            if (delegate != null) {
                delegate.write(writer, value);
                return;
            }
            // Writing does not mirror reading: "" is written as "", and only null is written as
            // JSON null.
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.value(value);
        }
    }
}
