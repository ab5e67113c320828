package com.zenvetix.en.gm.archermaster.entity;

/**
 * An achievement's row. It is started by a run in one of its modes (ModeNames, or any mode when
 * empty) whose StartType value (Score or Distance) reaches StartCount.
 */
public class AchievementInfo {
	private final int id;
	private final String name;
	private final boolean isStart;
	private final String startType;
	private final int startCount;
	private final String remark;
	private final String modeNames;

	public AchievementInfo(int id, String name, int isStart, String startType, int startCount, String startMessage,
			String remark, String modeNames) {
		this.id = id;
		this.name = name;
		this.isStart = isStart == 1;
		this.startType = startType;
		this.startCount = startCount;
		this.remark = remark;
		this.modeNames = modeNames;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isStart() {
		return isStart;
	}

	public String getStartType() {
		return startType;
	}

	public int getStartCount() {
		return startCount;
	}

	public String getRemark() {
		return remark;
	}
}
