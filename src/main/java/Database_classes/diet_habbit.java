/*
 * Holds one diet-and-lifestyle record as plain String fields, each read and written through its
 * own getter and setter, with no parsing or validation, so any text (or null) is stored as given.
 * An empty constructor supports filling the record field by field through the setters. A full
 * constructor fills most fields at once. toString renders the record as one labelled line.
 */
package Database_classes;

public class diet_habbit {
    /**
     * All twenty fields are package-private Strings and start as null; neither constructor sets
     * DietHabitId or NonVeg, so those two stay null until setDietHabitId or setNonVeg is called.
     */
    String NonVeg,DietHabitId,CheckupId,Medication,Discomfort,MorningCoffeeTea,BreakFast,MidDaySnacks,Lunch,EveningCoffeeTea,EveningSnacks,Dinner,FavoriteSweet,
            Veg,WaterIntake,EatingOut,Walk_Exercise,Alcohol,Smoking,Pan_Gutkha;
    public String getWalk_Exercise()
    {
        return  Walk_Exercise;
    }

    public  void setWalk_Exercise(String walk_Exercise)
    {
        this.Walk_Exercise=walk_Exercise;
    }

    public String getDietHabitId() {
        return DietHabitId;
    }

    /**
     * This setter is the only way to give DietHabitId a value, because no constructor takes it as
     * an argument.
     */
    public void setDietHabitId(String dietHabitId) {
        DietHabitId = dietHabitId;
    }

    public String getCheckupId() {
        return CheckupId;
    }

    public void setCheckupId(String checkupId) {
        CheckupId = checkupId;
    }

    public String getMedication() {
        return Medication;
    }

    public void setMedication(String medication) {
        Medication = medication;
    }

    public String getDiscomfort() {
        return Discomfort;
    }

    public void setDiscomfort(String discomfort) {
        Discomfort = discomfort;
    }

    public String getMorningCoffeeTea() {
        return MorningCoffeeTea;
    }

    public void setMorningCoffeeTea(String morningCoffeeTea) {
        MorningCoffeeTea = morningCoffeeTea;
    }

    public String getBreakFast() {
        return BreakFast;
    }

    public void setBreakFast(String breakFast) {
        BreakFast = breakFast;
    }

    public String getMidDaySnacks() {
        return MidDaySnacks;
    }

    public void setMidDaySnacks(String midDaySnacks) {
        MidDaySnacks = midDaySnacks;
    }

    public String getLunch() {
        return Lunch;
    }

    public void setLunch(String lunch) {
        Lunch = lunch;
    }

    public String getEveningCoffeeTea() {
        return EveningCoffeeTea;
    }

    public void setEveningCoffeeTea(String eveningCoffeeTea) {
        EveningCoffeeTea = eveningCoffeeTea;
    }

    public String getEveningSnacks() {
        return EveningSnacks;
    }

    public void setEveningSnacks(String eveningSnacks) {
        EveningSnacks = eveningSnacks;
    }

    public String getDinner() {
        return Dinner;
    }

    public void setDinner(String dinner) {
        Dinner = dinner;
    }

    public String getFavoriteSweet() {
        return FavoriteSweet;
    }

    public void setFavoriteSweet(String favoriteSweet) {
        FavoriteSweet = favoriteSweet;
    }

    public String getVeg() {
        return Veg;
    }

    public void setVeg(String veg) {
        Veg = veg;
    }

    public String getNonVeg() {
        return NonVeg;
    }

    /**
     * Like setDietHabitId, this is the only way to fill NonVeg, since the full constructor has a
     * Veg parameter but no NonVeg parameter.
     */
    public void setNonVeg(String nonVeg) {
        NonVeg = nonVeg;
    }

    public String getWaterIntake() {
        return WaterIntake;
    }

    public void setWaterIntake(String waterIntake) {
        WaterIntake = waterIntake;
    }

    public String getEatingOut() {
        return EatingOut;
    }

    public void setEatingOut(String eatingOut) {
        EatingOut = eatingOut;
    }

    public String getAlcohol() {
        return Alcohol;
    }

    public void setAlcohol(String alcohol) {
        Alcohol = alcohol;
    }

    public String getSmoking() {
        return Smoking;
    }

    public void setSmoking(String smoking) {
        Smoking = smoking;
    }

    public String getPan_Gutkha() {
        return Pan_Gutkha;
    }

    public void setPan_Gutkha(String pan_Gutkha) {
        Pan_Gutkha = pan_Gutkha;
    }

    /**
     * Leaves every field null, for code that sets values one at a time through the setters.
     */
    public diet_habbit()
    {

    }
    /**
     * Takes 18 Strings in a fixed order, from CheckupId to Pan_Gutkha. Because every parameter has
     * the same type, swapping two arguments still compiles but silently stores each value in the
     * other's field, so callers must follow this exact order.
     */
    public diet_habbit(String CheckupId,String Medication,String Discomfort,String MorningCoffeeTea,String BreakFast,String  MidDaySnacks,String Lunch,String EveningCoffeeTea,String EveningSnacks,String Dinner,String FavoriteSweet,
                       String Veg,String WaterIntake,String EatingOut,String Walk_Exercise,String Alcohol,String Smoking,String Pan_Gutkha)
    {
        // The parameters share the field names, so the this. prefix is required; without it each
        // line would assign the parameter to itself and the field would remain null.
        this.CheckupId=CheckupId;
        this.Medication=Medication;
        this.Discomfort=Discomfort;
        this.MorningCoffeeTea=MorningCoffeeTea;
        this.BreakFast=BreakFast;
        this.MidDaySnacks=MidDaySnacks;
        this.Lunch=Lunch;
        this.EveningCoffeeTea=EveningCoffeeTea;
        this.EveningSnacks=EveningSnacks;
        this.Dinner=Dinner;
        this.FavoriteSweet=FavoriteSweet;
        this.Veg=Veg;
        this.WaterIntake=WaterIntake;
        this.EatingOut=EatingOut;
        this.Walk_Exercise=Walk_Exercise;
        this.Alcohol=Alcohol;
        this.Smoking=Smoking;
        this.Pan_Gutkha=Pan_Gutkha;


    }

    /**
     * Prints the 18 fields the full constructor sets, in the same order, and leaves out
     * DietHabitId and NonVeg. String concatenation turns a null field into the text null, so a
     * record built with the empty constructor prints every value as 'null'.
     */
    @Override
    public String toString() {
        return "customer_personal_data{ " +
                "CheckupId='" + CheckupId + "' " +
                "Medication='" + Medication + "', " +
                "Discomfort='" + Discomfort + "', " +
                "MorningCoffeeTea='" + MorningCoffeeTea + "', " +
                "BreakFast='" + BreakFast + "', " +
                "MidDaySnacks='" + MidDaySnacks + "', " +
                "Lunch='" + Lunch + "', " +
                "EveningCoffeeTea='" + EveningCoffeeTea + "', " +
                "EveningSnacks='" + EveningSnacks + "', " +
                "Dinner='" + Dinner + "', " +
                "FavoriteSweet='" + FavoriteSweet + "', " +
                "Veg='" + Veg + "', " +
                "WaterIntake='" + WaterIntake + "', " +
                "EatingOut='" + EatingOut + "', " +
                "Walk_Exercise='" + Walk_Exercise + "', " +
                "Alcohol='" + Alcohol + "', " +
                "Smoking='" + Smoking + "', " +
                "Pan_Gutkha='" + Pan_Gutkha + "'}" ;
    }
}
