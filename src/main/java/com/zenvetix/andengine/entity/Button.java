/*
 * The sprite is registered as a touch area, so the engine sends touches on it to onTouch. A touch
 * down followed by an up, while the button is enabled and shown up its whole parent chain, counts
 * as a click. onClick resets the tile, plays the shared click sound when one is set and the config
 * allows it, and passes the config's onButtonUp event to the scene. Subclasses change the resting
 * tile through getUpTile.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.config.entity.EntityConfig;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * A button: a touch down and up on it, while it is shown and enabled, plays its click sound and
 * sends its event to the scene's onEvent. Its tiles: 0 up, 1 pressed, 2 disabled.
 */
public class Button extends BaseEntity {
	/**
	 * Shared by every button; while it is null, clicks are silent.
	 */
	private static String sDefaultClickedSound;

	private boolean mDisable;
	/**
	 * Set by a touch down, so that a touch up that started elsewhere is not taken as a click.
	 */
	private boolean mPressed;

	public static void setDefaultClickedSound(String pSoundName) {
		sDefaultClickedSound = pSoundName;
	}

	@Override
	protected Entity createEntity(EntityConfig pConfig) {
		ITiledTextureRegion region = WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase,
				pConfig.getTextureRegion());
		// A configured width or height of 0 falls back to the size of one tile.
		TiledSprite sprite = new TiledSprite(pConfig.getX(), pConfig.getY(), size(pConfig.getWidth(), region.getWidth()),
				size(pConfig.getHeight(), region.getHeight()), region, activity().getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				return onTouch(pSceneTouchEvent);
			}
		};
		mSceneBase.getScene().registerTouchArea(sprite);
		return sprite;
	}

	boolean onTouch(TouchEvent pTouchEvent) {
		// Returning false leaves the touch unhandled by this button, so it does not stop it from
		// reaching other areas.
		if (mDisable || !isShown())
			return false;
		if (pTouchEvent.isActionDown()) {
			mPressed = true;
			setTile(1);
		} else if (pTouchEvent.isActionUp() && mPressed) {
			mPressed = false;
			onClick();
		}
		return true;
	}

	protected void onClick() {
		setTile(getUpTile());
		if (mConfig.isEnableSound() && sDefaultClickedSound != null)
			SoundManager.play(sDefaultClickedSound);
		if (mConfig.getOnButtonUp() != null)
			mSceneBase.onEvent(mConfig.getOnButtonUp());
	}

	protected int getUpTile() {
		return 0;
	}

	protected void setTile(int pTile) {
		TiledSprite sprite = (TiledSprite) mEntity;
		// Caps the index at the last tile. With two tiles, the disabled tile 2 shows tile 1; with
		// one tile, every state shows tile 0.
		sprite.setCurrentTileIndex(Math.min(pTile, sprite.getTileCount() - 1));
	}

	public boolean isDisable() {
		return mDisable;
	}

	public void setDisable(boolean pDisable) {
		setDisable(pDisable, true);
	}

	/** Turns taps off or on; the second argument shows the disabled tile while off. */
	public void setDisable(boolean pDisable, boolean pShowDisabled) {
		mDisable = pDisable;
		// Clearing mPressed keeps a press made before a change from clicking when it is released
		// afterwards.
		mPressed = false;
		setTile(pDisable && pShowDisabled ? 2 : getUpTile());
	}
}
