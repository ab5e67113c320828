/*
 * Covers Avoidance's two skills, the obstacle that ends a run unless shielded, and vibration on
 * game over; then the pause screen, which freezes the run, saves the sound and vibrate toggles,
 * and restarts or leaves the run, in each of the four modes. menu() unlocks every mode and hides
 * each help panel before the menu loads, so a bar tap starts its run directly.
 */
package com.zenvetix.en.gm.archermaster.scene;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.en.gm.archermaster.GameTest;
import com.zenvetix.en.gm.archermaster.config.GameConfig;
import com.zenvetix.en.gm.archermaster.rule.ModeInfoRule;

import org.junit.Test;

public class SkillPauseTest extends GameTest {
	/**
	 * In the order of the mode bars, so bar i is at y = 170 + 135 * i: Easy at 170, Avoidance at
	 * 305.
	 */
	static final String[] MODES = { "Easy", "Avoidance", "MultiRing", "Bullseye" };

	/**
	 * The mode data must be written before toMenu, so the select screen reads it when it is built.
	 */
	void menu() throws Exception {
		ModeInfoRule rule = new ModeInfoRule(p.activity());
		for (String m : MODES) {
			rule.modeStart(m + "ModeScene");
			rule.hideHelp(m + "ModeScene");
		}
		toMenu();
		p.tap("btn_start");
	}

	/**
	 * The seed is set before the tap that starts the run; a null tap starts Avoidance from its
	 * bar, otherwise the named restart button is used.
	 */
	BaseModeScene avoidance(int pSeed, String pTap) throws Exception {
		BaseModeScene.sRandom.setSeed(pSeed);
		if (pTap == null)
			p.tap(200, 305);
		else
			p.tap(pTap);
		p.waitSeconds(0.2);
		return (BaseModeScene) p.scene();
	}

