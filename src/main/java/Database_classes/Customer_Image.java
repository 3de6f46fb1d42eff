/*
 * Carries one photo record between the database and the screens: an int id plus five text fields,
 * each set and read directly with no validation.
 */
package Database_classes;

/**
 * Row of the Customer_image table; custid holds the checkup id the photo belongs to.
 */
public class Customer_Image {

    /**
     * Primitive int, so it reads 0 until set.
     */
    int image_id;

    String custid;

    String type;

    String url;

    /**
     * A second location field beside url; this class never fills one from the other.
     */
    String url_offline;

    String status_image;

    /**
     * All text fields start null.
     */
    public Customer_Image(){

    }

    public int getImage_id() {
        return image_id;
    }

    public void setImage_id(int image_id) {
        this.image_id = image_id;
    }

    public String getCustid() {
        return custid;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl_offline() {
        return url_offline;
    }

    public void setUrl_offline(String url_offline) {
        this.url_offline = url_offline;
    }

    public String getStatus_image() {
        return status_image;
    }

    public void setStatus_image(String status_image) {
        this.status_image = status_image;
    }
}
