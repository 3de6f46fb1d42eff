package Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the customer insert response: a status string plus the server's id for the new
 * customer, which becomes the local row's online id.
 */
public class Customer_Registration {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("CustomerId")
    @Expose
    private String customerId;

    public String getStatus() {
        return status;
    }

    public String getCustomerId() {
        return customerId;
    }

}
