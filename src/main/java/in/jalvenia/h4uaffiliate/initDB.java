/*
 * Gives activities one place to reach the Room database "H4UAffiliate" and the private
 * SharedPreferences file "H4UAffiliateData". Each instance builds its own database object.
 * Main-thread queries are allowed, so callers may run DAO calls on the UI thread. On a schema
 * version change with no migration, Room's destructive fallback drops the stored data.
 */
package in.jalvenia.h4uaffiliate;

import android.arch.persistence.room.Room;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import in.jalvenia.h4uaffiliate.Database.appDatabase;

public class initDB {
    public appDatabase db;
    SharedPreferences sharedPreferences;
    final SharedPreferences.Editor editor;
    Typeface font;

    public initDB(Context applicationContext){
        db = Room.databaseBuilder(applicationContext.getApplicationContext(),appDatabase.class,"H4UAffiliate")
                .allowMainThreadQueries().fallbackToDestructiveMigration().build();
        sharedPreferences = applicationContext.getSharedPreferences("H4UAffiliateData", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public void clearSharedPreference(){
        editor.clear();
        // commit writes synchronously, so the preferences are empty once this returns.
        editor.commit();
    }

    public Typeface getFont(Context context) {
        // Loads the font from assets again on every call.
        font = Typeface.createFromAsset(context.getAssets(), "arial.ttf");
        return font;
    }

    public void clearRoomDatabase(){
        db.alldao().deleteHelperRegisteredAll();
        db.alldao().deleteAffiliateRegisterAll();
        db.alldao().deleteSignInAll();
    }
}
