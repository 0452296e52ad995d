package com.zensatix.sdk.api.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.zensatix.sdk.api.model.popbees.PopbeeSpecific;
import com.zensatix.sdk.api.model.popbees.PostSource;
import com.zensatix.sdk.api.model.popbees.gallery.GalleryEntry;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

/**
 * Builds PopbeeSpecific key by key so that fields whose JSON type varies cannot make the whole
 * parse fail. Unlisted keys are ignored, including "tags", so tags keeps the empty list it starts
 * with.
 */
public class PopbeeSpecificDeserializer implements JsonDeserializer<PopbeeSpecific> {

    @Override
    public PopbeeSpecific deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // This is a plain Gson with no custom adapters, so adapters registered on the calling Gson
        // do not apply to source or gallery.
        Gson gson = new Gson();
        // The element must be a JSON object; Gson throws IllegalStateException for anything else.
        JsonObject jsonObj = json.getAsJsonObject();

        PopbeeSpecific popbeeSpecific = new PopbeeSpecific();

        for (Map.Entry<String, JsonElement> entry : jsonObj.entrySet()) {
            String keyName = entry.getKey();

            if (keyName.equals("source")) {
                popbeeSpecific.setSource(gson.fromJson(entry.getValue(), PostSource.class));
            } else if (keyName.equals("custom_post_template")) {
                // Expects a primitive here. A JSON null or an object makes getAsString throw.
                popbeeSpecific.setCustomPostTemplate(entry.getValue().getAsString());
            } else if (keyName.equals("gallery")) {
                                JsonElement galleryObj = entry.getValue();

                //We will only parse it when it is a json array. There are cases when this field is an empty string
                //which is invalid. When the backend is returning an empty string, we will simply skip it or assign value
                //null
                if (galleryObj.isJsonArray())
                    popbeeSpecific.setGallery(gson.fromJson(galleryObj, new TypeToken<ArrayList<GalleryEntry>>() {
                    }.getType()));
            } else if (keyName.equals("video_source")) {
                popbeeSpecific.setVideoEmbeddedSource(entry.getValue().getAsString());
            }else if (keyName.equals("thumbnail")) {
                //thumbnail legacy format can be both JsonElement or boolean. Here we handle it
                /*
                * {"thumbnail":false} , "thumbnail":null ,{"thumbnail":"yourthumbnailimagelink.jpg"} and {"thumbnail": ""}
                * Sometimes it can be null, false or thumbnail image link (String) or empty string
                * */
                JsonElement thumbnailElement = entry.getValue();
                // JSON null, objects and arrays are not primitives, so they skip this block and
                // thumbnail stays null. Numbers are primitives but are neither boolean nor string,
                // so they are skipped too.
                if(thumbnailElement.isJsonPrimitive()) {
                    if(thumbnailElement.getAsJsonPrimitive().isBoolean() || thumbnailElement.getAsJsonPrimitive().isJsonNull()) {
                        popbeeSpecific.setThumbnail(null);
                    } else if(thumbnailElement.getAsJsonPrimitive().isString()){
                        // An empty string is kept as "", not turned into null.
                        popbeeSpecific.setThumbnail(thumbnailElement.getAsString());
                    }
                }
            } else if (keyName.equals("open_in_app")) {
                //open_in_app format can be a boolean, a string or null. Here we handle it
                /*
                * Booleans are used as they are, strings are parsed with Boolean.parseBoolean
                * and any other value leaves the flag false
                * */
                JsonElement openInAppElement = entry.getValue();
                // Values that are not primitives, including JSON null, leave openInApp at its
                // default of false.
                if(openInAppElement.isJsonPrimitive()) {
                    if(openInAppElement.getAsJsonPrimitive().isJsonNull()) {
                        popbeeSpecific.setOpenInApp(false);
                    } else if(openInAppElement.getAsJsonPrimitive().isBoolean()){
                        popbeeSpecific.setOpenInApp(openInAppElement.getAsBoolean());
                    } else if(openInAppElement.getAsJsonPrimitive().isString()){
                        // parseBoolean ignores case and accepts only "true": "TRUE" gives true,
                        // while "1" or "yes" give false.
                        popbeeSpecific.setOpenInApp(Boolean.parseBoolean(openInAppElement.getAsString()));
                    }
                }
            }
        }

        return popbeeSpecific;
    }
}
