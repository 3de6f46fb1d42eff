/*
 * Holds one customer's alert settings as five strings, written and read only through plain setters
 * and getters with no checks or conversion.
 */
package Database_classes;

/**
 * Row of the Customer_Alert table; time is stored in the birthtime column.
 */
public class Customer_Birthday_Alert {

    String custid;

    /**
     * Date kept as text; parsing and comparing it is left to callers.
     */
    String birthdate;

    String message;

    String time;

    String contactalert;

    /**
     * Leaves every field null until its setter runs.
     */
    public Customer_Birthday_Alert(){

    }

    public String getCustid() {
        return custid;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContactalert() {
        return contactalert;
    }

    public void setContactalert(String contactalert) {
        this.contactalert = contactalert;
    }
}
