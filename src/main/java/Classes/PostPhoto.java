package Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the photo post response: "Data" holds the URL of the stored photo as a string.
 */
public class PostPhoto {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private String data;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }

}
