package Classes;

import java.util.Date;

/**
 * One row of the birthday list. DOB carries the birthday's month and day in a fixed year so rows
 * sort by month and day; day and month are kept as numbers as well.
 */
public class BirthdayAscendingClass {
    Integer custid;
    String address;
    String customerName;
    String contact;
    String gender;
    Date DOB;
    int day;
    int month;

    public BirthdayAscendingClass(Integer custid, String address, String customerName, String contact, String gender, Date DOB, int day, int month) {
        this.custid = custid;
        this.address = address;
        this.customerName = customerName;
        this.contact = contact;
        this.gender = gender;
        this.DOB = DOB;
        this.day = day;
        this.month = month;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getContact() {
        return contact;
    }

    public Date getDOB() {
        return DOB;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }
}
