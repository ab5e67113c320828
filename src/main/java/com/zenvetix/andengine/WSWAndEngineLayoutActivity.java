package com.zenvetix.andengine;

import org.andengine.opengl.view.RenderSurfaceView;

/** The game's activity with its own layout, running the engine in one of its views. */
public abstract class WSWAndEngineLayoutActivity extends WSWAndengineAnalyticsEmbeddedAdsActivity {

	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	protected void onSetContentView() {
		setContentView(getLayoutID());
		mRenderSurfaceView = (RenderSurfaceView) findViewById(getRenderSurfaceViewID());
		mRenderSurfaceView.setRenderer(mEngine);
	}
}
