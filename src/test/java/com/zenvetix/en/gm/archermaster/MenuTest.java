/*
 * Drives the main menu as a player would: the timing of the logo fade and intro, the sound and
 * vibrate toggles and their persistence across relaunches, the Back-to-quit dialog, the about
 * dialog's strings, the share chooser, the store link and the start/return navigation. Each test
 * begins from a fresh launch made by GameTest.
 */
package com.zenvetix.en.gm.archermaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;

import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.en.gm.archermaster.config.GameConfig;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class MenuTest extends GameTest {
	/**
	 * Only meaningful for entities that are PushButtons; anything else fails the cast.
	 */
	private boolean pushed(String pName) {
		return ((PushButton) e(pName)).isPushed();
	}

	@Test
	public void logoFadesThenIntroThenMenu() throws Exception {
		Sprite logo = (Sprite) e("logo").getEntity();
		// At 3.9 s the logo is still fully opaque; by 4.5 s it is about half faded.
		p.waitSeconds(3.9);
		assertEquals(1f, logo.getAlpha(), 0);
		p.waitSeconds(0.6);
		assertEquals(0.5f, logo.getAlpha(), 0.1f);
		assertFalse(e("bigArrow").isShown());
		// The big arrow appears between 4.5 s and 5.1 s, while the menu stays hidden until after
		// 6.7 s.
		p.waitSeconds(0.6);
		assertTrue(e("bigArrow").isShown());
		p.waitSeconds(1.6);
		assertFalse(e("menuEntity").isShown());
		// A tap during the intro does not leave LogoScene; the menu only appears 0.3 s later.
		p.tap("btn_start");
		assertEquals("LogoScene", scene());
		p.waitSeconds(0.3);
		assertTrue(e("menuEntity").isShown() && e("menuLeftEntity").isShown() && e("btn_start").isShown());
		// On a new phone both toggles start unpushed.
		assertFalse(pushed("btn_sound") || pushed("btn_shake"));
		assertEquals("Version 1.0", ((Text) e("txt_version")).getEntity().getText());
		assertTrue(banner());
		p.tap("btn_start");
		assertEquals("ModeSelectScene", scene());
	}

	@Test
	public void soundAndVibrateFlipAreSavedAndApplied() throws Exception {
		toMenu();
		// Turning sound off silences the button click, so the click count stays the same across
		// the next tap.
		p.tap("btn_sound");
		int clicks = clicks();
		p.tap("btn_start");
		assertEquals(clicks, clicks());
		// The relaunch keeps the saved settings, so the sound button comes back pushed and sound
		// stays off.
		relaunch();
		toMenu();
		assertTrue(pushed("btn_sound") && !GameConfig.isPlaySound);
		p.tap("btn_start");
		// Back from mode select returns to IndexScene, whose menu has the same toggles.
		p.back();
		assertEquals("IndexScene", scene());
		p.tap("btn_sound");
		clicks = clicks();
		p.tap("btn_shake");
		assertTrue(GameConfig.isPlaySound && pushed("btn_shake") && !pushed("btn_sound"));
		// With sound back on, the shake tap plays exactly one click while it turns vibration off.
		assertEquals(clicks + 1, clicks());
		VibratorManager.vibrate(100);
		// A vibrate request while vibration is off leaves the device vibrator idle.
		assertFalse(shadowOf((Vibrator) p.activity().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		relaunch();
		toMenu();
		assertTrue(pushed("btn_shake") && !pushed("btn_sound") && !GameConfig.isVibrate);
	}

	@Test
	public void backAsksToQuit() throws Exception {
		toMenu();
		p.back();
		// "No" closes the quit dialog and keeps the activity running; "Yes" below finishes it.
		p.press("No");
		assertNull(Player.dialog());
		assertFalse(p.activity().isFinishing());
		p.back();
		p.press("Yes");
		assertTrue(p.activity().isFinishing());
	}

	@Test
	public void aboutShowsItsStrings() throws Exception {
		toMenu();
		p.tap("btn_about");
		AlertDialog dialog = (AlertDialog) Player.dialog();
		assertEquals(p.activity().getString(R.string.about_us_title), shadowOf(dialog).getTitle());
		assertEquals(p.activity().getString(R.string.about_us_content), shadowOf(dialog).getMessage());
		assertEquals(p.activity().getString(R.string.about_us_close),
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
	}

	@Test
	public void shareOffersTextAndImage() throws Exception {
		toMenu();
		p.tap("btn_share");
		// The first intent started is a chooser wrapping an ACTION_SEND that carries the share
		// text and the share image as an android.resource URI.
		Intent chooser = p.started.get(0);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(p.activity().getString(R.string.share_description), send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("android.resource://com.zenvetix.en.gm.archermaster/" + R.drawable.shareimg,
				((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).toString());
	}

	@Test
	public void messageOpensTheStorePage() throws Exception {
		toMenu();
		p.tap("btn_message");
		// The message button opens the game's store page through a VIEW intent.
		assertEquals(Intent.ACTION_VIEW, p.started.get(0).getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.zenvetix.en.gm.archermaster",
				p.started.get(0).getDataString());
	}

	@Test
	public void startLeadsToModeSelectWhoseReturnAndBackLeadToIndex() throws Exception {
		toMenu();
		p.tap("btn_start");
		// Return on mode select leads to IndexScene, not the LogoScene the menu first appears on.
		p.tap("btn_return");
		assertEquals("IndexScene", scene());
		p.tap("btn_start");
		assertEquals("ModeSelectScene", scene());
		p.back();
		assertEquals("IndexScene", scene());
	}
}
