/*
 * Maps the package renewal reply onto objects that Gson fills from the @SerializedName keys. The
 * top-level "PackageName", "ExpiryDate" and "Limitation" keys match the ones User reads at login,
 * and AllPackageDetail reuses the "Features", "Days" and "Price" keys of Packages.Datum, so code
 * storing either reply can treat the values alike.
 */
package Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the package renewal response: a status string, the new package's name, expiry
 * date and customer limit, and its details in the first "AllPackageDetail" entry.
 */
public class RenewPack {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("PackageName")
    @Expose
    private String packageName;
    @SerializedName("ExpiryDate")
    @Expose
    private String expryDate;
    @SerializedName("Limitation")
    @Expose
    private String linitation;
    /**
     * Null when the reply has no "AllPackageDetail" key; check the size before reading the first
     * entry.
     */
    @SerializedName("AllPackageDetail")
    @Expose
    private List<AllPackageDetail> allPackageDetail = null;

    public String getStatus() {
        return status;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getExpryDate() {
        return expryDate;
    }

    public String getLinitation() {
        return linitation;
    }

    public List<AllPackageDetail> getAllPackageDetail() {
        return allPackageDetail;
    }

    /**
     * Read only through getAllPackageDetail(); all three values are Strings.
     */
    public class AllPackageDetail {

        @SerializedName("Features")
        @Expose
        private String features;
        @SerializedName("Days")
        @Expose
        private String days;
        @SerializedName("Price")
        @Expose
        private String price;

        public String getFeatures() {
            return features;
        }

        public String getDays() {
            return days;
        }

        public String getPrice() {
            return price;
        }

    }

}
