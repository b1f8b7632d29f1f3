/*
 * Holds the converters Room applies through @TypeConverters on appDatabase: java.sql.Date to and
 * from epoch milliseconds, slash-separated date text to java.util.Date, and string lists to and
 * from JSON text via Gson.
 */
package in.jalvenia.h4uaffiliate.Database;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class converters {
    /**
     * One instance is shared by every call; the pattern expects a four-digit year, then month and
     * day, separated by slashes.
     */
    static DateFormat df = new SimpleDateFormat("yyyy/MM/dd");

    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public static java.util.Date fromTimestampString(String value) {
        // Unparseable text is printed and yields null, the same result as a null input.
        if (value != null) {
            try {
                return  df.parse(value);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @TypeConverter
    public static ArrayList<String> fromString(String value) {
        // The anonymous TypeToken subclass keeps ArrayList<String> as the target type, which a
        // plain class literal would lose to erasure.
        Type listType = new TypeToken<ArrayList<String>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public static String fromArrayList(ArrayList<String> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        return json;
    }
}
