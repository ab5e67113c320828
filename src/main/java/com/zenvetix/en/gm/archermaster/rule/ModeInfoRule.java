/*
 * Stores per-mode state in the ModeInfo table: whether a mode is started, whether its help is
 * shown, its best score, and whether that score has been uploaded. saveScore, getNotUploadedScores
 * and setUpLoad form an upload cycle: a new best clears IsUpData, the pending row is read, and
 * once it is uploaded its ID is replaced and IsUpData is set to 1. Each method brackets its work
 * with Open() and Close(), and failures are swallowed.
 */
package com.zenvetix.en.gm.archermaster.rule;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvetix.en.gm.archermaster.config.DataBaseConfig;
import com.zenvetix.en.gm.archermaster.entity.ModeInfo;

import java.util.ArrayList;

public class ModeInfoRule extends DataBaseConfig {

    String tableName = "ModeInfo";

    public ModeInfoRule(Context context) {
        mCtx = context;
    }

    public ModeInfoRule(Context context, SQLiteDatabase dbtmp) {
        mCtx = context;
        db = dbtmp;
    }


    public ModeInfo getModeInfo(String modeName) {
        ModeInfo modeinfo = null;
        try {
            Open();
            String sql = "select ID,ModeName,IsStart,StartScore,IsShowHelp,IsUpData,MaxScore,StartMessage from " + tableName + " where ModeName=?";
            Cursor cursor = db.rawQuery(sql, new String[]{modeName});
            if (cursor.moveToFirst()) {
                if (!cursor.isAfterLast()) {
                    // Column indexes follow the select list; a missing mode or a failed query
                    // leaves the result null.
                    modeinfo = new ModeInfo(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3), cursor.getInt(4), cursor.getInt(5), cursor.getInt(6), cursor.getString(7));
                }
            }
            cursor.close();
        } catch (Exception e) {
        } finally {
            Close();
        }
        return modeinfo;
    }

    public void modeStart(String modeName) {
        try {
            Open();
            db.execSQL("update " + tableName + " set IsStart=1 where ModeName=?", new Object[]{modeName});
        } catch (Exception e) {
        } finally {
            Close();
        }
    }

    /*
     * 是否显示帮助信息
     */
    public void hideHelp( String modeName) {
        try {
            Open();
            db.execSQL("update " + tableName + " set IsShowHelp=0 where ModeName=?", new Object[]{modeName});
        } catch (Exception e) {
        } finally {
            Close();
        }
    }

    /*
     * 保存分数，并判断是否是新高纪录
     */
    public void saveScore(String modeName, int score) {
        try {
            Open();
            boolean isMax = false;
            String sql = "select MaxScore from " + tableName + " where ModeName=?";
            Cursor cursor = db.rawQuery(sql, new String[]{modeName});
            if (cursor.moveToFirst()) {
                if (!cursor.isAfterLast()) {
                    // Only a strictly higher score counts: with MaxScore 120, a score of 120
                    // changes nothing and 121 is stored; a mode with no row stores nothing.
                    isMax = cursor.getInt(0) < score;
                }
            }
            cursor.close();

            if (isMax) {
                // Clearing IsUpData queues the new record for getNotUploadedScores to pick up for upload.
                sql = "update " + tableName + " set MaxScore=" + score + ",IsUpData=0 where ModeName=?";
                db.execSQL(sql, new Object[]{modeName});
            }
        } catch (Exception e) {
        } finally {
            Close();
        }
    }


    public ArrayList<String[]> getNotUploadedScores() {
        ArrayList<String[]> lst = new ArrayList<String[]>();
        try {
            Open();
            // Only started modes with a positive best score that is not yet uploaded qualify; each
            // row comes back as the strings ID, ModeName and MaxScore, in that order.
            String sql = "select ID,ModeName,MaxScore from " + tableName + " where IsStart=1 and IsUpData=0 and MaxScore>0 ";
            Cursor cursor = db.rawQuery(sql, null);

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    String[] datas = new String[3];
                    datas[0] = cursor.getString(0);
                    datas[1] = cursor.getString(1);
                    datas[2] = cursor.getString(2);
                    lst.add(datas);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception e) {
        } finally {
            Close();
        }
        // The list is created before the query, so a failure returns an empty or partial list,
        // never null.
        return lst;
    }

    public void setUpLoad(int oldid, int newid) {
        try {
            Open();
            // The row's ID becomes newid, so later calls by ID must use newid, while the lookups
            // here by ModeName are unaffected. A later higher score clears IsUpData again and
            // queues the row once more.
            String sql = "update " + tableName + " set ID=" + newid + ",IsUpData=1,UpdateDate='" + getDateTime() + "' where ID=" + oldid;
            db.execSQL(sql);
        } catch (Exception e) {
        } finally {
            Close();
        }
    }
}
