/*
 * Maps the notification list reply onto objects that Gson fills from the @SerializedName keys;
 * each Datum is one notification with title, description, date, time and photo, all Strings.
 */
package Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the notification list: a status string plus one "Data" entry per notification.
 */
public class Notification {

    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * Null when the reply has no "Data" key, so check it before counting or listing.
     */
    @SerializedName("Data")
    @Expose
    private List<Datum> data = null;

    public String getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }

    /**
     * Photo is an image URL.
     */
    public class Datum {

        @SerializedName("Title")
        @Expose
        private String title;
        @SerializedName("Description")
        @Expose
        private String description;
        /**
         * Date and time come as two separate strings; any ordering or combined timestamp must be
         * built by the caller from both.
         */
        @SerializedName("Date")
        @Expose
        private String date;
        @SerializedName("Time")
        @Expose
        private String time;
        @SerializedName("Photo")
        @Expose
        private String photo;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public String getPhoto() {
            return photo;
        }

    }

}
