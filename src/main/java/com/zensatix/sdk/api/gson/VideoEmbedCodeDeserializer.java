package com.zensatix.sdk.api.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * A String field may come as an object or array (a video embed code such as
 * {"html": "<iframe ...>"}): it is kept as its JSON text. Plain strings are decoded as by
 * {@link MissingCharacterConversion}.
 */
public class VideoEmbedCodeDeserializer extends MissingCharacterConversion {
    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json != null && (json.isJsonObject() || json.isJsonArray())) {
            return json.toString();
        }
        return super.deserialize(json, typeOfT, context);
    }
}
