package model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Gives each DAO the one database opened by the shared DataBaseHelper, so DAOs created on
 * different threads use the same connection. The database is never closed here.
 */
public class NutritionDBDAO {

    protected SQLiteDatabase database;

    public NutritionDBDAO(Context context) {
        // The helper keeps the first context it is given, so pass the application context.
        Context app = context.getApplicationContext();
        database = DataBaseHelper.getHelper(app != null ? app : context).getWritableDatabase();
    }
}
