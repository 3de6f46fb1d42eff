package Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the customer update response: "1" updated, "0" failed.
 */
public class CustomerUpdate {

    @SerializedName("Status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

}
