/*
 * Builds ranking requests for the score service and splits its text replies into arrays; PAGE_SIZE
 * sets how many rows one page or rank query asks for.
 */
package com.zenvetix.en.gm.archermaster.rule;

import com.zenvetix.en.gm.archermaster.common.NetRule;
import com.zenvetix.en.gm.archermaster.config.GameConfig;

import java.net.URLEncoder;

public class NetScoreRule {
    public static final int PAGE_SIZE = 10;


    /**
     * 网络请求
     */
    private static String getScorePageData(String servicePath, int pageIndex, int pageSize, String modeName) {
        String s = null;
        try {
            // The parameters are appended straight after servicePath, so that path must already
            // end where a query parameter can begin.
            String path = servicePath + "method=getRankTop&game_id=" + "archermasterEn" + "&npage=" + pageIndex + "&pageSize=" + pageSize + "&mode=" + modeName;
            s = NetRule.GetServiceData(path);
        } catch (Exception ex) {
        }
        return s;
    }

    /**
     * The reply holds one ranking row per ';'-separated piece. Returns null when the fetch fails.
     */
    public static String[] getHighScore(int page, String modeName) {
        String servicePath = NetRule.GetServicePath();
        String scoreData = getScorePageData(servicePath, page, PAGE_SIZE, modeName);
        // An empty reply still gives a one-element array holding an empty string.
        return scoreData == null ? null : scoreData.split(";");
    }


    public static String[] getMyRank(int score, int isInsert, String userName, int row_id, String modeName) {
        String[] reply = null;
        try {
            // A name made only of spaces becomes Guest before UTF-8 URL encoding.
            if (userName.replace(" ", "").equals(""))
                userName = "Guest";
            userName = URLEncoder.encode(userName, "utf-8");
            String path = NetRule.GetServicePath() + "method=getRank" + "&phone_id=" + GameConfig.Game_PhoneGuid + "&game_id=" + "archermasterEn" + "&score=" + score + "&is_insert=" + isInsert + "&name=" + userName + "&pageSize=" + PAGE_SIZE + "&id=" + row_id + "&mode=" + modeName + "&unique=1";
            // If the service call throws or yields null, the split fails and the method returns
            // null.
            reply = NetRule.GetServiceData(path).split(":");
        } catch (Exception e) {
        }
        return reply;
    }

}
