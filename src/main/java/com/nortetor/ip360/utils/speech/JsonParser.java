package com.nortetor.ip360.utils.speech;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the text of a speech recognition result: the JSON lists words ("ws"), each with candidate
 * words ("cw") whose text is "w"; the first candidate of each word is taken.
 */
public class JsonParser {

    public static final String NO_MATCH = "没有匹配结果";

    /** The recognised text, or NO_MATCH when there is none. */
    public static String parseGrammarResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                if (candidates.length() > 0) {
                    String w = candidates.getJSONObject(0).optString("w");
                    if (!w.contains("nomatch")) {
                        text.append(w);
                    }
                }
            }
        } catch (Exception e) {
            return NO_MATCH;
        }
        return text.length() == 0 ? NO_MATCH : text.toString();
    }
}
