/*
 * Holds one check-up record: an Integer id, a personal_id link, a date and status string, and a
 * Workdone text, with getters, setters and a toString for logging.
 */
package Database_classes;

public class Check_up {

    Integer id;

    String personal_id;

    String date;

    String status;

    /**
     * The field name starts with a capital W, so setWorkdone can assign it without this. because
     * its parameter is lowercase.
     */
    String Workdone;

    public String getWorkdone() {
        return Workdone;
    }

    public void setWorkdone(String workdone) {
        Workdone = workdone;
    }

    /**
     * Leaves id null, for a record whose id is not yet known; the five-argument constructor sets
     * it.
     */
    public Check_up(String personal_id, String date, String status,String Workdone) {
        this.personal_id = personal_id;
        this.date = date;
        this.status = status;
        // The parameter named Workdone shadows the field, so the this. prefix is needed; without
        // it the field would stay null.
        this.Workdone = Workdone;
    }
    public String getPersonal_id() {
        return personal_id;
    }

    public void setPersonal_id(String personal_id) {
        this.personal_id = personal_id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Check_up(){

    }

    public Check_up(Integer id,String personal_id, String date,  String status,String Workdone) {
        this.id=id;
        this.personal_id = personal_id;
        this.date = date;
        this.status = status;
        this.Workdone = Workdone;
    }

    @Override
    public String toString() {
        return "customer_personal_data{" +

                " personal_id='" + personal_id + '\'' +
                ", date='" + date + '\'' +
                ", status='" + status + '\'' +
                ", Workdone='" + Workdone + '\'' +
                '}';
    }
}
