package Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the health parameter insert: "1" saved, "0" failed, "3" already exists.
 */
public class HealthParameter {

    @SerializedName("Status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

}
