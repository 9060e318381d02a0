package com.belnotro.alienstreamstvsmarterplayer.modelClass;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The panel sends backdrop_path as an array of URLs. The models keep it as one comma-joined
 * String, which the screens split(","). A String value (as the stores write it) is read as is.
 */
public class BackdropAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (in.peek() != JsonToken.BEGIN_ARRAY) {
            return in.nextString();
        }
        StringBuilder joined = new StringBuilder();
        in.beginArray();
        while (in.hasNext()) {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            String url = in.nextString();
            if (!url.isEmpty()) {
                joined.append(joined.length() > 0 ? "," : "").append(url);
            }
        }
        in.endArray();
        return joined.toString();
    }
}
