/*
 * Maps the month's check-up list reply onto objects that Gson fills from the @SerializedName keys;
 * each Datum gives only the customer's name, address and check-up date, all as Strings.
 */
package Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the coach's check-ups of one month: a status string plus one "Data" entry per
 * check-up.
 */
public class Customer_Checkup_History {

    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * Null when the reply has no "Data" key; callers must test for null before listing the rows.
     */
    @SerializedName("Data")
    @Expose
    private List<Datum> data = null;

    public String getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }

    public class Datum {

        @SerializedName("CustomerName")
        @Expose
        private String customerName;
        @SerializedName("Address")
        @Expose
        private String address;
        /**
         * Same "Date" key as CustomerHistory's check-up date.
         */
        @SerializedName("Date")
        @Expose
        private String checkupDate;

        public String getCustomerName() {
            return customerName;
        }

        public String getAddress() {
            return address;
        }

        public String getCheckupDate() {
            return checkupDate;
        }

    }

}
