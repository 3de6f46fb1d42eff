/*
 * Stores and loads the records of a nutrition-customer app in SQLite: customers, their checkups,
 * health measurements, diet answers, derived weight figures, images, birth date and month rows,
 * products, checkup products and a height-weight reference table. Every method works on the
 * database handle inherited from NutritionDBDAO, so that handle must be usable before any call
 * here. Save methods copy a model object's getters into ContentValues keyed by column name and
 * insert one row. Read methods run a SELECT, walk the cursor, copy columns by position into new
 * model objects and return them in a list, which is empty when nothing matches. Customer.cust_id
 * links to the personal_id of Customer_checkup and Customer_date_month in the joins, and checkup
 * ids passed as strings select the diet, health, derived and product rows of one checkup.
 */
package model;

import Classes.Product;

import Database_classes.Check_up;
import Database_classes.Checkup_product;
import Database_classes.Customer_Birthday_Alert;
import Database_classes.Customer_Image;
import Database_classes.Followup_Date;
import Database_classes.Personal_Checkup_data;
import Database_classes.Personal_and_alert;
import Database_classes.Personal_date_month;
import Database_classes.customer_height_weight;
import Database_classes.customer_personal_data;
import Database_classes.derived_information;
import Database_classes.diet_habbit;
import Database_classes.health_parameter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * No method here opens, closes or begins a transaction on the database, so each insert, update or
 * delete below takes effect on its own, and a failure part-way through a multi-table save leaves
 * the earlier tables already written.
 */
public class NutritionDAO extends NutritionDBDAO {
	/**
	 * Selection fragment that matches customer_checkup_id against one bound argument.
	 */
	private static final String WHERE_ID_EQUALS = "customer_checkup_id" + " =?" ;
	private static final String DATABASE_NAME = "Nutrition";
	/**
	 * Same Context that the constructor passes up to NutritionDBDAO, kept for use in this class.
	 */
	Context ctx;
	/**
	 * The super call has to come first; it hands the context to NutritionDBDAO before this class
	 * keeps its own reference.
	 */
	public NutritionDAO(Context context) 
	{
		super(context);
		ctx=context;
	}
	/**
	 * Inserts one row of the height-weight reference table from the six getters; getAlldata reads
	 * the six values back from columns 1 to 6 in this order, so the table's columns after its
	 * first must keep this order.
	 */
	public long save_height_weight(customer_height_weight W_H_data)
	{
		
		ContentValues values = new ContentValues();
		values.put("height_inch", W_H_data.getHeight_inch()); 
		values.put("height_CM", W_H_data.getHeight_cm());
		values.put("weight_man_min1", W_H_data.getWeight_man_min1());
		values.put("weight_man_min2", W_H_data.getWeight_man_min2());
		values.put("weight_man_max1", W_H_data.getWeight_man_max1());
		values.put("weight_man_max2", W_H_data.getWeight_man_max2());
		// SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
		return database.insert("Customer_height_weight", null, values);
	}
	/**
	 * Empties only Customer_height_weight: a null where clause with null arguments matches every
	 * row. Other tables are left untouched.
	 */
	public int delete()
	{
		return database.delete("Customer_height_weight",null, null);
	}
	/**
	 * Deletes the image row whose id equals imageid by appending the number to the statement text,
	 * so 42 gives delete from Customer_image where id=42. It returns the database handle itself,
	 * not a row count, because execSQL reports nothing back.
	 */
	public SQLiteDatabase delete_image(int imageid)
	{
		String deleteQuery="delete from Customer_image where id="+imageid;
		database.execSQL(deleteQuery);
		return database;
	}
	 
	/**
	 * Each delete_* method from here on empties one whole table through a null where clause. None
	 * of them reaches into related tables, so delete_customer, for example, leaves that customer's
	 * checkups, images and date rows in place.
	 */
	public int delete_product()
	{
		return database.delete("product",null, null);
	}
	public int delete_customer()
	{
		return database.delete("Customer",null, null);
	}
	public int delete_checkup()
	{
		return database.delete("Customer_checkup",null, null);
	}
	public int delete_diet()
	{
		return database.delete("Customer_diet",null, null);
	}
	
	public int delete_health_parameter()
	{
		return database.delete("Customer_health_param",null, null);
	}
	public int delete_derivedinfo()
	{
		return database.delete("Customer_derived_info",null, null);
	}
	public int delete_photo()
	{
		return database.delete("Customer_image",null, null);
	}
	
	public int delete_birthday()
	{
		return database.delete("Customer_Alert",null, null);
	}

	
	/**
	 * Inserts one product row for each element of prod. A single ContentValues is reused: each
	 * pass overwrites the same four keys before inserting, so no value is carried over from the
	 * previous product.
	 */
	public long save_product(ArrayList<Product.Datum> prod)
	{
		// Starts at 0, so an empty list returns 0. With three products the method returns only the
		// third insert's result, which is a row id or -1.
		long result=0;
		ContentValues content = new ContentValues();
		
		for(int i=0;i<prod.size();i++)
		{
			content.put("productid",prod.get(i).getProductId());
			content.put("product_name", prod.get(i).getProductName());
			content.put("product_desc", prod.get(i).getDescription());
			content.put("product_code", prod.get(i).getProductCode());
			result= database.insert("product", null, content);
		}
		
		return result;
	}
	/**
	 * Inserts one Customer row. cust_id is not supplied, so its value is left to the table
	 * definition; getLastId reads back the highest cust_id after such an insert.
	 */
	public long save(customer_personal_data data)
	{
		
		
		
		ContentValues values = new ContentValues();
		values.put("cust_name", data.getCustomerName()); 
		values.put("contact", data.getContact());
		values.put("email", data.getEmail());
		values.put("dob", data.getDOB());
		values.put("age", data.getAge());
		values.put("address", data.getAddress());
		values.put("profession", data.getProfession());
		values.put("photo_before", data.getPhotoBefore());
		values.put("photo_after", data.getPhotoAfter());
		values.put("gender", data.getGender());
		values.put("height", data.getHeight());
		values.put("height_unit", data.getHeight_unit());
		values.put("cust_status", data.getStatus());
		values.put("online_id", data.getOnline_id());
		values.put("followup_date", data.getFollowup_date());
		return database.insert("Customer", null, values);
	}
	/**
	 * Inserts one image row for the customer given by image_custid. The id column is not supplied
	 * here; getAllCustomerImage returns it as the image id, and delete_image and
	 * update_image_table select on it.
	 */
	public long save_Customer_Image(Customer_Image image)
	{
		
		
		
		ContentValues values = new ContentValues();
		values.put("image_custid", image.getCustid()); 
		values.put("type", image.getType());
		values.put("url", image.getUrl());
		values.put("url_offline", image.getUrl_offline());
		
		// status_image is stored as given, and getAllCustomerImage_with_status filters on this
		// exact text.
		values.put("status_image", image.getStatus_image());
		
		return database.insert("Customer_image", null, values);
	}
	/**
	 * Inserts one checkup. personal_id is the value that getdata_personal_checkup joins against
	 * Customer.cust_id. workdone and status are the columns the getChekupdata and getCheckupdata
	 * readers and update_checkup_table filter on.
	 */
	public long save_Check_up(Check_up check)
	{
		ContentValues values = new ContentValues();
		values.put("personal_id", check.getPersonal_id()); 
		values.put("date", check.getDate());
		values.put("status", check.getStatus());
		values.put("workdone", check.getWorkdone());
		
		return database.insert("Customer_checkup", null, values);
	}
	
