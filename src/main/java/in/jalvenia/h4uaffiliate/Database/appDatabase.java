/*
 * Ties the three entity classes and the converters into one Room database at schema version 17,
 * with all queries reached through the single allDao.
 */
package in.jalvenia.h4uaffiliate.Database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

@Database(entities = {signIn.class, affiliateRegister.class, helperData.class},
        version = 17, exportSchema = false)
@TypeConverters({ converters.class })
public abstract class appDatabase extends RoomDatabase {
    public abstract allDao alldao();
}
