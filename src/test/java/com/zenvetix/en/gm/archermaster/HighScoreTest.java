/*
 * Checks the high-score screen against the StandInServer: online(), seeding 25 phones per mode,
 * the upload of local scores, the rank and paging of ten rows, and mode switching; offline(), the
 * no-network panel and the recovery after the network returns. send() writes a score the way the
 * game's rank request does, and row() reads one rendered row back.
 */
package com.zenvetix.en.gm.archermaster;

import static org.junit.Assert.*;

import android.provider.Settings;

import com.zenvetix.en.gm.archermaster.common.NetRule;
import com.zenvetix.en.gm.archermaster.config.GameConfig;
import com.zenvetix.en.gm.archermaster.rule.ModeInfoRule;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Test;

import standin.StandInServer;

public class HighScoreTest extends GameTest {
	/**
	 * Adds a score for a phone and mode through the getRank request and returns the reply split on
	 * ':'; with score 0 it reads back that phone's entry.
	 */
	static String[] send(String pPhone, int pScore, String pMode) throws Exception {
		return NetRule.GetServiceData(NetRule.GetServicePath() + "method=getRank&game_id=archermasterEn&pageSize=10&id=0&is_insert=1&unique=1&name=Guest&phone_id=" + pPhone + "&score=" + pScore + "&mode=" + pMode + "ModeScene").split(":");
	}

	/**
	 * Each row is three Text children, rank, name and score, so row i starts at child i*3; a blue
	 * part of 0 marks the player's own row, shown as a trailing " Y".
	 */
	String row(int i) {
		IEntity l = e("scoreLayer").getEntity();
		Text t = (Text) l.getChild(i * 3);
		return t.getText() + " " + ((Text) l.getChild(i * 3 + 1)).getText() + " " + ((Text) l.getChild(i * 3 + 2)).getText()
				+ (t.getColor().getBlue() == 0 ? " Y" : "");
	}

	String text(String pName) {
		return ((Text) e(pName).getEntity()).getText().toString();
	}

	@Test
	public void online() throws Exception {
		toMenu();
		String me = GameConfig.Game_PhoneGuid;
		// Phones "-0" to "-24" score 900000 to 900240 in steps of 10 in both modes.
		for (int i = 0; i < 25; i++)
			for (String m : new String[] { "Easy", "MultiRing" })
				send(me + "-" + i, 900000 + 10 * i, m);
		ModeInfoRule r = new ModeInfoRule(p.activity());
		r.saveScore("EasyModeScene", 900105);
		r.modeStart("MultiRingModeScene");
		r.saveScore("MultiRingModeScene", 900055);
		// Opening the ranking uploads the scores saved above, so the checks below can read them
		// back from the server.
		p.tap("btn_rank");
		String[] mine = send(me, 0, "Easy");
		assertTrue(r.getNotUploadedScores().isEmpty());
		assertEquals(mine[0], "" + r.getModeInfo("EasyModeScene").getId());
		assertEquals(send(me, 0, "MultiRing")[0], "" + r.getModeInfo("MultiRingModeScene").getId());
		// 900105 lies between 900100 (i=10) and 900110 (i=11), so the 14 scores from i=11 to 24
		// beat it: rank 15, shown on page two, whose first row is rank 11, i=14, 900140.
		assertEquals("900105 15 11 Guest 900140 15 Guest 900105 Y", text("txt_Score") + " " + text("txt_Rank") + " " + row(0) + " " + row(4));
		assertTrue(enabled("btn_left") && enabled("btn_right"));
		p.tap("btn_left");
		assertEquals("1 Guest 900240 5 Guest 900200", row(0) + " " + row(4));
		assertFalse(enabled("btn_left"));
		// The reply's third field is read as the row count; n counts pages, and the cap of 99
		// stops the loop if the right button never disables.
		int n = 1, rows = Integer.parseInt(mine[2]);
		for (; enabled("btn_right") && n < 99; n++)
			p.tap("btn_right");
		assertEquals(mine[3], "" + n);
		// The last row sits at index (rows - 1) % 10 on the last page, e.g. 26 rows put rank 26 at
		// row 5.
		assertTrue(row((rows - 1) % 10).startsWith(rows + " ") && enabled("btn_left"));
		p.tap("btn_Multiring");
		// 19 MultiRing scores (900060 to 900240) beat 900055, so it ranks 20th, the last row of
		// page two.
		assertEquals("900055 20 11 Guest 900140 20 Guest 900055 Y", text("txt_Score") + " " + text("txt_Rank") + " " + row(0) + " " + row(9));
		StandInServer.stop();
		p.tap("btn_left");
		// With the server stopped, the left tap keeps page two's rows and leaves the left button
		// disabled.
		assertEquals("11 Guest 900140 disabled", row(0) + (enabled("btn_left") ? "" : " disabled"));
		p.tap("btn_return");
		assertEquals("IndexScene", scene());
	}

	@Test
	public void offline() throws Exception {
		toMenu();
		ModeInfoRule r = new ModeInfoRule(p.activity());
		r.modeStart("BullseyeModeScene");
		r.saveScore("BullseyeModeScene", 7);
		p.network(false);
		p.tap("btn_start");
		p.tap(427, 611);
		assertEquals("7 ", text("txt_Score") + " " + text("txt_Rank"));
		assertTrue(row(0).isBlank() && !e("btn_left").isShown() && !e("btn_right").isShown() && e("noNetWorkBg").isShown());
		p.tap("btn_setNetWork");
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, p.started.get(0).getAction());
		p.network(true);
		p.leaveAndReturn();
		int rank = Integer.parseInt(text("txt_Rank"));
		// On reconnecting, the saved 7 is uploaded and shown at its rank's row on its page.
		assertEquals(rank + " Guest 7 Y", row((rank - 1) % 10));
		assertTrue(e("btn_left").isShown() && !e("btn_setNetWork").isShown());
		p.back();
		assertEquals("IndexScene", scene());
	}
}
