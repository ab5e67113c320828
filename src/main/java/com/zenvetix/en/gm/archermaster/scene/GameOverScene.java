package com.zenvetix.en.gm.archermaster.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.archermaster.IActivityListener;
import com.zenvetix.en.gm.archermaster.config.GameConfig;
import com.zenvetix.en.gm.archermaster.rule.ModeInfoRule;

/**
 * @ClassName: GameOverScene
 * @Description: 游戏结束场景: the run's score and the mode's best; play again, or back to the modes.
 */
public class GameOverScene extends SceneBase
{
	/** The score of the run that ended last. */
	static int sScore;

	@Override
	public void onStart() {
		((IActivityListener) WSWAndEngineActivity.getInstance()).showAD();
		((Text) mEntityManager.getEntity("txt_score")).setText("Score : " + sScore);
		int best = new ModeInfoRule(WSWAndEngineActivity.getInstance()).getModeInfo(
				GameConfig.mPlayModeScene.getSimpleName()).getMaxScore();
		((Text) mEntityManager.getEntity("txt_best")).setText("Best Score : " + best);
	}

	@Override
	public void onEvent(String message) {
		if (message.equals("OnAgain"))
		{
			transitScene(GameConfig.mPlayModeScene);
		}
		else if (message.equals("OnReturn"))
		{
			transitScene(ModeSelectScene.class);
		}
	}

	@Override
	public boolean onPressBack() {
		onEvent("OnReturn");
		return true;
	}
}
