package com.zenvetix.en.gm.archermaster.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.archermaster.config.GameConfig;
import com.zenvetix.en.gm.archermaster.rule.ModeInfoRule;

/**
 * @ClassName: HelpScene
 * @Description: 帮助场景: the help of the chosen mode (its text, named after the mode); going on
 *               clears the mode's help flag and plays it.
 */
public class HelpScene extends SceneBase
{
	@Override
	public void onStart() {
		mEntityManager.getEntity(GameConfig.mPlayModeScene.getSimpleName()).show();
	}

	@Override
	public void onEvent(String message) {
		if (message.equals("OnGo"))
		{
			new ModeInfoRule(WSWAndEngineActivity.getInstance()).hideHelp(GameConfig.mPlayModeScene.getSimpleName());
			transitScene(GameConfig.mPlayModeScene);
		}
	}

	@Override
	public boolean onPressBack() {
		transitScene(ModeSelectScene.class);
		return true;
	}
}
