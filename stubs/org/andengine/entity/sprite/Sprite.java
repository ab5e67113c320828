package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * AndEngine stand-in: an entity the size of its texture region, scaled about its centre, that
 * takes touches inside its bounds. It draws nothing.
 */
public class Sprite extends Entity implements ITouchArea {
	protected final float mWidth, mHeight;
	private final ITextureRegion mTextureRegion;
	private boolean mFlippedHorizontal;

	public Sprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager);
	}

	public Sprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		mTextureRegion = pTextureRegion;
		setScaleCenter(pWidth / 2, pHeight / 2);
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public ITextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	/**
	 * The body is empty in this stub, so the blend settings are dropped, whereas AndEngine's
	 * Sprite keeps them and uses them when it draws.
	 */
	public void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination) {
	}

	public void setFlippedHorizontal(boolean pFlippedHorizontal) {
		mFlippedHorizontal = pFlippedHorizontal;
	}

	@Override
	public boolean contains(float pX, float pY) {
		float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
