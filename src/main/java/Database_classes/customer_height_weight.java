/*
 * Holds one row of a height-to-weight table: a height in inches and in centimetres plus two
 * minimum and two maximum weight strings, with no check that the values are numeric or that a
 * minimum is below its maximum.
 */
package Database_classes;

public class customer_height_weight {


    String Height_inch;

    String Height_cm;

    String Weight_man_min1;

    String Weight_man_min2;

    String Weight_man_max1;

    String Weight_man_max2;

    public String getWeight_man_min1() {
        return Weight_man_min1;
    }

    public void setWeight_man_min1(String weight_man_min1) {
        Weight_man_min1 = weight_man_min1;
    }

    public String getHeight_inch() {
        return Height_inch;
    }

    public void setHeight_inch(String height_inch) {
        Height_inch = height_inch;
    }

    public String getHeight_cm() {
        return Height_cm;
    }

    public void setHeight_cm(String height_cm) {
        Height_cm = height_cm;
    }

    public String getWeight_man_min2() {
        return Weight_man_min2;
    }

    public void setWeight_man_min2(String weight_man_min2) {
        Weight_man_min2 = weight_man_min2;
    }

    public String getWeight_man_max1() {
        return Weight_man_max1;
    }

    public void setWeight_man_max1(String weight_man_max1) {
        Weight_man_max1 = weight_man_max1;
    }

    public String getWeight_man_max2() {
        return Weight_man_max2;
    }

    public void setWeight_man_max2(String weight_man_max2) {
        Weight_man_max2 = weight_man_max2;
    }

    /**
     * Leaves all six fields null; with no toString override, printing the object shows only the
     * class name and hash.
     */
    public customer_height_weight(){

    }

    /**
     * Arguments map by position in the order inch, cm, min1, min2, max1, max2; all are String, so
     * a misordered call still compiles.
     */
    public customer_height_weight(String H_inch,String H_cm,String W_man_min1,String W_man_min2,String W_man_max1,String W_man_max2){
        this.Height_inch=H_inch;
        this.Height_cm=H_cm;
        this.Weight_man_min1= W_man_min1;
        this.Weight_man_min2= W_man_min2;
        this.Weight_man_max1= W_man_max1;
        this.Weight_man_max2= W_man_max2;
    }

}