	/**
	 * Inserts a date and month row for a customer, joined on personal_id by the birthday readers.
	 * getpersonaldata_birthday compares month with the current month numbered 1 to 12, so for that
	 * method to find a March row, month has to hold 3.
	 */
	public long save_date_month(Personal_date_month date)
	{
		ContentValues values = new ContentValues(); 
		values.put("personal_id", date.getCust_p());
		values.put("date", date.getDate_p());
		values.put("month", date.getMonth_p());
		
		return database.insert("Customer_date_month", null, values);
	}
	
	/**
	 * Inserts one Checkup_product row for each element of the list, reusing one ContentValues
	 * whose four keys are overwritten each pass. Like save_product, it returns the last insert's
	 * result, or 0 for an empty list. getAllCheckupProduct reads these rows back by Checkupid.
	 */
	public long save_product_checkup(ArrayList<Checkup_product> products)
	{
		long result=0;
		
		ContentValues content = new ContentValues();
		
		for(int i=0;i<products.size();i++)
		{
			
			content.put("Checkupid", products.get(i).getCheckupid_product());
			content.put("product_id", products.get(i).getCheckup_prod_id());
			content.put("product_checkup_name", products.get(i).getCheckup_product_name());
			content.put("product_checkup_desc", products.get(i).getCheckup_product_desc());
			
			
			result= database.insert("Checkup_product", null, content);
		}
		
		return result;
	}
	
	/**
	 * Inserts the ideal and extra weight figures of a checkup; getAllDerivedData and getderived
	 * select them again by cust_checkupid.
	 */
	public long save_derived_info(derived_information derived_data)
	{
		ContentValues values = new ContentValues();
		values.put("cust_checkupid", derived_data.getCheckupId()); 
		values.put("idealweight", derived_data.getIdealWeight());
		values.put("extraweight", derived_data.getExtraLessWeight());
		return database.insert("Customer_derived_info", null, values);
	}
	/**
	 * Inserts one alert row. getBirthdayalert reads back columns 1 to 5 in this same order, with
	 * getTime stored under birthtime.
	 */
	public long save_Alert(Customer_Birthday_Alert alert)
	{
		ContentValues values = new ContentValues();
		values.put("custid", alert.getCustid()); 
		values.put("birthdate", alert.getBirthdate());
		values.put("message", alert.getMessage());
		values.put("birthtime", alert.getTime());
		values.put("contactalert", alert.getContactalert());
		return database.insert("Customer_Alert", null, values);
	}
	/**
	 * Inserts a follow-up row that links a user id, a checkup id and a date in Customer_followup.
	 */
	public long save_followup(Followup_Date date)
	{
		ContentValues values = new ContentValues();
		//////////////////Putting Values In table///////////////////////////
		values.put("userid_followup", date.getUserid());
		values.put("checkupid_followup", date.getCheckupid());
		values.put("date_followup", date.getDate());
		return database.insert("Customer_followup", null, values);
	}

  /**
   * Returns the highest cust_id as a string, or null when Customer is empty. The subquery picks
   * the row holding MAX(cust_id); if ids 3, 7 and 12 exist, the row with 12 is selected and "12"
   * is returned.
   */
  public String getLastId(){

    String sql="SELECT * FROM Customer WHERE cust_id = (SELECT MAX(cust_id) FROM Customer)";
    // An empty argument array is passed because the statement has no placeholders.
    Cursor cursor = database.rawQuery(sql,new String[]{});

    String ID = null;
    // moveToLast is false only for an empty result, and ID then stays null. If more than one row
    // shared the maximum, the last one would be used.
    if(cursor.moveToLast())
    {
      // Column 0 is taken as cust_id, the same position that the customer readers pass to
      // setCustid.
      ID = ""+cursor.getInt(0);

    }
    cursor.close();
    return ID;
  }

	/**
	 * Inserts one checkup's diet answers keyed by check_up_diet_id. getAllDietData reads columns 1
	 * to 18 back in exactly this put order, so new answers must be added at the end of both
	 * methods and of the table.
	 */
	public long save_Diet_habbit(diet_habbit diet_data)
	{
		ContentValues values = new ContentValues();
		
		values.put("check_up_diet_id", diet_data.getCheckupId()); 
		
		values.put("medication", diet_data.getMedication());
		values.put("discomfort", diet_data.getDiscomfort());
		values.put("morning_coffee_tea", diet_data.getMorningCoffeeTea());
		values.put("breakfast", diet_data.getBreakFast());
		values.put("midday_snack", diet_data.getMidDaySnacks());
		values.put("lunch", diet_data.getLunch());
		values.put("evening_coffee_tea", diet_data.getEveningCoffeeTea());
		values.put("evening_snack", diet_data.getEveningSnacks());
		values.put("dinner", diet_data.getDinner());
		values.put("fav_sweet", diet_data.getFavoriteSweet());
		values.put("veg", diet_data.getVeg());
		values.put("waterintake", diet_data.getWaterIntake());
		values.put("eating_out", diet_data.getEatingOut());
		values.put("walk_exercise", diet_data.getWalk_Exercise());
		values.put("alcohol", diet_data.getAlcohol());
		values.put("smoking", diet_data.getSmoking());
		values.put("pan_guthka", diet_data.getPan_Gutkha());
		
		return database.insert("Customer_diet", null, values);
	}
	
	
	
