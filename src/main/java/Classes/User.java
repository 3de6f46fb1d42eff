/*
 * Maps the login reply onto objects that Gson fills by reflection from the @SerializedName keys;
 * only getters are declared, so the parsed values cannot be changed afterwards. Callers check
 * getStatus(), then read the package values from the top level and the coach's details from
 * getData().get(0). Every value, dates, price and points included, is a String that callers must
 * parse before comparing or computing.
 */
package Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the login response: a status string, the package's expiry date, name and
 * customer limit at the top level, and the coach's details in the first "Data" entry.
 */
public class User {

    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * Null when the reply has no "Data" key and possibly empty otherwise, so test both before
     * taking the first entry.
     */
    @SerializedName("Data")
    @Expose
    private List<Datum> data = null;
    /**
     * These three top-level keys repeat in RenewPack, so a renewal reply can replace them with the
     * same handling.
     */
    @SerializedName("ExpiryDate")
    @Expose
    private String expiryDate;
    @SerializedName("PackageName")
    @Expose
    private String packageName;
    @SerializedName("Limitation")
    @Expose
    private String limitation;

    public String getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLimitation() {
        return limitation;
    }

    /**
     * The keys follow the ones the registration request sends for the same values.
     */
    public class Datum {

        @SerializedName("DoctorId")
        @Expose
        private String doctorRegistrationId;
        @SerializedName("FirstName")
        @Expose
        private String doctorName;
        @SerializedName("OrgName")
        @Expose
        private String organizationName;
        @SerializedName("Contact")
        @Expose
        private String contact;
        @SerializedName("Email")
        @Expose
        private String email;
        @SerializedName("Address")
        @Expose
        private String address;
        /**
         * Lower-case keys "location" and "logo" sit among capitalised ones; Gson matches
         * case-sensitively, so a reply using "Location" or "Logo" leaves these null.
         */
        @SerializedName("location")
        @Expose
        private String location;
        @SerializedName("Password")
        @Expose
        private String password;
        @SerializedName("logo")
        @Expose
        private String logo;
        /**
         * StartDate and EndDate here are separate from the top-level ExpiryDate; nothing in this
         * class links them, so any check between them is the caller's.
         */
        @SerializedName("StartDate")
        @Expose
        private String startDate;
        @SerializedName("EndDate")
        @Expose
        private String endDate;
        @SerializedName("RegDate")
        @Expose
        private String regDate;
        @SerializedName("Features")
        @Expose
        private String features;
        @SerializedName("Days")
        @Expose
        private String days;
        @SerializedName("Price")
        @Expose
        private String price;
        @SerializedName("Points")
        @Expose
        private String points;

        public String getDoctorRegistrationId() {
            return doctorRegistrationId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public String getContact() {
            return contact;
        }

        public String getEmail() {
            return email;
        }

        public String getAddress() {
            return address;
        }

        public String getLocation() {
            return location;
        }

        public String getPassword() {
            return password;
        }

        public String getLogo() {
            return logo;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getFeatures() {
            return features;
        }

        public String getDays() {
            return days;
        }

        public String getPrice() {
            return price;
        }

        public String getPoints() {
            return points;
        }

    }

}
