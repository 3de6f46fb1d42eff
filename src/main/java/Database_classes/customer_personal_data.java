/*
 * Holds a customer's personal record: name, contact details, date of birth, age, address,
 * profession, before and after photo strings, gender, height with its unit, status, an online id,
 * an Integer customer id, a doctor id and a follow-up date. Fields are declared in scattered spots
 * among the methods, but all are ordinary instance fields. The two constructors differ in whether
 * status, online id and customer id are set; neither sets Doctorid, which only setDoctorid fills.
 */
package Database_classes;

public class customer_personal_data {

    String Doctorid;
    String CustomerName;
    String Contact;
    String Email;
    String DOB;
    String Age;
    String Address;
    String Profession;
    String PhotoBefore;
    String PhotoAfter;
    String Gender;
    String Height;
    String Height_unit;

    public String getDoctorid() {
        return Doctorid;
    }

    public void setDoctorid(String doctorid) {
        Doctorid = doctorid;
    }
    /**
     * Declared between methods, like Status, Online_id and Custid further down; since none has an
     * initialiser, where they sit has no effect on construction.
     */
    String followup_date;

    public String getFollowup_date() {
        return followup_date;
    }

    public void setFollowup_date(String followup_date) {
        this.followup_date = followup_date;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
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

    String Status;

    /**
     * Sixteen positional arguments, all String except custid, running Height_unit, custid, status,
     * online_id, Followup; a call written for Personal_and_alert, which places status before
     * custid, must be reordered.
     */
    public customer_personal_data(String CustomerName, String Contact, String Email, String DOB, String Age, String Address, String Profession, String PhotoBefore, String PhotoAfter, String Gender, String Height, String Height_unit, Integer custid, String status, String online_id, String Followup) {
        // Parameters share the fields' exact names, so each this. prefix is needed; dropping one
        // would assign the parameter to itself and leave the field null.
        this.CustomerName = CustomerName;
        this.Contact = Contact;
        this.Email = Email;
        this.DOB = DOB;
        this.Age = Age;
        this.Address = Address;
        this.Profession = Profession;
        this.PhotoBefore = PhotoBefore;
        this.PhotoAfter = PhotoAfter;
        this.Gender = Gender;
        this.Height = Height;
        this.Height_unit = Height_unit;
        // Here the parameters are lowercase and the fields capitalised, so plain assignment
        // reaches the fields.
        Custid = custid;
        Status = status;
        Online_id = online_id;
        this.followup_date=Followup;
    }


    String Online_id;

    /**
     * Integer, so it is null unless set by the sixteen-argument constructor or setCustid; unboxing
     * a null value to int throws NullPointerException.
     */
    Integer Custid;

    public Integer getCustid() {
        return Custid;
    }

    public void setCustid(Integer custid) {
        Custid = custid;
    }

    /**
     * Thirteen-argument form: Status, Online_id, Custid and Doctorid all stay null, so getStatus
     * and getCustid return null for objects built here.
     */
    public customer_personal_data(String CustomerName, String Contact, String Email, String DOB, String Age, String Address, String Profession, String PhotoBefore, String PhotoAfter, String Gender, String Height, String Height_unit,String Followup) {
        this.CustomerName = CustomerName;
        this.Contact = Contact;
        this.Email = Email;
        this.DOB = DOB;
        this.Age = Age;
        this.Address = Address;
        this.Profession = Profession;
        this.PhotoBefore = PhotoBefore;
        this.PhotoAfter = PhotoAfter;
        this.Gender = Gender;
        this.Height = Height;
        this.Height_unit = Height_unit;
        this.followup_date=Followup;
    }

    /**
     * All fields stay null until setters fill them.
     */
    public customer_personal_data(){

    }


    @Override
    public String toString() {
        // Prints every field except Custid; unset fields appear as the text null.
        return "customer_personal_data{" +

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
                '}';
    }


}