	/**
	 * Inserts one checkup's body measurements keyed by checkupid. gethealthdata and
	 * getAllHealthParameterData map columns 1 to 17 in this put order, so the three methods and
	 * the table must change together.
	 */
	public long save_Health_parameter(health_parameter health_parameter_data)
	{
		
		ContentValues values = new ContentValues();
		
		values.put("checkupid", health_parameter_data.getCheckup()); 
		
		values.put("weight", health_parameter_data.getWeight());
		values.put("weight_unit", health_parameter_data.getWeight_Unit());
		values.put("body_age", health_parameter_data.getBodyAge());
		values.put("bmr", health_parameter_data.getBMR());
		values.put("body_fat", health_parameter_data.getBodyFat());
		values.put("bmi", health_parameter_data.getBMI());
		values.put("vf", health_parameter_data.getVF());
		values.put("wholebody_fat", health_parameter_data.getWholeBodyFat());
		values.put("trunk_fat", health_parameter_data.getTrunkFat());
		values.put("leg_fat", health_parameter_data.getLegsFat());
		values.put("arm_fat", health_parameter_data.getArmsFat());
		values.put("wholebodymass", health_parameter_data.getWholeBodyMass());
		values.put("trunk_mass", health_parameter_data.getTrunkMass());
		values.put("leg_mass", health_parameter_data.getLegsMass());
		values.put("arm_mass", health_parameter_data.getArmsMass());
		values.put("comnment", health_parameter_data.getComments());
		
		
		return database.insert("Customer_health_param", null, values);
	}
	
	
	/**
	 * Returns the customers whose cust_id equals userid, normally zero or one. A null userid is
	 * turned by the string concatenation into the text null before it is bound.
	 */
	public ArrayList<customer_personal_data> getpersonaldata(String userid)
	{
		ArrayList<customer_personal_data> data = new ArrayList<customer_personal_data>();
		
		String sql = "SELECT * FROM Customer WHERE cust_id = ?";
		Cursor cursor = database.rawQuery(sql,new String[]{""+userid});
		
		
		// moveToNext starts before the first row, so the loop body runs once per row and never
		// runs for an empty result.
		while(cursor.moveToNext())
		{
			customer_personal_data cust = new customer_personal_data();
					
			// ID is only used for the verbose log line; the object gets the id through setCustid
			// just below.
			String ID = ""+cursor.getInt(0);
			Log.v("xyz", "ID = "+ID);
										
			// Customer columns are read by position 0 to 15, which assumes SELECT * returns them
			// in the order cust_id, then the fifteen fields that save writes.
			cust.setCustid(cursor.getInt(0));
			cust.setCustomerName(cursor.getString(1));
			cust.setContact(cursor.getString(2));
			cust.setEmail(cursor.getString(3));
			cust.setDOB(cursor.getString(4));
			cust.setAge(cursor.getString(5));
			cust.setAddress(cursor.getString(6));
			cust.setProfession(cursor.getString(7));
			cust.setPhotoBefore(cursor.getString(8));
			cust.setPhotoAfter(cursor.getString(9));
			cust.setGender(cursor.getString(10));
			cust.setHeight(cursor.getString(11));
			cust.setHeight_unit(cursor.getString(12));
			cust.setStatus(cursor.getString(13));
			cust.setOnline_id(cursor.getString(14));
			cust.setFollowup_date(cursor.getString(15));
			
			
			
			
			data.add(cust);
		}
		cursor.close();
		return data;
	}
	/**
	 * Runs the same query and mapping as getpersonaldata; the argument is matched against cust_id
	 * as well.
	 */
	public ArrayList<customer_personal_data> getpersonaldata_personalid(String personalid) {
	    ArrayList<customer_personal_data> data = new ArrayList<customer_personal_data>();
		
		String sql = "SELECT * FROM Customer WHERE cust_id = ?";
		Cursor cursor = database.rawQuery(sql,new String[]{""+personalid});
		
		
		while(cursor.moveToNext())
		{
			customer_personal_data cust = new customer_personal_data();
					
			String ID = ""+cursor.getInt(0);
			Log.v("xyz", "ID = "+ID);
										
			cust.setCustid(cursor.getInt(0));
			cust.setCustomerName(cursor.getString(1));
			cust.setContact(cursor.getString(2));
			cust.setEmail(cursor.getString(3));
			cust.setDOB(cursor.getString(4));
			cust.setAge(cursor.getString(5));
			cust.setAddress(cursor.getString(6));
			cust.setProfession(cursor.getString(7));
			cust.setPhotoBefore(cursor.getString(8));
			cust.setPhotoAfter(cursor.getString(9));
			cust.setGender(cursor.getString(10));
			cust.setHeight(cursor.getString(11));
			cust.setHeight_unit(cursor.getString(12));
			cust.setStatus(cursor.getString(13));
			cust.setOnline_id(cursor.getString(14));
			cust.setFollowup_date(cursor.getString(15));
			
			
			
			
			data.add(cust);
		}
		cursor.close();
		return data;
	}
	

	
	/**
	 * Returns one entry per customer who has at least one checkup with the given workdone,
	 * combining the customer's columns with a checkup's columns.
	 */
	public ArrayList<Personal_Checkup_data> getdata_personal_checkup(String workdone)
	{
		
		ArrayList<Personal_Checkup_data> data = new ArrayList<Personal_Checkup_data>();
		
		// The inner join drops customers with no matching checkup. GROUP BY personal_id folds
		// several checkups of one customer into one row; SQLite takes the non-grouped checkup
		// columns from one row of the group that the query does not pin down.
		String sql1="SELECT * FROM Customer INNER JOIN Customer_checkup ON Customer.cust_id = Customer_checkup.personal_id WHERE Customer_checkup.workdone=?  GROUP BY Customer_checkup.personal_id";
		
		Cursor cursor = database.rawQuery(sql1,new String[]{""+workdone});
		while(cursor.moveToNext())
		{
			Personal_Checkup_data cust = new Personal_Checkup_data();
					
			String ID = ""+cursor.getInt(0);
			Log.v("xyz", "ID = "+ID);
										
			cust.setCustid(cursor.getInt(0));
			cust.setCustomerName(cursor.getString(1));
			cust.setContact(cursor.getString(2));
			cust.setEmail(cursor.getString(3));
			cust.setDOB(cursor.getString(4));
			cust.setAge(cursor.getString(5));
			cust.setAddress(cursor.getString(6));
			cust.setProfession(cursor.getString(7));
			cust.setPhotoBefore(cursor.getString(8));
			cust.setPhotoAfter(cursor.getString(9));
			cust.setGender(cursor.getString(10));
			cust.setHeight(cursor.getString(11));
			cust.setHeight_unit(cursor.getString(12));
			cust.setStatus(cursor.getString(13));
			cust.setOnline_id(cursor.getString(14));
			cust.setFollowup_date(cursor.getString(15));
			// Columns 16 to 20 are the Customer_checkup columns that follow the 16 Customer
			// columns: id, personal_id, date, status and workdone, in the order getCheckup reads
			// them.
			cust.setId(cursor.getInt(16));
			cust.setPersonal_id(cursor.getString(17));
			cust.setDate(cursor.getString(18));
			// This second setStatus replaces the customer status read from column 13, so the
			// returned status is the checkup's.
			cust.setStatus(cursor.getString(19));
			cust.setWorkdone(cursor.getString(20));
			
		
			
			
			
			data.add(cust);
		}
		
		cursor.close();
		return data;
	}
	
	
	/**
	 * Joins every customer with each of their Customer_date_month rows. Customers without such a
	 * row are left out, and a customer with two date rows appears twice.
	 */
	public ArrayList<Personal_and_alert> getdata_personal_and_alert()
	{
		
		ArrayList<Personal_and_alert> data = new ArrayList<Personal_and_alert>();
		
		String sql1="SELECT * FROM Customer INNER JOIN Customer_date_month ON Customer.cust_id = Customer_date_month.personal_id";
		
		Cursor cursor = database.rawQuery(sql1,null);
		while(cursor.moveToNext())
		{
			Personal_and_alert cust = new Personal_and_alert();
					
			String ID = ""+cursor.getInt(0);
			Log.v("xyz", "ID = "+ID);
										
			cust.setCustid(cursor.getInt(0));
			cust.setCustomerName(cursor.getString(1));
			cust.setContact(cursor.getString(2));
			cust.setEmail(cursor.getString(3));
			cust.setDOB(cursor.getString(4));
			cust.setAge(cursor.getString(5));
			cust.setAddress(cursor.getString(6));
			cust.setProfession(cursor.getString(7));
			cust.setPhotoBefore(cursor.getString(8));
			cust.setPhotoAfter(cursor.getString(9));
			cust.setGender(cursor.getString(10));
			cust.setHeight(cursor.getString(11));
			cust.setHeight_unit(cursor.getString(12));
			cust.setStatus(cursor.getString(13));
			cust.setOnline_id(cursor.getString(14));
			cust.setFollowup_date(cursor.getString(15));
			// Column 16 is the first column of Customer_date_month, the one getAlldate_month
			// skips. Columns 17 to 19 are its personal_id, date and month.
			cust.setDoctorid(cursor.getString(16));
			cust.setCust_p(cursor.getString(17));
			cust.setDate_p(cursor.getString(18));
			cust.setMonth_p(cursor.getString(19));
			
			
		
			
			
			
			data.add(cust);
		}
		
		cursor.close();
		return data;
	}
	
	
/**
 * Same join and mapping as getdata_personal_and_alert, limited to the date rows whose personal_id
 * equals custid.
 */
public ArrayList<Personal_and_alert> getpersonaldata_birthday_custid(String custid)
	
