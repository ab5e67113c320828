/*
 * Tests the achievement list, its nine bars and its drag-to-scroll with spring-back at both ends,
 * and an achievement reached through play that hides the ad banner, also after a relaunch.
 */
package com.zenvetix.en.gm.archermaster.scene;

import static org.junit.Assert.*;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.archermaster.GameTest;
import com.zenvetix.en.gm.archermaster.config.GameConfig;
import com.zenvetix.en.gm.archermaster.rule.AchievementInfoRule;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;

public class AchievementTest extends GameTest {
	/**
	 * The play test turns ads off in the static GameConfig, which outlives the test, so it is set
	 * back after each test.
	 */
	@After
	public void ads() {
		GameConfig.isShowAD = true;
	}

	/**
	 * Drags at x=50 and compares the list's y right after release with its y 0.3 s later, where it
	 * has settled.
	 */
	void drag(float pFrom, float pTo, float pMoved, float pSettled) throws Exception {
		p.drag(50, pFrom, 50, pTo);
		float y = e("mainContent").getEntity().getY();
		p.waitSeconds(0.3);
		assertEquals(pMoved + " " + pSettled, y + " " + e("mainContent").getEntity().getY());
	}

	@Test
	public void list() throws Exception {
		toMenu();
		p.tap("btn_achievement");
		IEntity list = e("mainContent").getEntity();
		assertEquals(9, list.getChildCount());
		assertEquals("First Arrow Score in any mode. Ad Free", ((Text) list.getChild(0).getChild(0)).getText() + " "
				+ ((Text) list.getChild(0).getChild(1)).getText() + " " + ((Text) list.getChild(8).getChild(0)).getText());
		// Dragging down past the top shows 522, then springs back to 0.
		drag(120, 700, 522, 0);
		drag(600, 150, -450, -450);
		// From -450, a drag up of 540 reaches -936 and springs back to -656, the lowest y allowed;
		// from there, a further drag up to -1106 returns to -656.
		drag(600, 60, -936, -656);
		drag(600, 150, -1106, -656);
		// A drag down of 450 from -656 stops at -206 and stays; another reaches 244 and springs
		// back to 0.
		drag(150, 600, -206, -206);
		drag(150, 600, 244, 0);
		p.tap("btn_return");
		assertEquals("IndexScene", scene());
	}

	@Test
	public void startedByPlay() throws Exception {
		toMenu();
		// A fixed seed makes the Easy run repeat the same way every time.
		BaseModeScene.sRandom.setSeed(3);
		p.tap("btn_start");
		p.tap(200, 170);
		p.tap("btn_go");
		p.tilt(-2);
		new AchievementInfoRule(p.activity()).startAchievement(9);
		p.waitSeconds(12);
		assertEquals("GameOverScene", scene());
		assertFalse(banner());
		// Resetting the static flag and relaunching shows that the banner stays hidden because the
		// ad-free state was saved.
		ads();
		relaunch();
		toMenu();
		assertFalse(banner());
		p.tap("btn_achievement");
		assertFalse(banner());
		String art = "";
		// A bar counts as unlocked when its texture region is the engine's bar_unlock region.
		for (int i = 0; i < 9; i++)
			art += ((Sprite) e("mainContent").getEntity().getChild(i)).getTextureRegion() == WSWAndEngineActivity
					.getResourceManager().getTiledTextureRegion(p.top(), "bar_unlock") ? "U" : "L";
		// Only the first and the ninth achievements are unlocked.
		assertEquals("ULLLLLLLU", art);
		p.back();
		assertEquals("IndexScene", scene());
	}
}
