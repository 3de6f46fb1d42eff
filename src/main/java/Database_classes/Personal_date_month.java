/*
 * Holds a customer key and its day and month strings alongside a full birthday Date, with getters,
 * setters and a toString.
 */
package Database_classes;

import java.util.Date;

public class Personal_date_month {

    String cust_p;

    String date_p;

    String month_p;

    Date birthday;


    /**
     * Returns the stored Date itself, and java.util.Date is mutable, so a caller calling setTime
     * on the result changes this object's birthday too.
     */
    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getCust_p() {
        return cust_p;
    }

    public void setCust_p(String cust_p) {
        this.cust_p = cust_p;
    }

    public String getDate_p() {
        return date_p;
    }

    public void setDate_p(String date_p) {
        this.date_p = date_p;
    }

    public String getMonth_p() {
        return month_p;
    }

    public void setMonth_p(String month_p) {
        this.month_p = month_p;
    }

    public Personal_date_month(String cust_p, String date_p, String month_p, Date birthday) {
        this.cust_p = cust_p;
        this.date_p = date_p;
        this.month_p = month_p;
        this.birthday = birthday;
    }
    public Personal_date_month(){

    }

    @Override
    public String toString() {
        // Concatenation calls Date.toString, which formats in the JVM default time zone, and
        // prints null when birthday is unset.
        return "customer_personal_date{" +
                " cust_p='" + cust_p + '\'' +
                ", date_p='" + date_p + '\'' +
                ", month_p='" + month_p + '\'' +
                ", birthday='" + birthday + '\'' +
                '}';
    }

}
