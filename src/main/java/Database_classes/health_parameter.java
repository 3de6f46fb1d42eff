/*
 * Holds one set of body-composition readings for a checkup as plain String fields, each with its
 * own getter and setter. An empty constructor supports setter-by-setter filling. A 17-argument
 * constructor fills every field in declaration order. toString renders all the values on one
 * labelled line.
 */
package Database_classes;

public class health_parameter {
    /**
     * Measurements are kept as text, not numbers, so a value such as "72.5" or an empty string is
     * stored unchanged, and any arithmetic on Weight, BMI or the fat and mass readings needs the
     * caller to parse first. Weight_Unit carries the unit separately from the Weight value.
     */
    String Checkup,Weight,Weight_Unit,BodyAge,BMR,BodyFat,BMI,VF,WholeBodyFat,TrunkFat,LegsFat,ArmsFat,WholeBodyMass,TrunkMass,LegsMass,ArmsMass,Comments;

    public String getArmsFat() {
        return ArmsFat;
    }

    public void setArmsFat(String armsFat) {
        ArmsFat = armsFat;
    }

    public String getCheckup() {
        return Checkup;
    }

    public void setCheckup(String checkup) {
        Checkup = checkup;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public String getWeight_Unit() {
        return Weight_Unit;
    }

    public void setWeight_Unit(String weight_Unit) {
        Weight_Unit = weight_Unit;
    }

    public String getBodyAge() {
        return BodyAge;
    }

    public void setBodyAge(String bodyAge) {
        BodyAge = bodyAge;
    }

    public String getBMR() {
        return BMR;
    }

    /**
     * The parameter has exactly the field's name, so this.BMR is needed to reach the field; setBMI
     * and setVF rely on the same prefix for the same reason.
     */
    public void setBMR(String BMR) {
        this.BMR = BMR;
    }

    public String getBodyFat() {
        return BodyFat;
    }

    public void setBodyFat(String bodyFat) {
        BodyFat = bodyFat;
    }

    public String getBMI() {
        return BMI;
    }

    public void setBMI(String BMI) {
        this.BMI = BMI;
    }

    public String getVF() {
        return VF;
    }

    public void setVF(String VF) {
        this.VF = VF;
    }

    public String getWholeBodyFat() {
        return WholeBodyFat;
    }

    public void setWholeBodyFat(String wholeBodyFat) {
        WholeBodyFat = wholeBodyFat;
    }

    public String getTrunkFat() {
        return TrunkFat;
    }

    public void setTrunkFat(String trunkFat) {
        TrunkFat = trunkFat;
    }

    public String getLegsFat() {
        return LegsFat;
    }

    public void setLegsFat(String legsFat) {
        LegsFat = legsFat;
    }

    public String getWholeBodyMass() {
        return WholeBodyMass;
    }

    public void setWholeBodyMass(String wholeBodyMass) {
        WholeBodyMass = wholeBodyMass;
    }

    public String getTrunkMass() {
        return TrunkMass;
    }

    public void setTrunkMass(String trunkMass) {
        TrunkMass = trunkMass;
    }

    public String getLegsMass() {
        return LegsMass;
    }

    public void setLegsMass(String legsMass) {
        LegsMass = legsMass;
    }

    public String getArmsMass() {
        return ArmsMass;
    }

    public void setArmsMass(String armsMass) {
        ArmsMass = armsMass;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    /**
     * Leaves all 17 fields null until the setters are called.
     */
    public health_parameter()
    {

    }
    /**
     * Parameters follow the field declaration order exactly, from Checkup to Comments. All are
     * Strings, so an argument in the wrong position compiles but lands in the wrong measurement
     * field.
     */
    public health_parameter(String Checkup,String Weight,String Weight_Unit,String BodyAge,
                            String BMR,String BodyFat,String BMI,String VF,String WholeBodyFat,String TrunkFat,String LegsFat,
                            String ArmsFat,String WholeBodyMass,String TrunkMass,String LegsMass,String ArmsMass,String Comments)
    {
        // Each assignment needs this. because the parameter names shadow the fields.
        this.Checkup = Checkup;
        this.Weight = Weight;
        this.Weight_Unit =Weight_Unit;
        this.BodyAge=BodyAge;
        this.BMR=BMR;
        this.BodyFat=BodyFat;
        this.BMI=BMI;
        this.VF=VF;
        this.WholeBodyFat=WholeBodyFat;
        this.TrunkFat=TrunkFat;
        this.LegsFat=LegsFat;
        this.ArmsFat=ArmsFat;
        this.WholeBodyMass=WholeBodyMass;
        this.TrunkMass=TrunkMass;
        this.LegsMass=LegsMass;
        this.ArmsMass=ArmsMass;
        this.Comments=Comments;



    }

    /**
     * Includes all 17 fields in declaration order; any field never set prints as the text null
     * through string concatenation.
     */
    @Override
    public String toString() {
        return "customer_health_parameter_data{ " +
                "Checkup='" + Checkup + "' " +
                "Weight='" + Weight + "', " +
                "Weight_Unit='" + Weight_Unit + "', " +
                "BodyAge='" + BodyAge + "', " +
                "BMR='" + BMR + "', " +
                "BodyFat='" + BodyFat + "', " +
                "BMI='" + BMI + "', " +
                "VF='" + VF + "', " +
                "WholeBodyFat='" + WholeBodyFat + "', " +
                "TrunkFat='" + TrunkFat + "', " +
                "LegsFat='" + LegsFat + "', " +
                "ArmsFat='" + ArmsFat + "', " +
                "WholeBodyMass='" + WholeBodyMass + "', " +
                "TrunkMass='" + TrunkMass + "', " +
                "LegsMass='" + LegsMass + "', " +
                "ArmsMass='" + ArmsMass + "', " +
                "Comments='" + Comments + "'}" ;
    }
}
