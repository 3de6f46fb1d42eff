package Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the notification count: a status string plus the count in the first "Data"
 * entry.
 */
public class NewNotification {

    @SerializedName("Status")
    @Expose
    private String status;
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
     * Count is a whole number.
     */
    public class Datum {

        @SerializedName("Count")
        @Expose
        private String count;

        public String getCount() {
            return count;
        }

    }

}
