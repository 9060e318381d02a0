package com.lanvanor.lagrantvsmartersplayer.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads backdrop_path, which the panel sends as a JSON array of URLs, into one comma-joined
 * string; callers split it on ",". A plain string is kept as it is and null stays null.
 */
public class BackdropPathAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (token != JsonToken.BEGIN_ARRAY) {
            return in.nextString();
        }
        StringBuilder joined = new StringBuilder();
        in.beginArray();
        while (in.hasNext()) {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            if (joined.length() > 0) {
                joined.append(",");
            }
            joined.append(in.nextString());
        }
        in.endArray();
        return joined.toString();
    }
}
