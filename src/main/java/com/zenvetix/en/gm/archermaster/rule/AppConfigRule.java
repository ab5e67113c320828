/*
 * Loads and saves the single AppConfig row with ID 1, which holds the sound, vibration and
 * first-run flags, opening and closing the database around each call.
 */
package com.zenvetix.en.gm.archermaster.rule;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvetix.en.gm.archermaster.config.DataBaseConfig;

public class AppConfigRule extends DataBaseConfig {

    public AppConfigRule(Context context) {
        mCtx = context;
    }

    public AppConfigRule(Context context, SQLiteDatabase dbtmp) {
        mCtx = context;
        db = dbtmp;
    }


    public boolean[] getAppConfig() {
        boolean[] states = null;
        try {
            Open();
            String sql = "select isPlaySound,isVibrate,isRuned from AppConfig where ID=1 ";
            Cursor cursor = db.rawQuery(sql, null);
            states = new boolean[3];
            // With no row, the result is sound off, vibrate off and isRuned true; a column counts
            // as true only when it holds exactly 1.
            states[2] = true;
            if (cursor.moveToFirst()) {
                if (!cursor.isAfterLast()) {
                    for (int i = 0; i < 3; i++) {
                        states[i] = cursor.getInt(i) == 1;
                    }
                }
            }
            cursor.close();
        } catch (Exception e) {
            // After a failure the defaults are sound and vibrate on, and isRuned false.
            states = new boolean[3];
            states[0] = true;
            states[1] = true;
        } finally {
            Close();
        }
        return states;
    }

    public void changeState(String columnName, boolean isValue) {
        try {
            Open();
            // isRuned can only be set to 1, whatever isValue is; any other columnName must be an
            // AppConfig column, or the update fails and is ignored.
            if (!columnName.equals("isRuned")) {
                db.execSQL("update AppConfig set " + columnName + "=" + (isValue ? 1 : 0) + " where ID=1");
            } else {
                db.execSQL("update AppConfig set isRuned=1 where ID=1");
            }
        } catch (Exception e) {
        } finally {
            Close();
        }
    }
}
