/*
 * Wraps private SharedPreferences files, with table naming the file and title the key, and stores
 * every value as a string so that reads and emptiness checks both work on strings.
 */
package com.peltaza.driver.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {

    public static String getSharedPreferences(Context context, String table, String title) {
        SharedPreferences pres = context.getSharedPreferences(table, Context.MODE_PRIVATE);
        String pre = pres.getString(title, "");
        return pre;
    }

    public static void setSharedPreferences(Context context, String table, String title, Object content) {
        SharedPreferences pres = context.getSharedPreferences(table, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pres.edit();
        // Values pass through string concatenation, so 5 is stored as "5" and a null content as
        // the text "null"; commit writes synchronously.
        editor.putString(title, content + "");
        editor.commit();
    }

    public static void clearSharedPreferences(Context context, String table) {
        SharedPreferences pres = context.getSharedPreferences(table, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pres.edit();
        editor.clear();
        editor.commit();
    }

    public static boolean judgeEmptySharedPreferences(Context context, String table, String title) {
        SharedPreferences pres = context.getSharedPreferences(table, Context.MODE_PRIVATE);
        // A missing key reads as the default "", so absent keys and keys holding "" both count as
        // empty.
        if (pres.getString(title, "") == null || pres.getString(title, "").equals("")) {
            return true;
        } else {
            return false;
        }
    }
}
