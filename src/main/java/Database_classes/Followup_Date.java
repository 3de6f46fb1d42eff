/*
 * Holds one follow-up record as three strings, set and read directly with no conversion.
 */
package Database_classes;

/**
 * Row of the Customer_followup table.
 */
public class Followup_Date {

    String userid;

    String checkupid;

    /**
     * Stored as text, so any date comparison or sorting is up to the caller.
     */
    String date;

    public Followup_Date(){

    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCheckupid() {
        return checkupid;
    }

    public void setCheckupid(String checkupid) {
        this.checkupid = checkupid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
