package Classes;

import java.util.List;

/**
 * Key/value pairs of the chosen products of one check-up; Gson writes them under "request".
 */
public class MyProduct {
    List<Request> request;

    public MyProduct(List<Request> request) {
        this.request = request;
    }

    public static class Request {
        String key;
        String value;

        public Request(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
