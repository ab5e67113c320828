package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** AndEngine stand-in: steps through its tiles at a given frame duration as it is updated. */
public class AnimatedSprite extends TiledSprite {
	private boolean mAnimationRunning;
	private boolean mLoop;
	private float mFrameSeconds;
	private float mSecondsInFrame;
	private IAnimationListener mListener;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(), pTiledTextureRegion,
				pVertexBufferObjectManager);
	}

	public void animate(long pFrameDurationEach, boolean pLoop) {
		animate(pFrameDurationEach, pLoop, null);
	}

	public void animate(long pFrameDurationEach, boolean pLoop, IAnimationListener pListener) {
		mFrameSeconds = pFrameDurationEach / 1000f;
		mLoop = pLoop;
		mListener = pListener;
		mSecondsInFrame = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(0);
		if (mListener != null)
			mListener.onAnimationStarted(this, pLoop ? -1 : 1);
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning)
			return;
		mSecondsInFrame += pSecondsElapsed;
		while (mAnimationRunning && mSecondsInFrame >= mFrameSeconds) {
			mSecondsInFrame -= mFrameSeconds;
			int old = getCurrentTileIndex();
			int next = old + 1;
			if (next >= getTileCount()) {
				if (!mLoop) {
					mAnimationRunning = false;
					if (mListener != null)
						mListener.onAnimationFinished(this);
					return;
				}
				// Wrapping back to tile 0 tells no listener that a pass has ended: this stub never
				// calls onAnimationLoopFinished, unlike AndEngine, which calls it each time a
				// looping animation finishes a pass.
				next = 0;
			}
			setCurrentTileIndex(next);
			if (mListener != null)
				mListener.onAnimationFrameChanged(this, old, next);
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
