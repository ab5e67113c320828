/*
 * Reads and updates the AchievementInfo table through the db handle inherited from DataBaseConfig,
 * and links achievement ID 9 to the static ad flag in GameConfig. Each method calls Open() first
 * and Close() in finally, so no cursor outlives a call. Failed reads give null or the default
 * true, and failed updates are dropped silently.
 */
package com.zenvetix.en.gm.archermaster.rule;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvetix.en.gm.archermaster.config.DataBaseConfig;
import com.zenvetix.en.gm.archermaster.config.GameConfig;
import com.zenvetix.en.gm.archermaster.entity.AchievementInfo;

import java.util.ArrayList;

public class AchievementInfoRule extends DataBaseConfig {

    String tableName = "AchievementInfo";

    public AchievementInfoRule(Context context) {
        mCtx = context;
    }

    public AchievementInfoRule(Context context, SQLiteDatabase dbtmp) {
        mCtx = context;
        db = dbtmp;
    }


    public ArrayList<AchievementInfo> getNoStartAchievements(String modeName) {
        ArrayList<AchievementInfo> lst = null;
        try {
            Open();
            String sql = "select ID,Name,IsStart,StartType,StartCount,StartMessage,Remark,ModeNames from " + tableName + " where IsStart=0 and (ModeNames like ? or ModeNames='')";
            // The LIKE pattern wraps modeName in '%', so a row matches when its ModeNames contains
            // modeName anywhere, e.g. modeName "B" matches "A,B,C"; an empty ModeNames matches
            // every mode.
            Cursor cursor = db.rawQuery(sql, new String[]{"%" + modeName + "%"});
            lst = new ArrayList<AchievementInfo>();
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // Column indexes 0 to 7 follow the select list order, so the select and the
                    // AchievementInfo constructor arguments must change together.
                    AchievementInfo info = new AchievementInfo(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3), cursor.getInt(4), cursor.getString(5), cursor.getString(6), cursor.getString(7));
                    lst.add(info);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception e) {
            // A failed query yields null rather than an empty list, so callers must tell the two
            // apart.
            return null;
        } finally {
            Close();
        }
        return lst;
    }

    public ArrayList<AchievementInfo> getAchievements() {
        ArrayList<AchievementInfo> lst = null;
        try {
            Open();
            String sql = "select ID,Name,IsStart,StartType,StartCount,StartMessage,Remark,ModeNames from " + tableName + " order by id ";
            Cursor cursor = db.rawQuery(sql, null);
            lst = new ArrayList<AchievementInfo>();
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    AchievementInfo info = new AchievementInfo(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3), cursor.getInt(4), cursor.getString(5), cursor.getString(6), cursor.getString(7));
                    lst.add(info);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception e) {
            return null;
        } finally {
            Close();
        }
        return lst;
    }

    public void startAchievement(int id) {
        try {
            Open();
            // The row is marked started even if it already was; the ad flag is also cleared in
            // memory, so the running session stops showing ads without re-reading the table.
            db.execSQL("update " + tableName + " set IsStart=1 where ID=" + id);
            //判断是否是免广告
            if (id == 9) {
                GameConfig.isShowAD = false;
            }
        } catch (Exception e) {
        } finally {
            Close();
        }
    }

    public boolean isShowAD() {
        boolean isShow = true;
        try {
            Open();
            //判断是否是免广告
            String sql = "select IsStart from " + tableName + " where ID=9";
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                if (!cursor.isAfterLast()) {
                    // Ads stay on while achievement 9 has IsStart 0; any nonzero value turns them
                    // off, and a missing row or a failure keeps the default true.
                    isShow = cursor.getInt(0) == 0;
                }
            }
            cursor.close();
        } catch (Exception e) {
        } finally {
            Close();
        }
        return isShow;
    }
}
