/*
 * Adds the check-up's own fields to the inherited customer fields, so one object carries both
 * halves of the joined row.
 */
package Database_classes;

/**
 * A Customer row joined with one of its Customer_checkup rows; Status holds the checkup status.
 */
public class Personal_Checkup_data extends customer_personal_data {

    /**
     * Boxed Integer, so it stays null until set instead of reading 0.
     */
    Integer id;

    String personal_id;

    String date;

    String Workdone;

    public Personal_Checkup_data(){

    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPersonal_id() {
        return personal_id;
    }

    public void setPersonal_id(String personal_id) {
        this.personal_id = personal_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWorkdone() {
        return Workdone;
    }

    public void setWorkdone(String workdone) {
        // No this is needed here because the parameter name differs in case from the field.
        Workdone = workdone;
    }
}