	{
		
		ArrayList<Personal_and_alert> data = new ArrayList<Personal_and_alert>();
		
		 String sql1="SELECT * FROM Customer INNER JOIN Customer_date_month ON Customer.cust_id = Customer_date_month.personal_id WHERE Customer_date_month.personal_id = ?";
		 
		 
		
		Cursor cursor = database.rawQuery(sql1,new String[]{""+custid});
		while(cursor.moveToNext())
		{
			Personal_and_alert cust = new Personal_and_alert();
					
			String ID = ""+cursor.getInt(0);
			Log.v("xyz", "ID = "+ID);
			
			
										
			cust.setCustid(cursor.getInt(0));
			cust.setCustomerName(cursor.getString(1));
			cust.setContact(cursor.getString(2));
			cust.setEmail(cursor.getString(3));
			cust.setDOB(cursor.getString(4));
			cust.setAge(cursor.getString(5));
			cust.setAddress(cursor.getString(6));
			cust.setProfession(cursor.getString(7));
			cust.setPhotoBefore(cursor.getString(8));
			cust.setPhotoAfter(cursor.getString(9));
			cust.setGender(cursor.getString(10));
			cust.setHeight(cursor.getString(11));
			cust.setHeight_unit(cursor.getString(12));
			cust.setStatus(cursor.getString(13));
			cust.setOnline_id(cursor.getString(14));
			cust.setFollowup_date(cursor.getString(15));
			cust.setDoctorid(cursor.getString(16));
			cust.setCust_p(cursor.getString(17));
			cust.setDate_p(cursor.getString(18));
			cust.setMonth_p(cursor.getString(19));
			
			
			
		
		
			
			
			
			
			data.add(cust);
		}
		
		cursor.close();
		return data;
	}


/**
 * Same join and column mapping as getdata_personal_and_alert, with no filter.
 */
public ArrayList<Personal_and_alert> getpersonaldata_birthday_All()
{
	
	ArrayList<Personal_and_alert> data = new ArrayList<Personal_and_alert>();
	
	 String sql1="SELECT * FROM Customer INNER JOIN Customer_date_month ON Customer.cust_id = Customer_date_month.personal_id";
	 
	 
	
	Cursor cursor = database.rawQuery(sql1,null);
	
	while(cursor.moveToNext())
	{
		Personal_and_alert cust = new Personal_and_alert();
				
		String ID = ""+cursor.getInt(0);
		Log.v("xyz", "ID = "+ID);
		
		
									
		cust.setCustid(cursor.getInt(0));
		cust.setCustomerName(cursor.getString(1));
		cust.setContact(cursor.getString(2));
		cust.setEmail(cursor.getString(3));
		cust.setDOB(cursor.getString(4));
		cust.setAge(cursor.getString(5));
		cust.setAddress(cursor.getString(6));
		cust.setProfession(cursor.getString(7));
		cust.setPhotoBefore(cursor.getString(8));
		cust.setPhotoAfter(cursor.getString(9));
		cust.setGender(cursor.getString(10));
		cust.setHeight(cursor.getString(11));
		cust.setHeight_unit(cursor.getString(12));
		cust.setStatus(cursor.getString(13));
		cust.setOnline_id(cursor.getString(14));
		cust.setFollowup_date(cursor.getString(15));
		cust.setDoctorid(cursor.getString(16));
		cust.setCust_p(cursor.getString(17));
		cust.setDate_p(cursor.getString(18));
		cust.setMonth_p(cursor.getString(19));
		data.add(cust);
	}
	
	cursor.close();
	return data;
}
/**
 * Returns the customers whose Customer_date_month row holds the current month, taken from the
 * device's default time zone.
 */
public ArrayList<Personal_and_alert> getpersonaldata_birthday()
	
	{
		
		ArrayList<Personal_and_alert> data = new ArrayList<Personal_and_alert>();
		
		TimeZone tz1 = TimeZone.getDefault();
		Calendar cal = Calendar.getInstance(tz1);
		// Calendar.MONTH counts from 0, so the +1 gives 1 to 12. In March the field is 2 and month
		// becomes 3.
		int month = cal.get(Calendar.MONTH)+1;
		
		 // month is an int computed here, so it is appended straight into the text instead of
		 // being bound, giving for example ... WHERE Customer_date_month.month = 3.
		 String sql1="SELECT * FROM Customer INNER JOIN Customer_date_month ON Customer.cust_id = Customer_date_month.personal_id WHERE Customer_date_month.month = " +month;
		 
		 
		
		Cursor cursor = database.rawQuery(sql1,null);
		
		while(cursor.moveToNext())
		{
			Personal_and_alert cust = new Personal_and_alert();
					
			String ID = ""+cursor.getInt(0);
			Log.v("xyz", "ID = "+ID);
			
			
										
			cust.setCustid(cursor.getInt(0));
			cust.setCustomerName(cursor.getString(1));
			cust.setContact(cursor.getString(2));
			cust.setEmail(cursor.getString(3));
			cust.setDOB(cursor.getString(4));
			cust.setAge(cursor.getString(5));
			cust.setAddress(cursor.getString(6));
			cust.setProfession(cursor.getString(7));
			cust.setPhotoBefore(cursor.getString(8));
			cust.setPhotoAfter(cursor.getString(9));
			cust.setGender(cursor.getString(10));
			cust.setHeight(cursor.getString(11));
			cust.setHeight_unit(cursor.getString(12));
			cust.setStatus(cursor.getString(13));
			cust.setOnline_id(cursor.getString(14));
			cust.setFollowup_date(cursor.getString(15));
			cust.setDoctorid(cursor.getString(16));
			cust.setCust_p(cursor.getString(17));
			cust.setDate_p(cursor.getString(18));
			cust.setMonth_p(cursor.getString(19));
			
			
		
		
			
			
			
			
			data.add(cust);
		}
		
		cursor.close();
		return data;
	}

	/**
	 * Returns every Customer row with the standard 16-column mapping.
	 */
	public ArrayList<customer_personal_data> getpersonaldata_All() {
		ArrayList<customer_personal_data> data = new ArrayList<customer_personal_data>();
		
		String sql = "SELECT * FROM Customer";
		Cursor cursor = database.rawQuery(sql,null);
		
		
		while(cursor.moveToNext())
		{
			customer_personal_data cust = new customer_personal_data();
					
			String ID = ""+cursor.getInt(0);
			Log.v("xyz", "ID = "+ID);
										
			cust.setCustid(cursor.getInt(0));
			cust.setCustomerName(cursor.getString(1));
			cust.setContact(cursor.getString(2));
			cust.setEmail(cursor.getString(3));
			cust.setDOB(cursor.getString(4));
			cust.setAge(cursor.getString(5));
			cust.setAddress(cursor.getString(6));
			cust.setProfession(cursor.getString(7));
			cust.setPhotoBefore(cursor.getString(8));
			cust.setPhotoAfter(cursor.getString(9));
			cust.setGender(cursor.getString(10));
			cust.setHeight(cursor.getString(11));
			cust.setHeight_unit(cursor.getString(12));
			cust.setStatus(cursor.getString(13));
			cust.setOnline_id(cursor.getString(14));
			cust.setFollowup_date(cursor.getString(15));
			
			
			
			
			data.add(cust);
		}
		cursor.close();
		return data;
	}

