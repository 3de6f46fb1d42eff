/*
 * Maps the JSON check-up report onto read-only objects: Gson fills the fields by reflection from
 * the @SerializedName keys, and only getters are declared. Each Datum repeats the customer's
 * profile beside one check-up's readings and one product, so a report with several rows carries
 * the profile once per row, and callers group or pick rows themselves. Every reading, decimal or
 * whole, is kept as a String, so display code can show it as sent and calculations must parse it
 * first.
 */
package Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for a check-up report: a status string plus "Data" rows that each carry the
 * customer's details, one check-up's readings and one product.
 */
public class CustomerHistory {

    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * Null when the reply lacks "Data"; an empty list means the key came with no rows, so check
     * both before indexing.
     */
    @SerializedName("Data")
    @Expose
    private List<Datum> data = null;

    public String getStatus() {
        return status;
    }

    /**
     * Returns the parsed list itself, so sorting or removing rows here changes what later callers
     * of this object see.
     */
    public List<Datum> getData() {
        return data;
    }

    /**
     * Date is yyyy-MM-dd, Age a whole number, and BMI, VF, BodyFat and WholeBodyMass
     * decimal numbers.
     */
    public class Datum {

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
        /**
         * Height and its unit use the lower-case keys "height" and "unit", the same ones
         * MemberList and CustomerDetails read; Gson matches names case-sensitively.
         */
        @SerializedName("height")
        @Expose
        private String height;
        @SerializedName("unit")
        @Expose
        private String heightUnit;
        /**
         * Parsing this text is left to callers; because the yyyy-MM-dd form puts year, then month,
         * then day in fixed-width parts, comparing two dates as plain strings gives the same order
         * as comparing them as dates.
         */
        @SerializedName("Date")
        @Expose
        private String checkupDate;
        /**
         * The weight and its unit arrive in separate fields, so a value shown or compared must be
         * paired with getWeightUnit().
         */
        @SerializedName("Weight")
        @Expose
        private String weight;
        @SerializedName("Weight_Unit")
        @Expose
        private String weightUnit;
        @SerializedName("BodyFat")
        @Expose
        private String bodyFat;
        @SerializedName("VF")
        @Expose
        private String vF;
        @SerializedName("BMR")
        @Expose
        private String bMR;
        @SerializedName("BMI")
        @Expose
        private String bMI;
        @SerializedName("BodyAge")
        @Expose
        private String bodyAge;
        @SerializedName("WholeBodyFat")
        @Expose
        private String wholeBodyFat;
        @SerializedName("WholeBodyMass")
        @Expose
        private String wholeBodyMass;
        @SerializedName("Derived_Idealweight")
        @Expose
        private String idealWeight;
        @SerializedName("Derived_ExtraWeight")
        @Expose
        private String extraLessWeight;
        @SerializedName("ProductName")
        @Expose
        private String productName;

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

        public String getCheckupDate() {
            return checkupDate;
        }

        public String getWeight() {
            return weight;
        }

        public String getWeightUnit() {
            return weightUnit;
        }

        public String getBodyFat() {
            return bodyFat;
        }

        public String getVF() {
            return vF;
        }

        public String getBMR() {
            return bMR;
        }

        public String getBMI() {
            return bMI;
        }

        public String getBodyAge() {
            return bodyAge;
        }

        public String getWholeBodyFat() {
            return wholeBodyFat;
        }

        public String getWholeBodyMass() {
            return wholeBodyMass;
        }

        public String getIdealWeight() {
            return idealWeight;
        }

        public String getExtraLessWeight() {
            return extraLessWeight;
        }

        public String getProductName() {
            return productName;
        }

    }

}
