/*
 * Exercises the more-apps screen, which Player runs as a second activity in its other field while
 * the game is paused: the six listed games, a download that ends by handing the file to the
 * package installer, and the failure dialog when the server cannot be reached.
 */
package com.zenvetix.en.gm.archermaster;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import standin.StandInServer;

public class MoreAppsTest extends GameTest {
	/**
	 * Opens the list from the menu and clicks the btnMore view of the given row.
	 */
	private void more(int pRow) throws Exception {
		toMenu();
		p.tap("btn_more");
		p.click("btnMore", pRow);
	}

	@Test
	public void moreListsTheSixGames() throws Exception {
		toMenu();
		p.tap("btn_more");
		assertTrue(p.other.get() instanceof WSWMoreAppsActivityEn);
		int[] icons = { R.drawable.archermaster, R.drawable.ridinghero, R.drawable.blade, R.drawable.barstory,
				R.drawable.enemyatthegates, R.drawable.chibiwar2 };
		String texts = "";
		// Each row must show its game's icon resource and have a click listener on its button; the
		// row texts are joined for the single check after the loop.
		for (int i = 0; i < 6; i++) {
			View row = p.rows().get(i);
			texts += Player.texts(row);
			assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.imgIco)).getDrawable()).getCreatedFromResId());
			assertTrue(row.findViewById(R.id.btnMore).hasOnClickListeners());
		}
		assertEquals(6, p.rows().size());
		assertEquals("\"Archer Master\" \"Free download\" \"Riding Hero\" \"Free download\" \"Blade\" \"Free download\" "
				+ "\"Bar Story\" \"Free download\" \"Enemy at the Gates\" \"Free download\" \"Chibi War 2\" \"Free download\" ",
				texts);
	}

	@Test
	public void downloadHandsTheFileToTheInstaller() throws Exception {
		// Row 4 is the fifth game, whose file name is checked below.
		more(4);
		// The bar is taken while the dialog is up, because the dialog closes once the download
		// ends.
		ProgressBar bar = Player.dialog().findViewById(R.id.progress);
		p.waitSeconds(5);
		assertNull(Player.dialog());
		assertEquals(100, bar.getProgress());
		// The last intent started is the installer intent for the downloaded file.
		Intent install = p.started.get(p.started.size() - 1);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		Uri uri = install.getData();
		assertEquals("file", uri.getScheme());
		byte[] file = Files.readAllBytes(new File(uri.getPath()).toPath());
		assertEquals("enemyatthegates_en.apk", uri.getLastPathSegment());
		// The file must be 64 KiB, 65536 bytes, read from the path in the intent's file URI.
		assertEquals(64 * 1024, file.length);
		assertTrue(new String(file, 0, 60).startsWith("stand-in package enemyatthegates_en.apk\n"));
	}

	@Test
	public void unreachableServerShowsTheFailedTips() throws Exception {
		// The server is stopped before the screen opens, so the download fails.
		StandInServer.stop();
		more(0);
		p.waitSeconds(5);
		assertEquals("progress 0% \"Downloading…\" \"" + p.activity().getString(R.string.downfailed) + "\" ",
				Player.texts(Player.dialog().getWindow().getDecorView()));
		// The only intent started is the one that opened the more-apps screen; no installer
		// follows the failure.
		assertEquals(1, p.started.size());
		Dialog failed = Player.dialog();
		p.press("Cancel");
		p.click("btnMore", 1);
		// A second click opens a new dialog instead of showing the failed one again.
		assertTrue(Player.dialog() != null && Player.dialog() != failed);
		p.press("Cancel");
		// Back finishes the more-apps screen; Player then drops it and resumes the game on
		// LogoScene.
		p.back();
		assertNull(p.other);
		assertEquals("LogoScene", scene());
	}
}
