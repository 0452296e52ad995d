/*
 * Decodes HTML entities in JSON strings as Gson reads them. Numeric references are replaced first,
 * in one regex pass. A fixed set of named entities is then replaced as plain text. convert is
 * static, so it can also be used outside Gson.
 */
package com.zensatix.sdk.api.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Puts back the characters that the CMS sends as HTML entities in plain-text fields
 * ("&#8217;", "&amp;", "&quot;", ...).
 */
public class MissingCharacterConversion implements JsonDeserializer<String> {
    /**
     * Group 1 is "x" for hexadecimal; group 2 holds the digits. For example, "&#8217;" parses 8217
     * in base 10, and "&#x2019;" parses 2019 in base 16.
     */
    private static final Pattern NUMERIC = Pattern.compile("&#(x?)([0-9a-fA-F]+);");

    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A JSON null stays null here; it is not turned into "".
        if (json == null || json.isJsonNull()) {
            return null;
        }
        return convert(json.getAsString());
    }

    public static String convert(String text) {
        // A string with no '&' cannot contain an entity, so it is returned unchanged without
        // running the regex.
        if (text == null || text.indexOf('&') < 0) {
            return text;
        }
        Matcher m = NUMERIC.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            int codePoint = Integer.parseInt(m.group(2), m.group(1).isEmpty() ? 10 : 16);
            // quoteReplacement stops a decoded '$' or '\' from being read as a group reference.
            m.appendReplacement(sb, Matcher.quoteReplacement(new String(Character.toChars(codePoint))));
        }
        m.appendTail(sb);
        // &amp; is replaced last, so "&amp;lt;" becomes "&lt;" and not "<".
        return sb.toString()
                .replace("&quot;", "\"")
                .replace("&apos;", "'")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&nbsp;", "\u00a0")
                .replace("&amp;", "&");
    }
}
