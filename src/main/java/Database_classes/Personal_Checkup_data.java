package Database_classes;

/**
 * A Customer row joined with one of its Customer_checkup rows; Status holds the checkup status.
 */
public class Personal_Checkup_data {

    Integer Custid;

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

    String Status;

    String Online_id;

    String followup_date;

    Integer id;

    String personal_id;

    String date;

    String Workdone;

    public Personal_Checkup_data(){

    }

    public Integer getCustid() {
        return Custid;
    }

    public void setCustid(Integer custid) {
        Custid = custid;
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

    public String getFollowup_date() {
        return followup_date;
    }

    public void setFollowup_date(String followup_date) {
        this.followup_date = followup_date;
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
        Workdone = workdone;
    }
}
