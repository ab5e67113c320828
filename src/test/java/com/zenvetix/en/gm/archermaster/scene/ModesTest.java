/*
 * Plays the four modes from the mode-select screen: bars built from the saved mode data, the help
 * panel before the first run, Easy scoring by tilt with its unlock chain, the landscape tilt, and
 * MultiRing then Bullseye to the end. Runs use a seeded random and a single tilt, so each score
 * repeats; the static GameConfig flags changed here are restored after each test.
 */
package com.zenvetix.en.gm.archermaster.scene;

import static org.junit.Assert.*;

import com.zenvetix.en.gm.archermaster.GameTest;
import com.zenvetix.en.gm.archermaster.config.GameConfig;
import com.zenvetix.en.gm.archermaster.entity.AchievementInfo;
import com.zenvetix.en.gm.archermaster.rule.AchievementInfoRule;
import com.zenvetix.en.gm.archermaster.rule.ModeInfoRule;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

public class ModesTest extends GameTest {
	@After
	public void restore() {
		GameConfig.isVolidateScreen = true;
		GameConfig.sensor_Direction = 1;
		GameConfig.isShowAD = true;
	}

	ModeInfoRule modes() {
		return new ModeInfoRule(p.activity());
	}

	/**
	 * Lists the ids of the achievements marked as started, in the rule's order, e.g. "[1, 2]".
	 */
	String started() {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		for (AchievementInfo a : new AchievementInfoRule(p.activity()).getAchievements())
			if (a.isStart())
				ids.add(a.getId());
		return ids.toString();
	}

	/** Starts a run by the tap, from a seeded random, tilted once the loading screen has gone. */
	BaseModeScene start(String pTap, float pTilt) throws Exception {
		BaseModeScene.sRandom.setSeed(7);
		// The tap goes through Player.step, so it may be a button name or an "x y" point of the
		// 480 x 800 field.
		p.step("tap " + pTap);
		// The tilt is sent only after the 0.2 s loading screen, once the run has begun.
		p.waitSeconds(0.2);
		p.tilt(pTilt);
		return (BaseModeScene) p.scene();
	}

	/**
	 * 11 s covers a whole run, so the returned description shows the game-over result.
	 */
	String play(String pTap, float pTilt) throws Exception {
		start(pTap, pTilt);
		p.waitSeconds(11);
		return p.describe();
	}

	@Test
	public void barsFromDatabase() throws Exception {
		toMenu();
		modes().modeStart("MultiRingModeScene");
		p.tap("btn_start");
		// Locked modes show their unlock condition, e.g. Avoidance needs a score of 60.
		assertTrue(p.describe().contains("\"Easy Mode\" \"Best Score : 0\" \"Avoidance Mode\" \"UnLock:Avoidance Mode\" "
				+ "\"Score : 60\" \"MultiRing Mode\" \"Best Score : 0\" \"Bullseye Mode\" \"UnLock:Bullseye Mode\""));
		int c = clicks();
		// Tapping the locked Avoidance bar stays on mode select and plays no click.
		p.tap(200, 305);
		assertEquals("ModeSelectScene", scene());
		assertEquals(c, clicks());
		// The rank button on the MultiRing bar opens the high scores for that mode and records
		// MultiRing as the mode played.
		p.tap(427, 473);
		assertEquals("HighScoreScene", scene());
		assertEquals(MultiRingModeScene.class, GameConfig.mPlayModeScene);
	}

	@Test
	public void helpFirstThenPlaysAtOnce() throws Exception {
		toMenu();
		p.tap("btn_start");
		p.tap(200, 170);
		// The first tap on Easy shows its help panel, not the other modes' panels; Back closes it.
		assertTrue(e("EasyModeScene").getEntity().isVisible() && !e("BullseyeModeScene").getEntity().isVisible());
		p.back();
		p.tap(200, 170);
		p.tap("btn_go");
		assertEquals("EasyModeScene", scene());
		// Playing once clears the help flag, so the later tap on Easy goes straight into the run.
		assertFalse(modes().getModeInfo("EasyModeScene").isShowHelp());
		p.waitSeconds(11);
		p.back();
		assertEquals("ModeSelectScene", scene());
		p.tap(200, 170);
		assertEquals("EasyModeScene", scene());
	}

