/*
 * Adapts the shared more-apps list screen for this English build. It returns the language code,
 * this app's list and dialog layouts, its view ids and the drawables for the listed games, plus
 * the download server address and the download failure text. ArcherMasterActivity.showMoreGame is
 * what opens it.
 */
package com.zenvetix.en.gm.archermaster;

import com.zenvetix.plugins.moreapps.WSWMoreAppsActivity;

public class WSWMoreAppsActivityEn extends WSWMoreAppsActivity {

	@Override
	protected String getLanguage() {
		// The base class receives the language as the fixed code "en".
		return "en";
	}

	@Override
	protected int getListviewLayout() {
		return R.layout.listview;
	}

	@Override
	protected int getListviewId() {
		return R.id.game_listview;
	}

	@Override
	protected int getListviewItemLayout() {
		return R.layout.listviewitem;
	}

	@Override
	protected int getItemMoreId() {
		return R.id.btnMore;
	}

	@Override
	protected int getItemNameId() {
		return R.id.tvName;
	}

	@Override
	protected int getItemRemarkId() {
		return R.id.tvRemark;
	}

	@Override
	protected int getItemIconId() {
		return R.id.imgIco;
	}

	@Override
	public int getBlade() {
		return R.drawable.blade;
	}

	@Override
	public int getBarstory() {
		return R.drawable.barstory;
	}

	@Override
	public int getEnemyAtTheGates() {
		return R.drawable.enemyatthegates;
	}

	@Override
	public int getChibiWar2() {
		return R.drawable.chibiwar2;
	}

	@Override
	public String getDownloadServerUrl() {
		return "https://downloads.example:8443/apps";
	}

	@Override
	public int getDownloadDialogLayout() {
		return R.layout.downloaddialog;
	}

	/**
	 * These two ids belong to the downloaddialog layout returned by getDownloadDialogLayout.
	 */
	@Override
	public int getProgressId() {
		return R.id.progress;
	}

	@Override
	public int getTextviewId() {
		return R.id.tv;
	}

	@Override
	public String getFailedTips() {
		// The text is looked up with getString on each call, so it follows the current resource
		// configuration rather than a fixed string.
		return getString(R.string.downfailed);
	}

	@Override
	public int getArcherMaster() {
		return R.drawable.archermaster;
	}

	@Override
	public int getRidingHero() {
		return R.drawable.ridinghero;
	}
}
