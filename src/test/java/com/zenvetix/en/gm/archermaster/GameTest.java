package com.zenvetix.en.gm.archermaster;

import android.view.View;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Button;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each test plays the game as launched by the start, from a new phone. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected Player p;

	@Before
	public void launch() throws Exception {
		p = Player.launch();
	}

	/** Launches the game again on the same phone: what was saved stays. */
	protected void relaunch() throws Exception {
		p.game.pause().stop().destroy();
		p = Player.launch();
	}

	/** From the start to the main menu, its start button taking taps. */
	protected void toMenu() throws Exception {
		p.waitSeconds(7.2);
	}

	protected String scene() {
		return p.scene().getSceneConfig().getName();
	}

	protected BaseEntity e(String pName) {
		return p.entity(pName);
	}

	protected int clicks() throws Exception {
		return WSWAndEngineActivity.getResourceManager().getSound("button_click").getPlayCount();
	}

	protected boolean banner() {
		return p.activity().findViewById(R.id.gameads).getVisibility() == View.VISIBLE;
	}

	protected boolean enabled(String pName) {
		return !((Button) e(pName)).isDisable();
	}
}