	@Test
	public void easyRunsScoreByTilt() throws Exception {
		toMenu();
		modes().hideHelp("EasyModeScene");
		p.tap("btn_start");
		BaseModeScene s = start("200 170", 0);
		p.waitSeconds(5);
		assertTrue(p.describe().contains("\"51 m\""));
		// Even with tilt 0 the archer does not stay within 1 of x=240.
		assertNotEquals(240, s.mArcherSpriter.getCenterX(), 1);
		String kinds = "";
		for (Object o : s.mPoolList)
			kinds += ((BaseModeScene.MoveProp) o).mKind;
		assertTrue(kinds.contains("grass") && kinds.contains("cloud"));
		BaseModeScene.MoveProp last = (BaseModeScene.MoveProp) s.mPoolList.get(s.mPoolList.size() - 1);
		float scale = last.mSprite.getScaleX();
		p.waitSeconds(0.3);
		// The newest moving prop grows over 0.3 s.
		assertTrue(last.mSprite.getScaleX() > scale);
		p.waitSeconds(6);
		// At tilt 0 the run scores 40; Avoidance stays locked and only achievement 1 starts.
		assertTrue(p.describe().contains("\"Score : 40\" \"Best Score : 40\""));
		assertFalse(modes().getModeInfo("AvoidanceModeScene").isStart());
		assertEquals("[1]", started());
		// Tilt -0.1 scores 60, which unlocks Avoidance and starts achievement 2; at tilt 0.4 the
		// score is 0 and the best stays at 60.
		assertTrue(play("btn_again", -0.1f).contains("\"Score : 60\" \"Best Score : 60\""));
		assertTrue(modes().getModeInfo("AvoidanceModeScene").isStart());
		assertEquals("[1, 2]", started());
		assertTrue(play("btn_again", 0.4f).contains("\"Score : 0\" \"Best Score : 60\""));
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeTurnsTiltRound() throws Exception {
		// Lifting the screen check lets the run play in landscape, where tilt 0.4, which scores 0
		// in portrait, scores 100.
		GameConfig.isVolidateScreen = false;
		relaunch();
		toMenu();
		modes().hideHelp("EasyModeScene");
		p.tap("btn_start");
		assertTrue(play("200 170", 0.4f).contains("\"Score : 100\""));
	}

	@Test
	public void multiRingUnlocksBullseyeBothPlayToTheEnd() throws Exception {
		toMenu();
		modes().modeStart("MultiRingModeScene");
		p.tap("btn_start");
		p.tap(200, 438);
		assertTrue(e("MultiRingModeScene").getEntity().isVisible());
		BaseModeScene s = start("btn_go", -0.4f);
		// The score bands change exactly at 10 and 100: 9.9 gives 100, 10 gives 90, 99.9 gives 10,
		// 100 gives 0.
		assertArrayEquals(new int[] { 100, 90, 10, 0 },
				new int[] { s.getScore(9.9f), s.getScore(10), s.getScore(99.9f), s.getScore(100) });
		p.waitSeconds(11);
		assertTrue(p.describe().contains("\"Score : 100\" \"Best Score : 100\""));
		p.tap("btn_return");
		// A MultiRing score of 100 unlocks Bullseye, whose bar now shows a best score.
		assertTrue(p.describe().contains("\"MultiRing Mode\" \"Best Score : 100\" \"Bullseye Mode\" \"Best Score : 0\""));
		p.tap(200, 576);
		assertTrue(play("btn_go", -0.4f).contains("\"Score : 100\" \"Best Score : 100\" \n  buttons: btn_again  btn_return  \n  banner: hidden"));
		// After both runs, achievements 1, 4, 7, 8 and 9 are started, and the banner is hidden on
		// the game-over screen.
		assertEquals("[1, 4, 7, 8, 9]", started());
	}
}
