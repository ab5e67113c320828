/*
 * The multi-ring mode's run: it sets up no skill and unlocks BullseyeModeScene.
 */
package com.zenvetix.en.gm.archermaster.scene;

/**
 * @ClassName: MultiRingModeScene
 * @Description: 多环模式场景
 */
public class MultiRingModeScene extends BaseModeScene
{
	@Override
	public void onStart() {
		// The scene's own name keys its GameConfig.xml numbers and its saved score.
		initSceneValues(getSceneConfig().getName(), BullseyeModeScene.class.getSimpleName());
	}

	@Override
	public void initSkill() {
	}
}
