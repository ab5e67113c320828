/*
 * Shows the leaderboard for one game mode as pages of fixed-size rows, each row holding three
 * texts. onStart builds the row texts once and then calls volidateNetWork. When offline,
 * volidateNetWork shows the no-network panel with only the locally stored best score. When online,
 * it uploads pending local scores, then initPageInfo fetches the player's rank and the page count
 * and loadPageData fills the rows. While started, the scene is registered with the activity
 * through registerINetWorkListener, and onStop clears that registration. Mode and paging events in
 * onEvent reuse the shared fields mModeName, mPageIndex and mPageMax.
 */
package com.zenvetix.en.gm.archermaster.scene;

import android.content.Intent;
import android.provider.Settings;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.archermaster.IActivityListener;
import com.zenvetix.en.gm.archermaster.common.NetRule;
import com.zenvetix.en.gm.archermaster.config.GameConfig;
import com.zenvetix.en.gm.archermaster.entity.INetWork;
import com.zenvetix.en.gm.archermaster.entity.ModeInfo;
import com.zenvetix.en.gm.archermaster.rule.ModeInfoRule;
import com.zenvetix.en.gm.archermaster.rule.NetScoreRule;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

/**
 * 功能：排行游戏场景
 */
public class HighScoreScene extends SceneBase implements INetWork {
	Button btn_left;
	Button btn_right;
	PushButton btn_Easy;
	PushButton btn_Avoidance;
	PushButton btn_Multiring;
	PushButton btn_Hit;

	/**
	 * Simple class name of the mode whose scores are shown; it is passed to every server and local
	 * query.
	 */
	String mModeName;

	ModeInfoRule mModeInfoRule;

	Image noNetWorkBg;

	Button btn_setNetWork;

	// show score
	ArrayList<Text[]> lstScores;
	com.zenvetix.andengine.entity.Text txt_Score;

	ModeInfo mModeInfo;

	int mMyScore;

	com.zenvetix.andengine.entity.Text txt_Rank;
	/**
	 * Player's rank as parsed from the server, where 0 means no rank; loadPageData highlights the
	 * row whose first field equals it.
	 */
	int mMyRank;

	/**
	 * Current page, counted from 1, set by initPageInfo and moved by OnLeft and OnRight.
	 */
	int mPageIndex;
	/**
	 * Page count parsed from the server reply; loadPageData treats 0 as having no next page.
	 */
	int mPageMax;

	BaseEntity scoreLayer;

	@Override
	public void onStart() {

		((IActivityListener) WSWAndEngineActivity.getInstance()).showAD();
		((IActivityListener) WSWAndEngineActivity.getInstance())
				.registerINetWorkListener(this);

		mModeInfoRule = new ModeInfoRule(WSWAndEngineActivity.getInstance());

		scoreLayer = mEntityManager.getEntity("scoreLayer");

		txt_Rank = (com.zenvetix.andengine.entity.Text) mEntityManager
				.getEntity("txt_Rank");
		txt_Score = (com.zenvetix.andengine.entity.Text) mEntityManager
				.getEntity("txt_Score");

		// get No Network View
		noNetWorkBg = (Image) mEntityManager.getEntity("noNetWorkBg");
		btn_setNetWork = (Button) mEntityManager.getEntity("btn_setNetWork");
		// Both no-network views start hidden, and volidateNetWork decides whether to show them.
		noNetWorkBg.hide();
		btn_setNetWork.hide();

		btn_left = (Button) mEntityManager.getEntity("btn_left");
		btn_right = (Button) mEntityManager.getEntity("btn_right");
		btn_Easy = (PushButton) mEntityManager.getEntity("btn_Easy");
		btn_Avoidance = (PushButton) mEntityManager.getEntity("btn_Avoidance");
		btn_Multiring = (PushButton) mEntityManager.getEntity("btn_Multiring");
		btn_Hit = (PushButton) mEntityManager.getEntity("btn_Hit");

		((Sprite) btn_left.getEntity()).setFlippedHorizontal(true);

		lstScores = new ArrayList<Text[]>();

		mModeName = GameConfig.mPlayModeScene.getSimpleName();

		VertexBufferObjectManager mVertexBufferObjectManager = WSWAndEngineActivity
				.getInstance().getVertexBufferObjectManager();
		// One row of three texts is made for each page slot, spaced 39 px apart from y 255, so
		// slot 2 sits at 255 + 2*39 = 333; each text can hold up to 500 characters.
		for (int i = 0; i < NetScoreRule.PAGE_SIZE; i++) {
			Text[] txts = new Text[3];
			txts[0] = new Text(
					56,
					255 + i * 39,
					WSWAndEngineActivity.getResourceManager().getFont(this,
							"smallFont"), "", 500, mVertexBufferObjectManager);
			scoreLayer.getEntity().attachChild(txts[0]);

			txts[1] = new Text(
					180,
					255 + i * 39,
					WSWAndEngineActivity.getResourceManager().getFont(this,
							"smallFont"), "", 500, mVertexBufferObjectManager);
			scoreLayer.getEntity().attachChild(txts[1]);

			txts[2] = new Text(
					354,
					255 + i * 39,
					WSWAndEngineActivity.getResourceManager().getFont(this,
							"smallFont"), "", 500, mVertexBufferObjectManager);
			scoreLayer.getEntity().attachChild(txts[2]);

			lstScores.add(txts);
		}

		/* show game mode */
		if (mModeName.equals("EasyModeScene")) {
			btn_Easy.setPushed(true);
		}

		else if (mModeName.equals("AvoidanceModeScene")) {
			btn_Avoidance.setPushed(true);
		}

		else if (mModeName.equals("MultiRingModeScene")) {
			btn_Multiring.setPushed(true);
		}

		else if (mModeName.equals("BullseyeModeScene")) {
			btn_Hit.setPushed(true);
		}

		/* get net work rank */
		volidateNetWork();
	}

