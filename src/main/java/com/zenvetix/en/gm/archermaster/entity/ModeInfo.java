/*
 * An immutable holder built from a stored row, in which the constructor turns each integer flag
 * into a boolean that is true only for 1.
 */
package com.zenvetix.en.gm.archermaster.entity;

/** A game mode's row: whether it is started, its unlock score, help flag, upload flag and best. */
public class ModeInfo {
	private final int id;
	private final String modeName;
	private final boolean isStart;
	private final int startScore;
	private final boolean isShowHelp;
	private final int maxScore;
	private final String startMessage;

	public ModeInfo(int id, String modeName, int isStart, int startScore, int isShowHelp, int isUpData,
			int maxScore, String startMessage) {
		this.id = id;
		this.modeName = modeName;
		this.isStart = isStart == 1;
		this.startScore = startScore;
		this.isShowHelp = isShowHelp == 1;
		this.maxScore = maxScore;
		this.startMessage = startMessage;
	}

	public int getId() {
		return id;
	}

	public String getModeName() {
		return modeName;
	}

	public boolean isStart() {
		return isStart;
	}

	/**
	 * The score a run of the mode before this one must reach; BaseModeScene.finishRun compares it
	 * to start this mode.
	 */
	public int getStartScore() {
		return startScore;
	}

	/**
	 * HelpScene clears this flag through ModeInfoRule.hideHelp once the player goes on.
	 */
	public boolean isShowHelp() {
		return isShowHelp;
	}

	/**
	 * GameOverScene shows this as the mode's best score.
	 */
	public int getMaxScore() {
		return maxScore;
	}

	public String getStartMessage() {
		return startMessage;
	}
}