	/**
	 * Returns the customers whose cust_status equals status exactly; save and the update methods
	 * write that column from getStatus.
	 */
	public ArrayList<customer_personal_data> getpersonaldata_with_status(String status) {
		ArrayList<customer_personal_data> data = new ArrayList<customer_personal_data>();
		
		String sql = "SELECT * FROM Customer WHERE cust_status = ?";
		Cursor cursor = database.rawQuery(sql,new String[]{""+status});
		
		
		while(cursor.moveToNext())
		{
			customer_personal_data cust = new customer_personal_data();
					
			String ID = ""+cursor.getInt(0);
			Log.v("xyz", "ID = "+ID);
										
			cust.setCustid(cursor.getInt(0));
			cust.setCustomerName(cursor.getString(1));
			cust.setContact(cursor.getString(2));
			cust.setEmail(cursor.getString(3));
			cust.setDOB(cursor.getString(4));
			cust.setAge(cursor.getString(5));
			cust.setAddress(cursor.getString(6));
			cust.setProfession(cursor.getString(7));
			cust.setPhotoBefore(cursor.getString(8));
			cust.setPhotoAfter(cursor.getString(9));
			cust.setGender(cursor.getString(10));
			cust.setHeight(cursor.getString(11));
			cust.setHeight_unit(cursor.getString(12));
			cust.setStatus(cursor.getString(13));
			cust.setOnline_id(cursor.getString(14));
			cust.setFollowup_date(cursor.getString(15));
			
			
			
			
			data.add(cust);
		}
		cursor.close();
		return data;
	}
	
	
	/**
	 * Returns the measurement rows stored for one checupid value. Column 0, the row id, is only
	 * logged; columns 1 to 17 follow the order save_Health_parameter writes.
	 */
	public ArrayList<health_parameter>gethealthdata(String checkupid)
	{
		ArrayList<health_parameter> data = new ArrayList<health_parameter>();
		
		String sql = "SELECT * FROM Customer_health_param WHERE checkupid = ?";
		Cursor cursor = database.rawQuery(sql,new String[]{""+checkupid});
		
		
		while(cursor.moveToNext())
		{
			health_parameter cust = new health_parameter();
					
			String ID = ""+cursor.getInt(0);
			Log.v("xyz", "ID = "+ID);
										
			cust.setCheckup(cursor.getString(1));
			
			cust.setWeight(cursor.getString(2));
			cust.setWeight_Unit(cursor.getString(3));
			cust.setBodyAge(cursor.getString(4));
			cust.setBMR(cursor.getString(5));
			cust.setBodyFat(cursor.getString(6));
			cust.setBMI(cursor.getString(7));
			cust.setVF(cursor.getString(8));
			cust.setWholeBodyFat(cursor.getString(9));
			cust.setTrunkFat(cursor.getString(10));
			cust.setLegsFat(cursor.getString(11));
			cust.setArmsFat(cursor.getString(12));
			cust.setWholeBodyMass(cursor.getString(13));
			cust.setTrunkMass(cursor.getString(14));
			cust.setLegsMass(cursor.getString(15));
			cust.setArmsMass(cursor.getString(16));
			cust.setComments(cursor.getString(17));
			
			
			
			data.add(cust);
		}
		cursor.close();
		return data;
	}
	
	/**
	 * Returns every date and month row. Column 0 is only logged, and columns 1 to 3 are
	 * personal_id, date and month, matching save_date_month.
	 */
	public ArrayList<Personal_date_month> getAlldate_month() {
		ArrayList<Personal_date_month> data = new ArrayList<Personal_date_month>();
		
		String sql = "SELECT * FROM Customer_date_month";
		Cursor cursor = database.rawQuery(sql,null);
		
		
		while(cursor.moveToNext())
		{
			Personal_date_month cust = new Personal_date_month();
					
			String ID = ""+cursor.getInt(0);
			Log.v("xyz", "ID = "+ID);
										
			
			
			cust.setCust_p(cursor.getString(1));
			cust.setDate_p(cursor.getString(2));
			cust.setMonth_p(cursor.getString(3));
			
			
			
			
			
			data.add(cust);
		}
		cursor.close();
		return data;
		
	}
	
	/**
	 * Same mapping as gethealthdata but over the whole table, without a checkup filter.
	 */
	public ArrayList<health_parameter> getAllHealthParameterData() {
		ArrayList<health_parameter> data = new ArrayList<health_parameter>();
		
		String sql = "SELECT * FROM Customer_health_param";
		Cursor cursor = database.rawQuery(sql,null);
		
		
		while(cursor.moveToNext())
		{
			health_parameter cust = new health_parameter();
					
			String ID = ""+cursor.getInt(0);
			Log.v("xyz", "ID = "+ID);
										
			
			
			cust.setCheckup(cursor.getString(1));
			cust.setWeight(cursor.getString(2));
			cust.setWeight_Unit(cursor.getString(3));
			cust.setBodyAge(cursor.getString(4));
			cust.setBMR(cursor.getString(5));
			cust.setBodyFat(cursor.getString(6));
			cust.setBMI(cursor.getString(7));
			cust.setVF(cursor.getString(8));
			cust.setWholeBodyFat(cursor.getString(9));
			cust.setTrunkFat(cursor.getString(10));
			cust.setLegsFat(cursor.getString(11));
			cust.setArmsFat(cursor.getString(12));
			cust.setWholeBodyMass(cursor.getString(13));
			cust.setTrunkMass(cursor.getString(14));
			cust.setLegsMass(cursor.getString(15));
			cust.setArmsMass(cursor.getString(16));
			cust.setComments(cursor.getString(17));
			
			
			
			data.add(cust);
		}
		cursor.close();
		return data;
	}
	
	/**
	 * Returns the diet rows whose check_up_diet_id equals checkupid. Column 0 is skipped, and
	 * columns 1 to 18 follow save_Diet_habbit's put order.
	 */
	public ArrayList<diet_habbit> getAllDietData(String checkupid) {
		ArrayList<diet_habbit> data = new ArrayList<diet_habbit>();
		
		String sql = "SELECT * FROM Customer_diet WHERE check_up_diet_id = ?";
		Cursor cursor = database.rawQuery(sql,new String[]{""+checkupid});
		
		
		while(cursor.moveToNext())
		{
			diet_habbit diet = new diet_habbit();
					
			String ID = ""+cursor.getInt(0);
			Log.v("xyz", "ID = "+ID);
										
			
			
			diet.setCheckupId(cursor.getString(1));
			diet.setMedication(cursor.getString(2));
			diet.setDiscomfort(cursor.getString(3));
			diet.setMorningCoffeeTea(cursor.getString(4));
			diet.setBreakFast(cursor.getString(5));
			diet.setMidDaySnacks(cursor.getString(6));
			diet.setLunch(cursor.getString(7));
			diet.setEveningCoffeeTea(cursor.getString(8));
			diet.setEveningSnacks(cursor.getString(9));
			diet.setDinner(cursor.getString(10));
			diet.setFavoriteSweet(cursor.getString(11));
			diet.setVeg(cursor.getString(12));
			diet.setWaterIntake(cursor.getString(13));
			diet.setEatingOut(cursor.getString(14));
			diet.setWalk_Exercise(cursor.getString(15));
			diet.setAlcohol(cursor.getString(16));
			diet.setSmoking(cursor.getString(17));
			diet.setPan_Gutkha(cursor.getString(18));
			
			
			data.add(diet);
		}
		cursor.close();
		return data;
	}
	
	
	
	/**
	 * Same mapping as getAllDietData for every diet row in the table.
	 */
	public ArrayList<diet_habbit> getAllDietData_autocomplete()
	{
		ArrayList<diet_habbit> data = new ArrayList<diet_habbit>();
		
		String sql = "SELECT * FROM Customer_diet";
		Cursor cursor = database.rawQuery(sql,null);
		
		
		while(cursor.moveToNext())
		{
			diet_habbit diet = new diet_habbit();
					
			String ID = ""+cursor.getInt(0);
			Log.v("xyz", "ID = "+ID);
										
			
			
			diet.setCheckupId(cursor.getString(1));
			diet.setMedication(cursor.getString(2));
			diet.setDiscomfort(cursor.getString(3));
			diet.setMorningCoffeeTea(cursor.getString(4));
			diet.setBreakFast(cursor.getString(5));
			diet.setMidDaySnacks(cursor.getString(6));
			diet.setLunch(cursor.getString(7));
			diet.setEveningCoffeeTea(cursor.getString(8));
			diet.setEveningSnacks(cursor.getString(9));
			diet.setDinner(cursor.getString(10));
			diet.setFavoriteSweet(cursor.getString(11));
			diet.setVeg(cursor.getString(12));
			diet.setWaterIntake(cursor.getString(13));
			diet.setEatingOut(cursor.getString(14));
			diet.setWalk_Exercise(cursor.getString(15));
			diet.setAlcohol(cursor.getString(16));
			diet.setSmoking(cursor.getString(17));
			diet.setPan_Gutkha(cursor.getString(18));
			
			
			
			data.add(diet);
		}
		cursor.close();
		return data;
	
		
	}
	
	
	/**
	 * Returns the derived weight rows of one checkup: column 1 is cust_checkupid, 2 is the ideal
	 * weight and 3 is the extra weight, as save_derived_info writes them.
	 */
	public ArrayList<derived_information> getAllDerivedData(String checkupid) {
		ArrayList<derived_information> data = new ArrayList<derived_information>();
		
		String sql = "SELECT * FROM Customer_derived_info WHERE cust_checkupid = ?";
		Cursor cursor = database.rawQuery(sql,new String[]{""+checkupid});
		
		
		while(cursor.moveToNext())
		{
			derived_information derived = new derived_information();
					
			String ID = ""+cursor.getInt(0);
			Log.v("xyz", "ID = "+ID);
										
			
			
			derived.setCheckupId(cursor.getString(1));
			derived.setIdealWeight(cursor.getString(2));
			derived.setExtraLessWeight(cursor.getString(3));
		
			
			
			
			
			data.add(derived);
		}
		cursor.close();
		return data;
	}
	
