package Classes;

/**
 * Holds the key/value pair type of the birthday alert entries.
 */
public class MyBirthdayAlert {

    public static class Request {
        String key;
        String value;

        public Request(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
