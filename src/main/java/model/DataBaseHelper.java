/*
 * Defines the app's local SQLite database, named Nutrition. Public constants hold the table and
 * column names, and CREATE TABLE strings are built by joining them. An open helper runs those
 * strings. Callers get one shared helper through getHelper. Android's SQLiteOpenHelper calls
 * onCreate the first time the database file is opened and onOpen on every open. Queries elsewhere
 * can use the same constants the schema was built from, so renaming a value here renames both the
 * created column and every query that uses the constant.
 */
package model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper {

	 //********************* Table Names *************************//
	public static final String CREAT_TABLE_Customer_Diet = "Customer_diet";

	private static final String DATABASE_NAME = "Nutrition";
	/**
	 * Stored inside the database file. If this number is raised above the stored value on an
	 * existing install, SQLiteOpenHelper calls onUpgrade instead of onCreate.
	 */
	private static final int DATABASE_VERSION = 1;


	//********************* COlumn Names *************************//

	// Customer_followup
	public static final String USERID = "userid_followup";
	public static final String CHECKUPID_FOLLOWUP = "checkupid_followup";
	public static final String DATE_FOLLOWUP = "date_followup";

	public static final String DIETHABBITID = "diet_id";
	/**
	 * The diet row refers to its checkup through this TEXT column. No constraint ties it to a
	 * Customer_checkup row, so any string is accepted.
	 */
	public static final String CHECKUPID_DIET = "check_up_diet_id";

	public static final String MEDICATION = "medication";
	public static final String DISCOMFORT = "discomfort";
	public static final String MORNING_COFFEE_TEA = "morning_coffee_tea";

	public static final String BREAKFAST = "breakfast";
	public static final String MIDDAY_SNACKS = "midday_snack";
	public static final String LUNCH = "lunch";

	public static final String EVENING_COFFEE_TEA = "evening_coffee_tea";
	public static final String EVENING_SNACKS = "evening_snack";
	public static final String DINNER = "dinner";


	public static final String FAVOURITE_SWEET = "fav_sweet";
	public static final String VEG = "veg";
	public static final String NON_VEG = "non_veg";
	public static final String WATERINTAKE = "waterintake";
	public static final String EATING_OUT = "eating_out";
	public static final String WALK_EXERCISE = "walk_exercise";
	public static final String ALCOHOL = "alcohol";
	public static final String SMOKING = "smoking";
	public static final String PAN_GUTKA = "pan_guthka";

	//cust_date_month_alert
	public static final String CREAT_TABLE_Customer_date_month_alert = "Customer_date_month";

	public static final String ID_COLUMN_CUSTOMER_DATE_MONTH = "dateid";
	/**
	 * Holds the same string as PERSONALID. CREATE_CHECKUP_TABLE builds its customer column from
	 * this constant, so either constant names that column in Customer_checkup.
	 */
	public static final String CUSTOMERID_P = "personal_id";
    /**
     * Same string as DATE, which is the date column of Customer_checkup.
     */
    public static final String DATE_P = "date";
	public static final String MONTH_P = "month";

	//image Table
	public static final String CREAT_TABLE_Customer_image = "Customer_image";

	/**
	 * The same column name appears in three tables. SQLite scopes column names to their table, so
	 * they do not clash, but a join over two of these tables must qualify the column with its
	 * table name.
	 */
	public static final String ID_COLUMN_CUSTOMER_IMAGE = "id";
	public static final String IMAGE_CUST = "image_custid";
	public static final String IMAGE_TYPE = "type";
	public static final String URL = "url";
	public static final String URL_OFFLINE = "url_offline";
	public static final String IMAGE_STATUS = "status_image";

	public static final String CREAT_TABLE_Checkup_Product = "Checkup_product";
	public static final String CHECKUPID = "Checkupid";
	public static final String CHECKUPID_DERIVED = "cust_checkupid";
	public static final String CHECKUP_PROD_ID = "product_id";
	public static final String CHECKUP_PRODUCT_NAME = "product_checkup_name";
	public static final String CHECKUP_PRODUCT_DESC = "product_checkup_desc";

	public static final String CREAT_TABLE_Customer_Health_parameter = "Customer_health_param";

	public static final String ID_COLUMN_CUSTOMER_Health_Parameter = "id";
	public static final String HEALTH_PARAMETER_ID = "cust_checkup_health_parameter_id";
	public static final String CHECKUP = "checkupid";
	/**
	 * Every measurement in the health table is declared TEXT, so numbers are stored as text.
	 * Sorting or comparing them in SQL is then done as text, not by number: for example, '9' sorts
	 * after '10'.
	 */
	public static final String WEIGHT = "weight";
	public static final String WEIGHT_UNIT = "weight_unit";
	public static final String BODY_AGE = "body_age";
	public static final String BMR = "bmr";
	public static final String BODYFAT = "body_fat";

	public static final String BMI = "bmi";
	public static final String VF = "vf";
	public static final String WHOLEBODY_FAT = "wholebody_fat";
	public static final String TRUNK_FAT = "trunk_fat";

	public static final String LEG_FAT = "leg_fat";
	public static final String ARMS_FAT = "arm_fat";
	public static final String WHOLEBODY_MASS = "wholebodymass";
	public static final String TRUNK_MASS = "trunk_mass";

	public static final String LEG_MASS = "leg_mass";
	public static final String ARMS_MASS = "arm_mass";
	public static final String COMMENTS = "comnment";


	/**
	 * The derived info rows point to their checkup through CHECKUPID_DERIVED, which is stored as
	 * TEXT.
	 */
	public static final String CREAT_TABLE_Customer_Derived_Information = "Customer_derived_info";
	public static final String IDEALWEIGHT = "idealweight";
	public static final String EXTRA_LESS_WEIGHT = "extraweight";


	public static final String ID_COLUMN_CUSTOMER_Derived_info = "id";



	//Customer Height Weight Table Colum
	public static final String CREAT_TABLE_Customer_height_weight = "Customer_height_weight";
	public static final String ID_COLUMN_WEIGHT = "weight_id";
	public static final String HEIGHT_INCH = "height_inch";
	public static final String HEIGHT_CM = "height_CM";
	public static final String WEIGHT_MAN_MIN1 = "weight_man_min1";
	public static final String WEIGHT_MAN_MIN2 = "weight_man_min2";
	public static final String WEIGHT_MAN_MAX1 = "weight_man_max1";
	public static final String WEIGHT_MAN_MAX2 = "weight_man_max2";






	//Customer_Birthday Date Alert Table

	public static final String CREAT_TABLE_Customer_birthday_alert = "Customer_Alert";
	public static final String ALERTID = "alertid";
	public static final String CUSTID = "custid";
	public static final String BIRTHDATE = "birthdate";
	public static final String MESSAGE = "message";
	public static final String BIRTHTIME = "birthtime";
	public static final String CONTACT_ALERT = "contactalert";




	// Patient Checkup Table
	public static final String CREAT_TABLE_Customer_Checkup = "Customer_checkup";
	public static final String ID_COLUMN_CUSTOMER_CHECKUP = "checkup_id";
	public static final String ID_CHECK_CUSTOMER = "customer_checkup_id";
	public static final String CHECKID = "checkid";
	public static final String DOCTORID = "doctorid";
	public static final String PERSONALID = "personal_id";
	public static final String DATE = "date";
	public static final String CURENT_DATE_P = "date_current";
	public static final String STATUS = "status";
	public static final String WORKDONE = "workdone";


	//For product Table
	public static final String CREAT_TABLE_Product = "product";
	public static final String PRODUCT_ID = "productid";
	public static final String PRODUCT_NAME = "product_name";
	public static final String PRODUCT_DESC = "product_desc";
	public static final String PRODUCT_CODE = "product_code";

	// Pateient Info Table
	public static final String CREAT_TABLE_Customer = "Customer";
	public static final String CUSTOMERID = "cust_id";
	public static final String CUSTOMERNAME = "cust_name";
	public static final String CONTACT = "contact";
	public static final String EMAIL = "email";
	public static final String BIRTH_DATE = "dob";
	public static final String AGE = "age";
	public static final String ADDRESS = "address";
	public static final String PROFFESSION = "profession";
	public static final String PHOTOBEFORE = "photo_before";
	public static final String PHOTOAFTER = "photo_after";
	public static final String GENDER = "gender";
	public static final String HEIGHT = "height";
	public static final String HEIGHT_UNIT = "height_unit";
	public static final String CUST_STATUS = "cust_status";
	public static final String ONLINEID  = "online_id";
	public static final String FOLLOWUP  = "followup_date";


	public static final String CREAT_TABLE_Customer_followup = "Customer_followup" ;








	/**
	 * Passing a null factory gives the default cursors. The database is only opened, and onCreate
	 * only run, on the first getReadableDatabase or getWritableDatabase call, not here.
	 */
	public DataBaseHelper(Context appcontext) {

		super(appcontext, DATABASE_NAME, null, DATABASE_VERSION);
	}
	/**
	 * The single shared helper that getHelper creates on its first call and returns on all later
	 * ones.
	 */
	private static DataBaseHelper instance;

	/**
	 * Synchronized, so two threads calling for the first time at once still create only one
	 * helper. Later calls ignore their context argument and return the helper built with the first
	 * context.
	 */
	public static synchronized DataBaseHelper getHelper(Context context) {
		if (instance == null)
			instance = new DataBaseHelper(context);

		return instance;
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		if (!db.isReadOnly()) {
			// Enable foreign key constraints
			db.execSQL("PRAGMA foreign_keys=ON;");
		}
	}

	/**
	 * AUTOINCREMENT keeps SQLite from reusing the id of a deleted row. SQLite records the highest
	 * id it has handed out in its sqlite_sequence table.
	 */
	public static final String CREATE_CUSTOMER_Image_TABLE = "CREATE TABLE "
			+ CREAT_TABLE_Customer_image + "(" + ID_COLUMN_CUSTOMER_IMAGE
			+ " INTEGER PRIMARY KEY AUTOINCREMENT , " + IMAGE_CUST + " TEXT, " + IMAGE_TYPE
			+ " TEXT, " + URL + " TEXT, " + URL_OFFLINE +
			" TEXT, " + IMAGE_STATUS + " TEXT " + ")";

	public static final String CREATE_CUSTOMER_BDAY_ALERT_TABLE = "CREATE TABLE "
			+ CREAT_TABLE_Customer_birthday_alert + "(" + ALERTID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT , " + CUSTID + " TEXT, " + BIRTHDATE
			+ " TEXT, " + MESSAGE + " TEXT, " + BIRTHTIME +
			" TEXT, " + CONTACT_ALERT + " TEXT " + ")";


	public static final String CREATE_CUSTOMER_DATE_MONTH_TABLE = "CREATE TABLE "
			+ CREAT_TABLE_Customer_date_month_alert + "(" + ID_COLUMN_CUSTOMER_DATE_MONTH
			+ " INTEGER PRIMARY KEY AUTOINCREMENT , " + CUSTOMERID_P + " TEXT, " + DATE_P
			+ " TEXT, " + MONTH_P + " TEXT " + ")";





	public static final String CREATE_CUSTOMER_HEIGHT_WEIGHT_TABLE = "CREATE TABLE "
			+ CREAT_TABLE_Customer_height_weight + "(" + ID_COLUMN_WEIGHT
			+ " INTEGER PRIMARY KEY AUTOINCREMENT , " + HEIGHT_INCH + " TEXT, " + HEIGHT_CM
			+ " TEXT, " + WEIGHT_MAN_MIN1 + " TEXT, " + WEIGHT_MAN_MIN2 +
			" TEXT, " + WEIGHT_MAN_MAX1 + " TEXT, " + WEIGHT_MAN_MAX2 +
			" TEXT " + ")";


	/**
	 * Only cust_id is numeric. Age, height and the dates are TEXT, so the same text-comparison
	 * rule as in the health table applies to them.
	 */
	public static final String CREATE_CUSTOMER_TABLE = "CREATE TABLE "
			+ CREAT_TABLE_Customer + "(" + CUSTOMERID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT , " + CUSTOMERNAME + " TEXT, " + CONTACT
			+ " TEXT, " + EMAIL + " TEXT, " + BIRTH_DATE +
			" TEXT, " + AGE + " TEXT, " + ADDRESS +
			" TEXT," + PROFFESSION + " TEXT ," + PHOTOBEFORE +
			" TEXT," + PHOTOAFTER + " TEXT," + GENDER + " TEXT," + HEIGHT + " TEXT," + HEIGHT_UNIT + " TEXT, " + CUST_STATUS
			+ " TEXT,"  + ONLINEID + " TEXT," + FOLLOWUP + " TEXT " + ")";

	/**
	 * This table has no primary key, so duplicate follow-up rows are accepted and rows are told
	 * apart only by SQLite's hidden rowid.
	 */
	public static final String CREATE_FOLLOWUP_TABLE = "CREATE TABLE "
			+ CREAT_TABLE_Customer_followup + "(" + USERID
			+ " TEXT, " + CHECKUPID_FOLLOWUP + " TEXT, " + DATE_FOLLOWUP + " TEXT " + ")";

	/**
	 * The table's columns are exactly the constants joined below. A constant declared above but
	 * not joined here is not a column of this table, and a query naming it fails.
	 */
	public static final String CREATE_DIET_TABLE = "CREATE TABLE "
			+ CREAT_TABLE_Customer_Diet + "(" + DIETHABBITID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + CHECKUPID_DIET + " TEXT, " + MEDICATION
			+ " TEXT, " + DISCOMFORT + " TEXT, " + MORNING_COFFEE_TEA +
			" TEXT, " + BREAKFAST + " TEXT, " + MIDDAY_SNACKS +
			" TEXT ," + LUNCH + " TEXT," + EVENING_COFFEE_TEA + " TEXT,"
			+ EVENING_SNACKS + " TEXT, " + DINNER + " TEXT, " + FAVOURITE_SWEET
	        +" TEXT, "  + VEG + " TEXT, " + WATERINTAKE + " TEXT," + EATING_OUT + " TEXT,"
			 + WALK_EXERCISE + " TEXT, " + ALCOHOL + " TEXT, " + SMOKING + " TEXT, " + PAN_GUTKA + " TEXT " + ")";


	/**
	 * HEALTH_PARAMETER_ID is plain TEXT with no key or uniqueness, so inserting the same id twice
	 * keeps both rows.
	 */
	public static final String CREATE_Health_Parameter_TABLE = "CREATE TABLE "
			+ CREAT_TABLE_Customer_Health_parameter + "(" + HEALTH_PARAMETER_ID
			+ " TEXT, " + CHECKUP + " TEXT, " + WEIGHT
			+ " TEXT, " + WEIGHT_UNIT + " TEXT, " + BODY_AGE +
			" TEXT, " + BMR + " TEXT, " + BODYFAT +
			" TEXT, " + BMI + " TEXT ," + VF + " TEXT,"
			+ WHOLEBODY_FAT + " TEXT," + TRUNK_FAT + " TEXT, " + LEG_FAT + " TEXT, " + ARMS_FAT
			+ " TEXT, " + WHOLEBODY_MASS + " TEXT, " + TRUNK_MASS + " TEXT ," + LEG_MASS +
			" TEXT," + ARMS_MASS + " TEXT," + COMMENTS + " TEXT " + ")";

	/**
	 * INTEGER PRIMARY KEY without AUTOINCREMENT makes id an alias of the rowid. Inserting null
	 * assigns the current maximum plus one, so after the highest row is deleted its id can be
	 * given out again. For example, with rows 1 to 5, deleting 5 and then inserting gives the new
	 * row id 5.
	 */
	public static final String CREATE_Derived_Info_TABLE = "CREATE TABLE "
			+ CREAT_TABLE_Customer_Derived_Information + "(" + ID_COLUMN_CUSTOMER_Derived_info
			+ " INTEGER PRIMARY KEY, " + CHECKUPID_DERIVED + " TEXT, " + IDEALWEIGHT
			+ " TEXT, " + EXTRA_LESS_WEIGHT + " TEXT " + ")";


	/**
	 * Neither this table nor product has a key, so the same checkup and product pair can be stored
	 * more than once.
	 */
	public static final String CREAT_Checkup_product = "CREATE TABLE "
			+ CREAT_TABLE_Checkup_Product + "(" + CHECKUPID
			+ " TEXT, " + CHECKUP_PROD_ID + " TEXT, " + CHECKUP_PRODUCT_NAME
			+ " TEXT, " + CHECKUP_PRODUCT_DESC + " TEXT " + ")";

	public static final String CREATE_Product_TABLE = "CREATE TABLE "
			+ CREAT_TABLE_Product + "(" + PRODUCT_ID
			+ " TEXT, " + PRODUCT_NAME + " TEXT, " + PRODUCT_DESC
			+ " TEXT, " + PRODUCT_CODE + " TEXT " + ")";

	/**
	 * The customer and date columns come from CUSTOMERID_P and DATE, not from ID_CHECK_CUSTOMER or
	 * CURENT_DATE_P.
	 */
	public static final String CREATE_CHECKUP_TABLE = "CREATE TABLE "
			+ CREAT_TABLE_Customer_Checkup + "(" + ID_COLUMN_CUSTOMER_CHECKUP
			+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + CUSTOMERID_P + " TEXT, " + DATE
			+ " TEXT, " + STATUS + " TEXT, " + WORKDONE
			+ " TEXT " + ")";

	@Override
	public void onCreate(SQLiteDatabase db) {
		//Create Tables Here
		System.out.println( "mRequestBodyCustom.toStringNew() = "+CREATE_CUSTOMER_TABLE);
		// Prints the generated statements to standard output, which appears in logcat on Android.
		System.out.println( "mRequestBodyCustom.toStringNew() = "+CREATE_DIET_TABLE);
		System.out.println( "mRequestBodyCustom.toStringNew() = "+CREATE_Health_Parameter_TABLE);
		// None of these statements declare REFERENCES, so their order does not matter.
		// SQLiteOpenHelper runs onCreate inside the transaction that stores the version. If any
		// statement throws, none of the tables are kept and onCreate runs again on the next open.
		db.execSQL(CREATE_CUSTOMER_TABLE);
		db.execSQL(CREATE_DIET_TABLE);
		db.execSQL(CREATE_Health_Parameter_TABLE);
		db.execSQL(CREATE_CUSTOMER_HEIGHT_WEIGHT_TABLE);
		db.execSQL(CREATE_Derived_Info_TABLE);
		db.execSQL(CREATE_Product_TABLE);
		db.execSQL(CREATE_CHECKUP_TABLE);
		db.execSQL(CREAT_Checkup_product);
		db.execSQL(CREATE_CUSTOMER_BDAY_ALERT_TABLE);
		db.execSQL(CREATE_CUSTOMER_Image_TABLE);
		db.execSQL(CREATE_CUSTOMER_DATE_MONTH_TABLE);
		db.execSQL(CREATE_FOLLOWUP_TABLE);

	}

	/**
	 * Runs instead of onCreate when DATABASE_VERSION is raised on an existing install. A table or
	 * column added only in onCreate reaches new installs, not upgraded ones, unless this method
	 * adds it.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
