/*
 * Maps the package list reply onto objects that Gson fills from the @SerializedName keys; unlike
 * most replies here it has no "Status" key, so the contents of getData() are the only outcome to
 * check.
 */
package Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the package list: one "Data" entry per package.
 */
public class Packages {

    /**
     * Stays null when the reply lacks "Data".
     */
    @SerializedName("Data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    /**
     * Price "0" marks a package that needs no payment.
     */
    public class Datum {

        @SerializedName("PackId")
        @Expose
        private String packageId;
        @SerializedName("PackageName")
        @Expose
        private String packageName;
        @SerializedName("Days")
        @Expose
        private String days;
        /**
         * Days and Price are Strings; parse them before any arithmetic such as a per-day cost.
         */
        @SerializedName("Price")
        @Expose
        private String price;
        @SerializedName("Features")
        @Expose
        private String features;

        public String getPackageId() {
            return packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getDays() {
            return days;
        }

        public String getPrice() {
            return price;
        }

        public String getFeatures() {
            return features;
        }

    }

}
