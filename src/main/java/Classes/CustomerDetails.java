/*
 * Maps the JSON reply for one customer's details onto plain objects that Gson fills by reflection
 * from the keys in each @SerializedName, since no constructor or setter is declared. Callers read
 * the status first, then take the first element of getData() and read its strings. Every value,
 * age and height included, arrives as a String and must be parsed by the caller.
 */
package Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one customer's details: a status string plus the customer in the first "Data"
 * entry.
 */
public class CustomerDetails {

    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * Stays null when the reply has no "Data" key, so callers must check for null and for an empty
     * list before taking the first entry.
     */
    @SerializedName("Data")
    @Expose
    private List<Datum> data = null;

    public String getStatus() {
        return status;
    }

    /**
     * Returns the parsed list itself, not a copy.
     */
    public List<Datum> getData() {
        return data;
    }

    /**
     * The photo fields are URLs; "PhotoBefor" is the key the update request sends.
     */
    public class Datum {

        @SerializedName("CustomerName")
        @Expose
        private String customerName;
        @SerializedName("DOB")
        @Expose
        private String dOB;
        @SerializedName("Age")
        @Expose
        private String age;
        @SerializedName("Profession")
        @Expose
        private String profession;
        @SerializedName("Address")
        @Expose
        private String address;
        @SerializedName("Contact")
        @Expose
        private String contact;
        /**
         * The key is lower-case "height" while the neighbouring keys start with a capital; Gson
         * matches keys case-sensitively, so a reply sending "Height" would leave this null.
         */
        @SerializedName("height")
        @Expose
        private String height;
        @SerializedName("unit")
        @Expose
        private String heightUnit;
        @SerializedName("Email")
        @Expose
        private String email;
        @SerializedName("Gender")
        @Expose
        private String gender;
        @SerializedName("PhotoBefor")
        @Expose
        private String photoBefore;
        @SerializedName("PhotoAfter")
        @Expose
        private String photoAfter;

        public String getCustomerName() {
            return customerName;
        }

        public String getDOB() {
            return dOB;
        }

        public String getAge() {
            return age;
        }

        public String getProfession() {
            return profession;
        }

        public String getAddress() {
            return address;
        }

        public String getContact() {
            return contact;
        }

        public String getHeight() {
            return height;
        }

        public String getHeightUnit() {
            return heightUnit;
        }

        public String getEmail() {
            return email;
        }

        public String getGender() {
            return gender;
        }

        public String getPhotoBefore() {
            return photoBefore;
        }

        public String getPhotoAfter() {
            return photoAfter;
        }

    }

}
