/*
 * Holds the parsed form of a JSON reply that carries a Status string and two photo lists, keyed
 * "Before" and "After", where each entry pairs a Photo string with a PhotoMasterId. Gson fills the
 * fields through the @SerializedName keys, so renaming a Java field is harmless but changing a key
 * string breaks parsing. @Expose matters only when Gson is built to exclude fields that lack it.
 */
package Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAllPhoto {

    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * Starts as null, not as an empty list, so getBefore and getAfter return null when the reply
     * lacks the key, and callers must check before iterating.
     */
    @SerializedName("Before")
    @Expose
    private List<Before> before = null;
    @SerializedName("After")
    @Expose
    private List<After> after = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Before> getBefore() {
        return before;
    }

    public void setBefore(List<Before> before) {
        this.before = before;
    }

    public List<After> getAfter() {
        return after;
    }

    public void setAfter(List<After> after) {
        this.after = after;
    }

    /**
     * Non-static inner class, as Before is too, so creating one with new outside Gson needs an
     * enclosing GetAllPhoto instance, as in outer.new After().
     */
    public class After {

        @SerializedName("Photo")
        @Expose
        private String photo;
        @SerializedName("PhotoMasterId")
        @Expose
        private String photoMasterId;

        public String getPhotoMasterId() {
            return photoMasterId;
        }

        public void setPhotoMasterId(String photoMasterId) {
            this.photoMasterId = photoMasterId;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

    }


    public class Before {

        @SerializedName("Photo")
        @Expose
        private String photo;
        @SerializedName("PhotoMasterId")
        @Expose
        private String photoMasterId;

        public String getPhotoMasterId() {
            return photoMasterId;
        }

        public void setPhotoMasterId(String photoMasterId) {
            this.photoMasterId = photoMasterId;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

    }

}