	// submit high score
	private void upLoadScore() {
		// upload
		ArrayList<String[]> lstUpLoad = mModeInfoRule.getNotUploadedScores();
		// Each pending entry is read as an array, where field 0 is the local row id passed to
		// setUpLoad, and fields 1 and 2 are sent to getMyRank.
		for (String[] datas : lstUpLoad) {
			String[] returnIDs = NetScoreRule.getMyRank(
					Integer.parseInt(datas[2]), 1, "", 1, datas[1]);
			// Stops at the first failed reply, so only entries that got a server id reach
			// setUpLoad and the rest stay in the not-uploaded list.
			if (returnIDs == null || returnIDs[0].equals("")) {
				break;
			}

			mModeInfoRule.setUpLoad(Integer.parseInt(datas[0]),
					Integer.parseInt(returnIDs[0]));
		}
	}

	/**
	 * initialize rank page info
	 */
	void initPageInfo() {
		// The local best score is shown before any network check, so it still appears when
		// offline.
		mModeInfo = this.mModeInfoRule.getModeInfo(mModeName);
		txt_Score.setText(Integer.toString(mModeInfo.getMaxScore()));

		// Page 1 is the fallback when the player is unranked or ranked past the listed pages.
		mPageIndex = 1;

		// no network
		if (!NetRule.VolidateConnectInternetState()) {
			txt_Rank.setText("");
			return;
		}

		// request net work 10item data
		String[] pages = NetScoreRule.getMyRank(10, 0, "", mModeInfo.getId(),
				mModeName);
		// A reply with fewer than four fields blanks the rank and leaves the rows as they were.
		if (pages == null || pages.length < 4) {
			txt_Rank.setText("");
			return;
		}

		mMyRank = Integer.parseInt(pages[1]);
		txt_Rank.setText(mMyRank == 0 ? "" : Integer.toString(mMyRank));
		mPageMax = Integer.parseInt(pages[3]);

		// Jumps to the page holding the player's rank by rounding up; with a page size of 10, rank
		// 23 gives 23/10 + 1 = page 3 and rank 20 gives page 2.
		if (mMyRank <= mPageMax * NetScoreRule.PAGE_SIZE && mMyRank > 0) {
			mPageIndex = mMyRank % NetScoreRule.PAGE_SIZE == 0 ? mMyRank / NetScoreRule.PAGE_SIZE
					: mMyRank / NetScoreRule.PAGE_SIZE + 1;
		}

		loadPageData();
	}

