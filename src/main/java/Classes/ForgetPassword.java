package Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the forgot-password response: "1" mail sent, "0" mail failed.
 */
public class ForgetPassword {

    @SerializedName("Status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

}
