package Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for a customer's uploaded check-ups: a status string plus one "Data" entry per
 * check-up.
 */
public class Customer_CheckUp_Data {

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
     * OfflineCheckupId is the local check-up id sent with the upload; it must be numeric.
     */
    public class Datum {

        @SerializedName("CheckupId")
        @Expose
        private String checkupId;
        @SerializedName("CustomerId")
        @Expose
        private String customerId;
        @SerializedName("OfflineCheckupId")
        @Expose
        private String offlineCheckupId;
        @SerializedName("Date")
        @Expose
        private String checkupDate;

        public String getCheckupId() {
            return checkupId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getOfflineCheckupId() {
            return offlineCheckupId;
        }

        public String getCheckupDate() {
            return checkupDate;
        }

    }

}
