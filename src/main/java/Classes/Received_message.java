package Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the chat with the admin: one "Data" entry per message.
 */
public class Received_message {

    @SerializedName("Data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    /**
     * UserRegId is the sender's id; it and the other keys are the ones the send request uses. Type
     * is "text" or "photo"; for a photo the message is its URL.
     */
    public class Datum {

        @SerializedName("UserRegId")
        @Expose
        private String senderId;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("Msg")
        @Expose
        private String message;
        @SerializedName("Date")
        @Expose
        private String date;
        @SerializedName("Time")
        @Expose
        private String time;

        public String getSenderId() {
            return senderId;
        }

        public String getType() {
            return type;
        }

        public String getMessage() {
            return message;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

    }

}