	/**
	 * The total time the device vibrator was asked to run, summed over the test.
	 */
	long vibrated() {
		return shadowOf((Vibrator) p.activity().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	@Test
	public void obstacleEndsRunUnlessShielded() throws Exception {
		menu();
		avoidance(31, null);
		p.waitSeconds(2);
		// Protection at 2 s carries the seed-31 run past the obstacle, still running at 6 s.
		p.tap("btnProtection");
		p.waitSeconds(4);
		assertEquals("AvoidanceModeScene", scene());
		p.tap("btn_pause");
		// Vibration is switched off in the pause screen before the same run is replayed
		// unshielded.
		p.tap("btn_shake");
		avoidance(31, "btn_regame");
		p.waitSeconds(6);
		assertEquals("GameOverScene", scene());
		// The unshielded run ends by 6 s without vibrating.
		assertEquals(0, vibrated());
		avoidance(31, "btn_again");
		p.tap("btn_pause");
		p.tap("btn_shake");
		p.tap("btn_game");
		p.waitSeconds(6);
		assertEquals("GameOverScene", scene());
		// Vibration is back on, so this game over vibrates for 300 ms.
		assertEquals(300, vibrated());
	}

	@Test
	public void skillsRunOnceEachAndDecelerationSlows() throws Exception {
		menu();
		AvoidanceModeScene s = (AvoidanceModeScene) avoidance(0, null);
		p.waitSeconds(1);
		assertTrue(enabled("btnDeceleration") && enabled("btnProtection"));
		p.tap("btnDeceleration");
		// Using one skill disables both buttons while it lasts.
		assertFalse(enabled("btnDeceleration") || enabled("btnProtection"));
		BaseModeScene.MoveProp prop = (BaseModeScene.MoveProp) s.mPoolList.get(s.mPoolList.size() - 1);
		float seconds = prop.mSeconds, meters = s.currentArcherMi;
		p.waitSeconds(1);
		// Under deceleration, a prop advances 0.5 s and the archer 5 m in one second.
		assertEquals(0.5, prop.mSeconds - seconds, 0.02);
		assertEquals(5, s.currentArcherMi - meters, 0.2);
		p.waitSeconds(3.2);
		assertEquals(12, s.mArrowMaxTimes, 0.02);
		// When deceleration ends, only protection becomes usable again: each skill runs once.
		assertTrue(!enabled("btnDeceleration") && enabled("btnProtection"));
		p.tap("btnProtection");
		assertTrue(s.mArcherSpriter.isProtected() && !enabled("btnProtection"));
		p.waitSeconds(4.1);
		// Protection lasts about 4 s; after it both buttons stay disabled.
		assertFalse(s.mArcherSpriter.isProtected() || enabled("btnDeceleration") || enabled("btnProtection"));
		p.waitSeconds(2.2);
		assertEquals("AvoidanceModeScene", scene());
		p.waitSeconds(1);
		assertEquals("GameOverScene", scene());
		// The run ends at 100 m, between 2.2 s and 3.2 s later.
		assertEquals(100, s.currentArcherMi, 0.5);
	}

	@Test
	public void pauseFreezesSavesAndLeaves() throws Exception {
		toMenu();
		p.tap("btn_start");
		p.tap(200, 170);
		p.tap("btn_go");
		BaseModeScene s = (BaseModeScene) p.scene();
		// The loading screen is up and the banner hidden as the run starts.
		assertTrue(e("loadingBg").isShown() && !banner());
		p.waitSeconds(2);
		assertNull(p.scene().getCurrentChildScene());
		p.tap("btn_pause");
		float run = s.mRunTimes, wind = s.mCurrentWindValue;
		p.waitSeconds(7);
		// Back in the pause screen keeps it shown; the run time and wind stay frozen through the 7
		// s.
		p.back();
		assertEquals("EasyModePauseScene", p.top().getSceneConfig().getName());
		assertTrue(!e("loadingBg").isShown() && banner());
		assertTrue(run == s.mRunTimes && wind == s.mCurrentWindValue);
		p.tap("btn_sound");
		int clicks = clicks();
		p.tap("btn_shake");
		// Sound is turned off first, so the shake tap makes no click, and both settings end up
		// off.
		assertTrue(clicks == clicks() && !GameConfig.isPlaySound && !GameConfig.isVibrate);
		p.tap("btn_game");
		p.game.pause();
		// Pausing the activity unregisters the sensor listener; after resuming, the tilt of -9
		// moves the archer past x=400 in 1 s.
		assertFalse(shadowOf((SensorManager) p.activity().getSystemService(Context.SENSOR_SERVICE)).hasListener(p.activity()));
		p.game.resume();
		p.tilt(-9);
		p.waitSeconds(1);
		assertTrue(s.mRunTimes > run + 0.9 && s.mArcherSpriter.getCenterX() > 400 && !banner());
		p.tap("btn_pause");
		p.tap("btn_regame");
		BaseModeScene again = (BaseModeScene) p.scene();
		// Regame builds a new scene from zero with its loading screen.
		assertTrue(again != s && again.mRunTimes == 0 && e("loadingBg").isShown());
		p.waitSeconds(1);
		p.tap("btn_pause");
		p.tap("btn_return");
		// Returning to mode select brings back the banner and clears the run's wind timer.
		assertTrue(scene().equals("ModeSelectScene") && banner() && again.mWindTimer == null);
		relaunch();
		toMenu();
		p.tap("btn_start");
		// After the relaunch the help panel no longer appears, and the pause screen shows both
		// toggles still pushed.
		p.tap(200, 170);
		p.waitSeconds(1);
		p.tap("btn_pause");
		assertTrue(((PushButton) e("btn_sound")).isPushed() && ((PushButton) e("btn_shake")).isPushed());
	}

	@Test
	public void everyModePauses() throws Exception {
		menu();
		for (int i = 0; i < 4; i++) {
			p.tap(200, 170 + 135 * i);
			p.waitSeconds(1);
			p.tap("btn_pause");
			BaseModeScene s = (BaseModeScene) p.scene();
			float run = s.mRunTimes;
			p.waitSeconds(1);
			assertEquals(MODES[i] + "ModePauseScene", p.top().getSceneConfig().getName());
			// Each mode's pause scene holds the run time still for the 1 s waited.
			assertEquals(run, s.mRunTimes, 0);
			p.tap("btn_return");
			assertNull(s.mWindTimer);
		}
	}
}
