package Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the chat photo post response: "Data" holds the URL of the stored photo.
 */
public class post {

    @SerializedName("Data")
    @Expose
    private String data;

    public String getData() {
        return data;
    }

}
