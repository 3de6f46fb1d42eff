/*
 * Maps the customer list reply onto objects that Gson fills by reflection from the @SerializedName
 * keys; only getters exist, so entries are read-only once parsed. Each Datum carries one
 * customer's id and profile under the same keys CustomerHistory uses, plus the follow-up date, all
 * as Strings that callers parse as needed.
 */
package Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the coach's customer list: a status string plus one "Data" entry per customer.
 */
public class MemberList {

    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * Null, not empty, when the reply omits "Data", so a loop over getData() needs a null check
     * first.
     */
    @SerializedName("Data")
    @Expose
    private List<Datum> data = null;

    public String getStatus() {
        return status;
    }

    /**
     * Returns the parsed list itself rather than a copy.
     */
    public List<Datum> getData() {
        return data;
    }

    /**
     * Height, unit and follow-up date use the keys the customer insert request sends.
     */
    public class Datum {

        /**
         * The id is a String; compare it with equals, or parse it before using it as a number.
         */
        @SerializedName("CustomerId")
        @Expose
        private String customerId;
        @SerializedName("CustomerName")
        @Expose
        private String customerName;
        @SerializedName("Contact")
        @Expose
        private String contact;
        @SerializedName("Email")
        @Expose
        private String email;
        @SerializedName("DOB")
        @Expose
        private String dOB;
        @SerializedName("Age")
        @Expose
        private String age;
        @SerializedName("Address")
        @Expose
        private String address;
        @SerializedName("Profession")
        @Expose
        private String profession;
        @SerializedName("Gender")
        @Expose
        private String gender;
        @SerializedName("height")
        @Expose
        private String height;
        @SerializedName("unit")
        @Expose
        private String heightUnit;
        /**
         * Lower-case "followupdate" must match the reply exactly, as Gson matches keys
         * case-sensitively; a key in a different case leaves this null.
         */
        @SerializedName("followupdate")
        @Expose
        private String followupDate;

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getContact() {
            return contact;
        }

        public String getEmail() {
            return email;
        }

        public String getDOB() {
            return dOB;
        }

        public String getAge() {
            return age;
        }

        public String getAddress() {
            return address;
        }

        public String getProfession() {
            return profession;
        }

        public String getGender() {
            return gender;
        }

        public String getHeight() {
            return height;
        }

        public String getHeightUnit() {
            return heightUnit;
        }

        public String getFollowupDate() {
            return followupDate;
        }

    }

}
