/*
 * Plain mutable holder of four text fields, filled and read through setters and getters with no
 * checks.
 */
package Database_classes;

/**
 * Row of the local product table; all values are kept as text.
 */
public class Product {

    /**
     * Kept as text, so string ordering puts "10" before "9".
     */
    String product_id;

    String product_name;

    String product_desc;

    String product_code;

    /**
     * Every field stays null until its setter is called.
     */
    public Product(){

    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_desc() {
        return product_desc;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }
}
