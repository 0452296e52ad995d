package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.quarelix.android.zensatix.regions.RegionOption;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The mobile config set: one {@link HBMobileConfig} per region key ("en", "cnt", "cns", "ja",
 * "kr"), plus the "global_channel" block shared by all regions. Read and written by {@link Adapter},
 * which GsonFactory registers (Gson reads a Map subclass as a plain map otherwise).
 */
public class Foundation extends LinkedHashMap<String, HBMobileConfig> {
    public static final String GLOBAL_CHANNEL = "global_channel";

    public GlobalChannel globalChannel;

    public GlobalChannel getGlobalChannel() {
        return globalChannel;
    }

    /** The config of the region, or the English one when the set has none for it. */
    public HBMobileConfig getMobileConfigByRegion(RegionOption region) {
        return getMobileConfigByRegion(region == null ? null : region.getKey());
    }

    public HBMobileConfig getMobileConfigByRegion(String regionKey) {
        HBMobileConfig config = regionKey == null ? null : get(regionKey);
        return config != null ? config : get(RegionOption.English.getKey());
    }

    /** The language of a blog's articles as the global channel lists them; null when unknown. */
    public String getArticleLanguage(int blogId) {
        if (globalChannel == null || globalChannel.articleLanguages == null) {
            return null;
        }
        return globalChannel.articleLanguages.get(String.valueOf(blogId));
    }

    public static class Adapter implements JsonDeserializer<Foundation>, JsonSerializer<Foundation> {
        @Override
        public Foundation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            Foundation foundation = new Foundation();
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                if (GLOBAL_CHANNEL.equals(entry.getKey())) {
                    foundation.globalChannel = context.deserialize(entry.getValue(), GlobalChannel.class);
                } else if (entry.getValue().isJsonObject()) {
                    foundation.put(entry.getKey(), context.<HBMobileConfig>deserialize(entry.getValue(), HBMobileConfig.class));
                }
            }
            return foundation;
        }

        @Override
        public JsonElement serialize(Foundation src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject json = new JsonObject();
            for (Map.Entry<String, HBMobileConfig> entry : src.entrySet()) {
                json.add(entry.getKey(), context.serialize(entry.getValue(), HBMobileConfig.class));
            }
            if (src.globalChannel != null) {
                json.add(GLOBAL_CHANNEL, context.serialize(src.globalChannel, GlobalChannel.class));
            }
            return json;
        }
    }
}