	/**
	 * Returns every alert row. Columns 1 to 5 hold custid, birthdate, message, birthtime and
	 * contactalert, as save_Alert writes them.
	 */
	public ArrayList<Customer_Birthday_Alert> getBirthdayalert() {
		ArrayList<Customer_Birthday_Alert> data = new ArrayList<Customer_Birthday_Alert>();
		
		String sql = "SELECT * FROM Customer_Alert";
		Cursor cursor = database.rawQuery(sql,null);
		
		
		while(cursor.moveToNext())
		{
			Customer_Birthday_Alert alert = new Customer_Birthday_Alert();
					
			String ID = ""+cursor.getInt(0);
			Log.v("xyz", "ID = "+ID);
										
			
			
			alert.setCustid(cursor.getString(1));
			alert.setBirthdate(cursor.getString(2));
			alert.setMessage(cursor.getString(3));
			alert.setTime(cursor.getString(4));
			alert.setContactalert(cursor.getString(5));
			
			
			
			
			
			data.add(alert);
		}
		cursor.close();
		return data;
	}
	
	/**
	 * Returns the Checkup_product rows whose Checkupid equals checkupid.
	 */
	public ArrayList<Checkup_product> getAllCheckupProduct(String checkupid)
	{
		ArrayList<Checkup_product> data = new ArrayList<Checkup_product>();
		
		String sql = "SELECT * FROM Checkup_product WHERE Checkupid = ?";
		Cursor cursor = database.rawQuery(sql,new String[]{""+checkupid});
		
		
		while(cursor.moveToNext())
		{
			Checkup_product checkup_prod = new Checkup_product();
					
			String ID = ""+cursor.getInt(0);
			Log.v("xyz", "ID = "+ID);
										
			// Here column 0 is kept, as the checkup id of the product, and columns 1 to 3 fill the
			// product id, name and description.
			checkup_prod.setCheckupid_product(cursor.getString(0));
			checkup_prod.setCheckup_prod_id(cursor.getString(1));
			checkup_prod.setCheckup_product_name(cursor.getString(2));
			checkup_prod.setCheckup_product_desc(cursor.getString(3));
			
			
			data.add(checkup_prod);
		}
		cursor.close();
		return data;
			
	}
		
/**
 * Returns the images whose image_custid equals custimage_id. Each image carries its row id from
 * column 0, followed by the five columns that save_Customer_Image writes.
 */
public ArrayList<Customer_Image> getAllCustomerImage(String custimage_id) {
		
		ArrayList<Customer_Image> data = new ArrayList<Customer_Image>();
		
		String sql = "SELECT * FROM Customer_image WHERE image_custid = ?";
		Cursor cursor = database.rawQuery(sql,new String[]{""+custimage_id});
		
		
		while(cursor.moveToNext())
		{
			Customer_Image image = new Customer_Image();
					
			String ID = ""+cursor.getInt(0);
			Log.v("xyz", "ID = "+ID);
			
			// This id is the value that delete_image and update_image_table expect.
			image.setImage_id(cursor.getInt(0));						
			image.setCustid(cursor.getString(1));
			image.setType(cursor.getString(2));
			image.setUrl(cursor.getString(3));
			image.setUrl_offline(cursor.getString(4));
			image.setStatus_image(cursor.getString(5));
			
			
			
			
			data.add(image);
		}
		cursor.close();
		return data;
	}
	
  /**
   * Returns images by exact status_image text, with the same mapping as getAllCustomerImage.
   */
  public ArrayList<Customer_Image> getAllCustomerImage_with_status(String status) {
	
	  ArrayList<Customer_Image> data = new ArrayList<Customer_Image>();
		
		String sql = "SELECT * FROM Customer_image WHERE status_image = ?";
		Cursor cursor = database.rawQuery(sql,new String[]{""+status});
		
		
		while(cursor.moveToNext())
		{
			Customer_Image image = new Customer_Image();
					
			String ID = ""+cursor.getInt(0);
			Log.v("xyz", "ID = "+ID);
			
			image.setImage_id(cursor.getInt(0));						
			image.setCustid(cursor.getString(1));
			image.setType(cursor.getString(2));
			image.setUrl(cursor.getString(3));
			image.setUrl_offline(cursor.getString(4));
			image.setStatus_image(cursor.getString(5));
			
			
			
			
			data.add(image);
		}
		cursor.close();
		return data;
	}
  
  /**
   * Returns every image row with the same mapping as getAllCustomerImage.
   */
  public ArrayList<Customer_Image> getAllImages() {
		
		ArrayList<Customer_Image> data = new ArrayList<Customer_Image>();
		
		String sql = "SELECT * FROM Customer_image";
		Cursor cursor = database.rawQuery(sql,null);
		
		
		while(cursor.moveToNext())
		{
			Customer_Image image = new Customer_Image();
					
			String ID = ""+cursor.getInt(0);
			Log.v("xyz", "ID = "+ID);
			
			image.setImage_id(cursor.getInt(0));						
			image.setCustid(cursor.getString(1));
			image.setType(cursor.getString(2));
			image.setUrl(cursor.getString(3));
			image.setUrl_offline(cursor.getString(4));
			image.setStatus_image(cursor.getString(5));
			
			
			
			
			data.add(image);
		}
		cursor.close();
		return data;
	}
				
/**
 * Returns all checkups of one customer. Column 0 is the checkup's row id, and columns 1 to 4 are
 * personal_id, date, status and workdone.
 */
public ArrayList<Check_up> getCheckup(String personalid)
		
