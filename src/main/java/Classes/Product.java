/*
 * Maps the product list reply onto objects that Gson fills from the @SerializedName keys; there is
 * no status key, so a missing or empty list is the only sign of no products.
 */
package Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the product list: one "Data" entry per product.
 */
public class Product {

    /**
     * Stays null if the reply has no "Data" key.
     */
    @SerializedName("Data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    /**
     * The product id must be a whole number.
     */
    public class Datum {

        /**
         * The key is spelled "Productid" with a lower-case i; Gson matches it exactly.
         */
        @SerializedName("Productid")
        @Expose
        private String productId;
        @SerializedName("ProductName")
        @Expose
        private String productName;
        @SerializedName("Description")
        @Expose
        private String description;
        @SerializedName("ProductCode")
        @Expose
        private String productCode;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getDescription() {
            return description;
        }

        public String getProductCode() {
            return productCode;
        }

    }

}
