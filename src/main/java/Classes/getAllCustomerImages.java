package Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the coach's customer photos: a status string plus one "Data" entry per photo.
 */
public class getAllCustomerImages {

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
     * Type is "Before" or "After" and Photo is the photo's URL.
     */
    public class Datum {

        @SerializedName("Custid")
        @Expose
        private String customerId;
        @SerializedName("image_type")
        @Expose
        private String type;
        @SerializedName("Photo")
        @Expose
        private String photo;

        public String getCustomerId() {
            return customerId;
        }

        public String getType() {
            return type;
        }

        public String getPhoto() {
            return photo;
        }

    }

}