		{
			
			ArrayList<Check_up> data = new ArrayList<Check_up>();
			
			String sql = "SELECT * FROM Customer_checkup WHERE personal_id = ?";
			Cursor cursor = database.rawQuery(sql,new String[]{""+personalid});
			
			
			while(cursor.moveToNext())
			{
				Check_up checkup = new Check_up();
						
				String ID = ""+cursor.getInt(0);
				Log.v("xyz", "ID = "+ID);
											
				checkup.setId(cursor.getInt(0));
				checkup.setPersonal_id(cursor.getString(1));
				checkup.setDate(cursor.getString(2));
				checkup.setStatus(cursor.getString(3));
				checkup.setWorkdone(cursor.getString(4));
				
				
				
				
				data.add(checkup);
			}
			
			cursor.close();
			return data;
		}
	
	
 /**
  * Selects by cust_checkupid and maps columns 1 to 3 exactly as getAllDerivedData does.
  */
 public ArrayList<derived_information> getderived(String checkupid)
 
{
	
	  ArrayList<derived_information> data = new ArrayList<derived_information>();
	
	String sql = "SELECT * FROM Customer_derived_info WHERE cust_checkupid = ?";
	Cursor cursor = database.rawQuery(sql, new String[]{""+checkupid});
	while(cursor.moveToNext())
	{
		derived_information derived = new derived_information();
				
		String ID = ""+cursor.getInt(0);
		Log.v("xyz", "ID = "+ID);
					
		derived.setCheckupId(cursor.getString(1));
		derived.setIdealWeight(cursor.getString(2));
		derived.setExtraLessWeight(cursor.getString(3));
		
		data.add(derived);
	}
	cursor.close();
	return data;
	
}
  /**
   * Returns the full Customer table with the 16-column mapping, as getpersonaldata_All does.
   */
  public ArrayList<customer_personal_data> getPersonalCustomer_autocomplete() {
		
		ArrayList<customer_personal_data> Customer = new ArrayList<customer_personal_data>();
		String sql = "SELECT * FROM Customer";
		Cursor cursor = database.rawQuery(sql,null);
		while(cursor.moveToNext())
		{
			customer_personal_data cust = new customer_personal_data();
					
			String ID = ""+cursor.getInt(0);
			Log.v("xyz", "ID = "+ID);
										
			cust.setCustid(cursor.getInt(0));
			cust.setCustomerName(cursor.getString(1));
			cust.setContact(cursor.getString(2));
			cust.setEmail(cursor.getString(3));
			cust.setDOB(cursor.getString(4));
			cust.setAge(cursor.getString(5));
			cust.setAddress(cursor.getString(6));
			cust.setProfession(cursor.getString(7));
			cust.setPhotoBefore(cursor.getString(8));
			cust.setPhotoAfter(cursor.getString(9));
			cust.setGender(cursor.getString(10));
			cust.setHeight(cursor.getString(11));
			cust.setHeight_unit(cursor.getString(12));
			cust.setStatus(cursor.getString(13));
			cust.setOnline_id(cursor.getString(14));
			cust.setFollowup_date(cursor.getString(15));
		
			
			
			Customer.add(cust);
		}
		cursor.close();
		return Customer;
	}

  /**
   * Returns every customer with the same column mapping as the other Customer readers.
   */
  public ArrayList<customer_personal_data> getAllCustomers()
	{
		
		ArrayList<customer_personal_data> Customer = new ArrayList<customer_personal_data>();
		
		String sql = "SELECT * FROM Customer";
		Cursor cursor = database.rawQuery(sql,null);
		while(cursor.moveToNext())
		{
			customer_personal_data cust = new customer_personal_data();
					
			String ID = ""+cursor.getInt(0);
			Log.v("xyz", "ID = "+ID);
										
			cust.setCustid(cursor.getInt(0));
			cust.setCustomerName(cursor.getString(1));
			cust.setContact(cursor.getString(2));
			cust.setEmail(cursor.getString(3));
			cust.setDOB(cursor.getString(4));
			cust.setAge(cursor.getString(5));
			cust.setAddress(cursor.getString(6));
			cust.setProfession(cursor.getString(7));
			cust.setPhotoBefore(cursor.getString(8));
			cust.setPhotoAfter(cursor.getString(9));
			cust.setGender(cursor.getString(10));
			cust.setHeight(cursor.getString(11));
			cust.setHeight_unit(cursor.getString(12));
			cust.setStatus(cursor.getString(13));
			cust.setOnline_id(cursor.getString(14));
			cust.setFollowup_date(cursor.getString(15));
			
			
			Customer.add(cust);
		}
		cursor.close();
		return Customer;
	}
/**
 * Returns every checkup row with the mapping used by getCheckup.
 */
public ArrayList<Check_up> getCheckupdata()

{
	
	ArrayList<Check_up> check_up = new ArrayList<Check_up>();
	
	String sql = "SELECT * FROM Customer_checkup";
	Cursor cursor = database.rawQuery(sql,null);
	while(cursor.moveToNext())
	{
		Check_up check = new Check_up();
				
		String ID = ""+cursor.getInt(0);
		Log.v("xyz", "ID = "+ID);
		
		check.setId(cursor.getInt(0));
		check.setPersonal_id(cursor.getString(1));
		check.setDate(cursor.getString(2));
		check.setStatus(cursor.getString(3));
		check.setWorkdone(cursor.getString(4));
		
		check_up.add(check);
	}
	cursor.close();
	return check_up;
}


/**
 * Returns one customer's checkups that also have the given workdone; both conditions must hold.
 */
public ArrayList<Check_up> getChekupdata_offline_withcustomerid(String personalid,String workdone)

{
	
	ArrayList<Check_up> check_up = new ArrayList<Check_up>();
	
	String sql = "SELECT * FROM Customer_checkup WHERE personal_id = ? AND workdone = ?";
	Cursor cursor = database.rawQuery(sql,new String[]{(personalid),""+workdone});
	while(cursor.moveToNext())
	{
		Check_up check = new Check_up();
				
		String ID = ""+cursor.getInt(0);
		Log.v("xyz", "ID = "+ID);
		
		check.setId(cursor.getInt(0));
		check.setPersonal_id(cursor.getString(1));
		check.setDate(cursor.getString(2));
		check.setStatus(cursor.getString(3));
		check.setWorkdone(cursor.getString(4));
		
		check_up.add(check);
	}
	cursor.close();
	return check_up;
}
/**
 * Returns the checkups that match both workdone and status. Note that workdone comes first here.
 */
public ArrayList<Check_up> getChekupdata_offline_with_Size(String workdone,String status)

{
	
	ArrayList<Check_up> check_up = new ArrayList<Check_up>();
	
	String sql = "SELECT * FROM Customer_checkup WHERE workdone = ? AND status = ?";
	Cursor cursor = database.rawQuery(sql,new String[]{workdone,""+status});
	while(cursor.moveToNext())
	{
		Check_up check = new Check_up();
				
		String ID = ""+cursor.getInt(0);
		Log.v("xyz", "ID = "+ID);
		
		check.setId(cursor.getInt(0));
		check.setPersonal_id(cursor.getString(1));
		check.setDate(cursor.getString(2));
		check.setStatus(cursor.getString(3));
		check.setWorkdone(cursor.getString(4));
		
		check_up.add(check);
	}
	cursor.close();
	return check_up;
}

/**
 * Applies the same two conditions as getChekupdata_offline_with_Size but takes status first, so
 * arguments copied between these two methods must be swapped, or they will match different rows.
 */
public ArrayList<Check_up> getCheckupdata_offline(String status, String workdone)

{
	
	ArrayList<Check_up> check_up = new ArrayList<Check_up>();
	
	String sql = "SELECT * FROM Customer_checkup WHERE status = ? AND  workdone = ?";
	Cursor cursor = database.rawQuery(sql,new String[]{status,""+workdone});
	while(cursor.moveToNext())
	{
		Check_up check = new Check_up();
				
		String ID = ""+cursor.getInt(0);
		Log.v("xyz", "ID = "+ID);
		
		check.setId(cursor.getInt(0));
		check.setPersonal_id(cursor.getString(1));
		check.setDate(cursor.getString(2));
		check.setStatus(cursor.getString(3));
		check.setWorkdone(cursor.getString(4));
		
		check_up.add(check);
	}
	cursor.close();
	return check_up;
}

	/**
	 * Returns every height-weight reference row, mapping columns 1 to 6 in the order
	 * save_height_weight writes them.
	 */
	public ArrayList<customer_height_weight> getAlldata()

