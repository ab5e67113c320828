package com.zenvetix.andengine.entity;

/** A button that stays pushed (its pressed tile) or not; each tap flips it. */
public class PushButton extends Button {
	private boolean mPushed;

	@Override
	protected void onClick() {
		mPushed = !mPushed;
		super.onClick();
	}

	@Override
	protected int getUpTile() {
		return mPushed ? 1 : 0;
	}

	public boolean isPushed() {
		return mPushed;
	}

	public void setPushed(boolean pPushed) {
		mPushed = pPushed;
		setTile(getUpTile());
	}
}
