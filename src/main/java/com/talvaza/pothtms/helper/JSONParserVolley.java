package com.talvaza.pothtms.helper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a Volley reply into a JSON object; a reply that is not a JSON object gives an empty one, so that the
 * callers' key reads end in their JSONException paths.
 */
public class JSONParserVolley {
    private final String response;

    public JSONParserVolley(String response) {
        this.response = response;
    }

    public JSONObject JSONParseVolley() {
        try {
            return new JSONObject(response);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
