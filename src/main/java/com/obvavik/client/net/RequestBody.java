package com.obvavik.client.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.http.NameValuePair;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.List;

/**
 * Files sent with a request: each entry names a field and the local path of its file. The file
 * goes into the JSON body under that field, Base64-encoded; a field named more than once becomes
 * an array.
 */
public class RequestBody {

    private List<? extends NameValuePair> params;

    public void setParams(List<? extends NameValuePair> params) {
        this.params = params;
    }

    void writeTo(JsonObject json) throws IOException {
        for (NameValuePair pair : params) {
            byte[] file = Files.readAllBytes(Paths.get(pair.getValue()));
            String data = Base64.getEncoder().encodeToString(file);
            JsonElement old = json.get(pair.getName());
            if (old == null) {
                json.addProperty(pair.getName(), data);
            } else {
                JsonArray all = old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
                if (!old.isJsonArray()) {
                    all.add(old);
                }
                all.add(data);
                json.add(pair.getName(), all);
            }
        }
    }
}