	{
		ArrayList<customer_height_weight> rows = new
				ArrayList<customer_height_weight>();
		String sql = "SELECT * FROM Customer_height_weight";
		Cursor cursor = database.rawQuery(sql,null);
		while(cursor.moveToNext())
		{
			customer_height_weight row = new customer_height_weight();
			String ID = ""+cursor.getInt(0);
			Log.v("xyz", "ID = "+ID);
			row.setHeight_inch(cursor.getString(1));
			// The concatenation turns a NULL column into the text null instead of a Java null; the
			// same applies to column 6 below.
			row.setHeight_cm(""+cursor.getString(2));
			row.setWeight_man_min1(cursor.getString(3));
			row.setWeight_man_min2(cursor.getString(4));
			row.setWeight_man_max1(cursor.getString(5));
			row.setWeight_man_max2(""+cursor.getString(6));
			rows.add(row);
		}
		cursor.close();
		return rows;
	}

	/**
	 * Uses the fully qualified Database_classes.Product because the imported name Product refers
	 * to Classes.Product, the type save_product takes.
	 */
	public ArrayList<Database_classes.Product> getAllProduct()

	{
		ArrayList<Database_classes.Product> prod_list = new
				ArrayList<Database_classes.Product>();
		String sql = "SELECT * FROM product";
		Cursor cursor = database.rawQuery(sql,null);
		while(cursor.moveToNext())
		{
			Database_classes.Product prod = new Database_classes.Product();
			String ID = ""+cursor.getInt(0);
			Log.v("xyz", "ID = "+ID);
			// Column 0 becomes the product id here, followed by name, description and code.
			prod.setProduct_id(cursor.getString(0));
			prod.setProduct_name(cursor.getString(1));
			prod.setProduct_desc(cursor.getString(2));
			prod.setProduct_code(cursor.getString(3));
			
			prod_list.add(prod);
		}
		cursor.close();
		return prod_list;
	}
	/**
	 * Rewrites every Customer column, including cust_id, on the rows whose cust_id equals custid.
	 * If cust_update carries another id, the row's key changes to it. A getter that returns null
	 * writes NULL.
	 */
	public long update(customer_personal_data cust_update, String custid){
		
		ContentValues values = new ContentValues();
		values.put("cust_id", cust_update.getCustid());
		values.put("cust_name", cust_update.getCustomerName()); 
		values.put("contact", cust_update.getContact());
		values.put("email", cust_update.getEmail());
		values.put("dob", cust_update.getDOB());
		values.put("age", cust_update.getAge());
		values.put("address", cust_update.getAddress());
		values.put("profession", cust_update.getProfession());
		values.put("photo_before", cust_update.getPhotoBefore());
		values.put("photo_after", cust_update.getPhotoAfter());
		values.put("gender", cust_update.getGender());
		values.put("height", cust_update.getHeight());
		values.put("height_unit", cust_update.getHeight_unit());
		values.put("cust_status", cust_update.getStatus());
		values.put("online_id", cust_update.getOnline_id());
		values.put("followup_date", cust_update.getFollowup_date());
		
		// update returns the number of rows changed, so 0 means no customer had that cust_id.
		long result = database.update("Customer",values, "cust_id = ? ", 
			     new String[] { custid });
		
		Log.d("Update Result:", "=" +result);
		
		return result;
	}
	
	/**
	 * Despite its name, rewrites every Customer column except cust_id, not just followup_date. The
	 * caller must therefore fill cust_update with all of the customer's current values; any field
	 * left null is stored as NULL.
	 */
	public long update_followup_date(customer_personal_data  cust_update,String custid)
	{
		ContentValues values = new ContentValues();
		values.put("cust_name", cust_update.getCustomerName()); 
		values.put("contact", cust_update.getContact());
		values.put("email", cust_update.getEmail());
		values.put("dob", cust_update.getDOB());
		values.put("age", cust_update.getAge());
		values.put("address", cust_update.getAddress());
		values.put("profession", cust_update.getProfession());
		values.put("photo_before", cust_update.getPhotoBefore());
		values.put("photo_after", cust_update.getPhotoAfter());
		values.put("gender", cust_update.getGender());
		values.put("height", cust_update.getHeight());
		values.put("height_unit", cust_update.getHeight_unit());
		values.put("cust_status", cust_update.getStatus());
		values.put("online_id", cust_update.getOnline_id());
		values.put("followup_date", cust_update.getFollowup_date());
		
		long result = database.update("Customer",values, "cust_id = ? ", 
			     new String[] { custid });
		
		Log.d("Update Result:", "=" +result);
		
		return result;
		
	}
	
	/**
	 * Same columns as update_followup_date, but the key is an Integer. The concatenation turns 7
	 * into "7", and a null pid into the text null.
	 */
	public long update_personal_data(customer_personal_data  cust_update,Integer pid)
	{
		ContentValues values = new ContentValues();
		values.put("cust_name", cust_update.getCustomerName()); 
		values.put("contact", cust_update.getContact());
		values.put("email", cust_update.getEmail());
		values.put("dob", cust_update.getDOB());
		values.put("age", cust_update.getAge());
		values.put("address", cust_update.getAddress());
		values.put("profession", cust_update.getProfession());
		values.put("photo_before", cust_update.getPhotoBefore());
		values.put("photo_after", cust_update.getPhotoAfter());
		values.put("gender", cust_update.getGender());
		values.put("height", cust_update.getHeight());
		values.put("height_unit", cust_update.getHeight_unit());
		values.put("cust_status", cust_update.getStatus());
		values.put("online_id", cust_update.getOnline_id());
		values.put("followup_date", cust_update.getFollowup_date());
		
		long result = database.update("Customer",values, "cust_id = ? ", 
			     new String[] { ""+pid });
		
		Log.d("Update Result:", "=" +result);
		
		return result;
	}
	/**
	 * Matches on workdone rather than on an id, so every checkup row that holds the value Workdone
	 * gets the same personal_id, date, status and workdone. The returned count shows how many rows
	 * were rewritten.
	 */
	public long update_checkup_table(Check_up check,String Workdone)
	{
		
		ContentValues values = new ContentValues();
		values.put("personal_id", check.getPersonal_id());
		values.put("date", check.getDate());
		values.put("status", check.getStatus());
		values.put("workdone", check.getWorkdone());
		
		long result = database.update("Customer_checkup",values, "workdone = ? ", 
			     new String[] { Workdone });
		
		Log.d("Update Result:", "=" +result);
		
		return result;
	}

	
/**
 * Rewrites the four checkup columns only on the rows whose checkup_id equals chkid, so it targets
 * one checkup, while update_checkup_table changes every row that shares a workdone value.
 */
public long update_checkup_table_final(Check_up check,String status,String Workdone,String chkid)
	{
		
		ContentValues values = new ContentValues();
		values.put("personal_id", check.getPersonal_id());
		values.put("date", check.getDate());
		values.put("status", check.getStatus());
		values.put("workdone", check.getWorkdone());
		
		long result = database.update("Customer_checkup",values, "checkup_id = ?" , 
			     new String[] { chkid });
		
		Log.d("Update Result:", "=" +result);
		
		return result;
	}
	
	/**
	 * Rewrites all five image columns on the row whose id equals imageid, the id that
	 * getAllCustomerImage returns from column 0. It returns how many rows changed.
	 */
	public long update_image_table(Customer_Image image,String status,String imageid)
	{
		
		ContentValues values = new ContentValues();
		
		values.put("image_custid", image.getCustid()); 
		values.put("type", image.getType());
		values.put("url", image.getUrl());
		values.put("url_offline", image.getUrl_offline());
		values.put("status_image", image.getStatus_image());
		
		long result = database.update("Customer_image",values, "id = ?",
			     new String[] { imageid });
		
		Log.d("Update Result:", "=" +result);
		
		return result;
	}
	
	
	
	}
