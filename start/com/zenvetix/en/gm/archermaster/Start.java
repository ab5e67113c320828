package com.zenvetix.en.gm.archermaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's start: ArcherMasterActivity launched under Robolectric, with the stand-in server
 * running, doing the player's steps given in the system property "steps" (separated by ';') and
 * printing what the phone shows after each. With no steps it plays the intro and shows the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void play() throws Exception {
		String steps = System.getProperty("steps", "");
		if (steps.trim().isEmpty())
			steps = "wait 8";
		Player player = Player.launch();
		System.out.println("== start\n" + player.describe());
		for (String step : steps.split(";")) {
			player.step(step);
			System.out.println("== " + step.trim() + "\n" + player.describe());
		}
	}
}
