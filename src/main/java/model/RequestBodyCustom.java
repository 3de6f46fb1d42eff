package model;

import com.google.gson.Gson;

import java.util.List;

/**
 * The body of a server call: a list of key/value pairs that Gson writes under "request", e.g.
 * {"request":[{"key":"Doctor","value":"12"}]}. Null values are left out.
 */
public class RequestBodyCustom {
    List<RequestInfo> request;

    public RequestBodyCustom(List<RequestInfo> request) {
        this.request = request;
    }

    public static class RequestInfo {
        String key;
        String value;

        public RequestInfo(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public String toStringNew() {
        return new Gson().toJson(this);
    }
}