	void loadPageData() {
		/* local button */
		// up page
		if (mPageIndex == 1) {
			// The left button is disabled on the first page.
			btn_left.setDisable(true, true);
		} else {
			btn_left.setDisable(false);
		}
		// down page
		if (mPageIndex == mPageMax || mPageMax == 0) {
			btn_right.setDisable(true, true);
		} else {
			btn_right.setDisable(false);
		}

		// load data
		String[] serverRows = NetScoreRule.getHighScore(mPageIndex, mModeName);
		// A null reply leaves the previous rows on screen.
		if (serverRows == null) {
			return;
		}

		int i = 0;
		for (String rowData : serverRows) {
			// The first empty row ends the page, and the slots after it are cleared below.
			if (rowData.equals("")) {
				break;
			}

			// analyze data
			String[] datas = rowData.split(":");
			Text[] txts = lstScores.get(i);
			txts[0].setText(datas[0]);
			txts[1].setText(datas[1]);
			txts[2].setText(datas[2]);
			txts[0].setVisible(true);
			txts[1].setVisible(true);
			txts[2].setVisible(true);

			// mark current user
			if (this.mMyRank == Integer.parseInt(datas[0])) {
				txts[0].setColor(Color.YELLOW);
				txts[1].setColor(Color.YELLOW);
				txts[2].setColor(Color.YELLOW);
			} else if (txts[0].getColor().getBlue() == 0) {
				txts[0].setColor(Color.WHITE);
				txts[1].setColor(Color.WHITE);
				txts[2].setColor(Color.WHITE);
			}

			i++;
		}

		// Slots left over after the last row are blanked and hidden.
		for (; i < NetScoreRule.PAGE_SIZE; i++) {
			Text[] txts = lstScores.get(i);
			txts[0].setText("");
			txts[0].setVisible(false);
			txts[1].setText("");
			txts[1].setVisible(false);
			txts[2].setText("");
			txts[2].setVisible(false);
		}
	}

	@Override
	public void onEvent(String event) {
		if (event == null) {
			return;
		}

		if (event.equals("OnSetNet")) {
			WSWAndEngineActivity.getInstance().startActivity(
					new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		}

		else if (event.equals("OnReturn")) {
			transitScene(IndexScene.class);
		}

		/* select game mode */
		else if (event.equals("OnEasy")) {
			// Switching mode reloads the rank and jumps to the player's page, resetting to page 1
			// when the player is not listed.
			mModeName = "EasyModeScene";
			initPageInfo();
		}

		else if (event.equals("OnAvoidance")) {
			mModeName = "AvoidanceModeScene";
			initPageInfo();
		}

		else if (event.equals("OnMultiring")) {
			mModeName = "MultiRingModeScene";
			initPageInfo();
		}

		else if (event.equals("OnHit")) {
			mModeName = "BullseyeModeScene";
			initPageInfo();
		}

		/* page number */
		else if (event.equals("OnLeft")) {
			// Paging is bounded by 1 and mPageMax, so extra presses at either end do nothing.
			if (mPageIndex > 1) {
				mPageIndex--;
				loadPageData();
			}
		} else if (event.equals("OnRight")) {
			if (mPageIndex < mPageMax) {
				mPageIndex++;
				loadPageData();
			}
		}

	}

	@Override
	public void onStop() {
		((IActivityListener) WSWAndEngineActivity.getInstance())
				.registerINetWorkListener(null);
	}

	@Override
	public boolean onPressBack() {
		// Back behaves like the return button and goes to IndexScene.
		onEvent("OnReturn");
		return true;
	}

	@Override
	public void volidateNetWork() {

		// no net work
		if (!NetRule.VolidateConnectInternetState()) {

			// The offline view shows only the local best score, and it clears the row texts and
			// hides both paging buttons.
			mModeInfo = this.mModeInfoRule.getModeInfo(mModeName);
			txt_Score.setText(Integer.toString(mModeInfo.getMaxScore()));
			txt_Rank.setText("");

			for (int i = 0; i < NetScoreRule.PAGE_SIZE; i++) {
				Text[] txts = lstScores.get(i);
				txts[0].setText("");
				txts[1].setText("");
				txts[2].setText("");
			}

			btn_left.getEntity().setVisible(false);
			btn_right.getEntity().setVisible(false);

			noNetWorkBg.show();
			btn_setNetWork.show();

			return;
		}

		// upload
		upLoadScore();

		initPageInfo();

		btn_left.getEntity().setVisible(true);
		btn_right.getEntity().setVisible(true);

		noNetWorkBg.hide();
		btn_setNetWork.hide();
	}

}
