/*
 * Holds one product entry tied to a check-up: two id strings, a name, a description and a code,
 * all stored as given with no checks.
 */
package Database_classes;

public class Checkup_product {

    /**
     * The two ids differ only slightly in name and are both String, so swapping them in a
     * constructor call compiles and silently stores each in the other's place.
     */
    String checkupid_product;
    String checkup_prod_id;

    String checkup_product_name;
    String checkup_product_desc;
    String checkup_product_code;


    /**
     * Sets four of the five fields; checkup_product_code stays null until setCheckup_product_code
     * is called.
     */
    public Checkup_product(String checkupid_product, String checkup_prod_id, String checkup_product_name, String checkup_product_desc) {
        this.checkupid_product = checkupid_product;
        this.checkup_prod_id = checkup_prod_id;
        this.checkup_product_name = checkup_product_name;
        this.checkup_product_desc = checkup_product_desc;
    }


    public String getCheckup_prod_id() {
        return checkup_prod_id;
    }

    public void setCheckup_prod_id(String checkup_prod_id) {
        this.checkup_prod_id = checkup_prod_id;
    }

    public String getCheckupid_product() {
        return checkupid_product;
    }

    public void setCheckupid_product(String checkupid_product) {
        this.checkupid_product = checkupid_product;
    }

    public String getCheckup_product_name() {
        return checkup_product_name;
    }

    public void setCheckup_product_name(String checkup_product_name) {
        this.checkup_product_name = checkup_product_name;
    }

    public String getCheckup_product_desc() {
        return checkup_product_desc;
    }

    public void setCheckup_product_desc(String checkup_product_desc) {
        this.checkup_product_desc = checkup_product_desc;
    }

    public String getCheckup_product_code() {
        return checkup_product_code;
    }

    public void setCheckup_product_code(String checkup_product_code) {
        this.checkup_product_code = checkup_product_code;
    }

    /**
     * Leaves every field null, for code that fills the object through setters.
     */
    public Checkup_product(){

    }
}
