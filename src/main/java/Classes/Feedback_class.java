package Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the feedback response: "1" saved, "0" failed, "3" already exists.
 */
public class Feedback_class {

    @SerializedName("Status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

}
