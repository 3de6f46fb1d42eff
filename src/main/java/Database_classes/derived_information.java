/*
 * Holds values derived from one check-up: the check-up id, an ideal weight and an extra or less
 * weight, all kept as strings.
 */
package Database_classes;

public class derived_information {

    String DerivedInformationId;

    public String getIdealWeight() {
        return IdealWeight;
    }

    public void setIdealWeight(String idealWeight) {
        IdealWeight = idealWeight;
    }

    public String getCheckupId() {
        return CheckupId;
    }

    public void setCheckupId(String checkupId) {
        CheckupId = checkupId;
    }

    public String getExtraLessWeight() {
        return ExtraLessWeight;
    }

    public void setExtraLessWeight(String extraLessWeight) {
        ExtraLessWeight = extraLessWeight;
    }

    String CheckupId;
    String IdealWeight;
    String ExtraLessWeight;

    public derived_information(){

    }



    /**
     * Sets CheckupId, IdealWeight and ExtraLessWeight in that order; all are String, so swapping
     * the two weights compiles unnoticed, and DerivedInformationId stays null.
     */
    public derived_information(String CheckupId,String IdealWeight,String ExtraLessWeight){

        this.CheckupId = CheckupId;
        this.IdealWeight = IdealWeight;
        this.ExtraLessWeight = ExtraLessWeight;
    }

    @Override
    public String toString() {
        return "customer_derived_data{" +
                " CheckupId='" + CheckupId + '\'' +
                ", IdealWeight='" + IdealWeight + '\'' +
                ", ExtraLessWeight='" + ExtraLessWeight + '\'' +
                '}';
    }
}
