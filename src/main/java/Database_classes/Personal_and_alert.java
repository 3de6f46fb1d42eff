/*
 * Holds one flat row that joins a customer's personal details, follow-up date and doctor id with
 * the cust_p, date_p and month_p values also found in Personal_date_month. Every field is a String
 * except Custid, so ages, heights and dates carry no type checks and must be parsed by whoever
 * uses them. Objects come either from the twenty-argument constructor or from the empty
 * constructor followed by setters.
 */
package Database_classes;

public class Personal_and_alert {

    String CustomerName;
    String Contact;
    String Email;
    String DOB;
    /**
     * Kept as text; Age and DOB are separate inputs, and nothing in this class keeps them
     * consistent with each other.
     */
    String Age;
    String Address;
    String Profession;
    String PhotoBefore;
    String PhotoAfter;
    String Gender;
    /**
     * Height holds only the number; Height_unit must be read with it to know how the value was
     * measured.
     */
    String Height;
    String Height_unit;
    String Status;
    String Online_id;
    /**
     * Integer rather than int, so it can be null; unboxing a null Custid into an int throws
     * NullPointerException.
     */
    Integer Custid;
    String followup_date;
    String Doctorid;
    String cust_p;
    String date_p;
    String month_p;

    /**
     * Arguments are positional and all but custid are String, so a swap such as status with
     * online_id compiles unnoticed. The order here is status, online_id, then custid, while
     * customer_personal_data takes custid before status, so a call cannot be copied between the
     * two without reordering.
     */
    public Personal_and_alert(String customerName, String contact, String email, String DOB, String age, String address, String profession, String photoBefore, String photoAfter, String gender, String height, String height_unit, String status, String online_id, Integer custid, String followup_date, String doctorid, String cust_p, String date_p, String month_p) {
        CustomerName = customerName;
        Contact = contact;
        Email = email;
        // Parameter and field share the exact name DOB, so this. is required; where the names
        // differ only in the case of the first letter, as with Contact, the plain assignment
        // already reaches the field.
        this.DOB = DOB;
        Age = age;
        Address = address;
        Profession = profession;
        PhotoBefore = photoBefore;
        PhotoAfter = photoAfter;
        Gender = gender;
        Height = height;
        Height_unit = height_unit;
        Status = status;
        Online_id = online_id;
        Custid = custid;
        this.followup_date = followup_date;
        Doctorid = doctorid;
        this.cust_p = cust_p;
        this.date_p = date_p;
        this.month_p = month_p;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getContact() {
        return Contact;
    }


    public void setContact(String contact) {
        Contact = contact;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getProfession() {
        return Profession;
    }

    public void setProfession(String profession) {
        Profession = profession;
    }

    public String getPhotoBefore() {
        return PhotoBefore;
    }

    public void setPhotoBefore(String photoBefore) {
        PhotoBefore = photoBefore;
    }

    public String getPhotoAfter() {
        return PhotoAfter;
    }

    public void setPhotoAfter(String photoAfter) {
        PhotoAfter = photoAfter;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getHeight() {
        return Height;
    }

    public void setHeight(String height) {
        Height = height;
    }

    public String getHeight_unit() {
        return Height_unit;
    }

    public void setHeight_unit(String height_unit) {
        Height_unit = height_unit;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getOnline_id() {
        return Online_id;
    }

    public void setOnline_id(String online_id) {
        Online_id = online_id;
    }

    public Integer getCustid() {
        return Custid;
    }

    public void setCustid(Integer custid) {
        Custid = custid;
    }

    public String getFollowup_date() {
        return followup_date;
    }

    public void setFollowup_date(String followup_date) {
        this.followup_date = followup_date;
    }

    public String getDoctorid() {
        return Doctorid;
    }

    public void setDoctorid(String doctorid) {
        Doctorid = doctorid;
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

    /**
     * All fields stay null until set; toString then prints the text null for each of them.
     */
    public Personal_and_alert(){

    }

    @Override
    public String toString() {
        // Prints Address before DOB, not in declaration order, and leaves out Custid, so two rows
        // that differ only in Custid print alike.
        return "customer_birthday_data{" +
                " CustomerName='" + CustomerName + '\'' +
                ", Contact='" + Contact + '\'' +
                ", Email='" + Email + '\'' +
                ", Address='" + Address + '\'' +
                ", DOB='" + DOB + '\'' +
                ", Age='" + Age + '\'' +
                ", Profession='" + Profession + '\'' +
                ", PhotoBefore='" + PhotoBefore + '\'' +
                ", PhotoAfter='" + PhotoAfter + '\'' +
                ", Gender='" + Gender + '\'' +
                ", Height='" + Height + '\'' +
                ", Height_unit='" + Height_unit + '\'' +
                ", Status='" + Status + '\'' +
                ", Online_id='" + Online_id + '\'' +
                ", followup_date='" + followup_date + '\'' +
                ", Doctorid='" + Doctorid + '\'' +
                ", cust_p='" + cust_p + '\'' +
                ", date_p='" + date_p + '\'' +
                ", month_p='" + month_p + '\'' +
                '}';
    }
}
