/*
 * Plays an opening logo animation and then serves as the main menu. onStart shows an ad and hides
 * the menu through loadMenu. It also adds two hidden arrow sprites under layerArrow and fades the
 * logo out after 4 s, then calls playGame at 5 s. playGame starts one-shot timers measured from
 * its own call: the arrow flight, the icon, a white flash, the title bounce, the repeating light
 * sweep and finally the menu slide-in. onEvent maps menu button events to scene changes or
 * settings toggles, and onStop destroys the repeating sweep timer.
 */
package com.zenvetix.en.gm.archermaster.scene;

import android.opengl.GLES20;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.WSWAndengineAnalyticsEmbeddedAdsActivity;
import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.IntervalTimer;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.en.gm.archermaster.IActivityListener;
import com.zenvetix.en.gm.archermaster.R;
import com.zenvetix.en.gm.archermaster.common.WSWSystem;
import com.zenvetix.en.gm.archermaster.config.GameConfig;
import com.zenvetix.en.gm.archermaster.rule.AppConfigRule;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.util.modifier.IModifier;

/**
 * Implements IntervalTimerListener so that timerMain can call onTick on this scene.
 */
public class LogoScene extends SceneBase implements IntervalTimer.IntervalTimerListener
{

    Image logo;
    Image ico;
    Image txt;
    Image bg;
    /**
     * Shown only while it plays once, after the arrow layer finishes its flight; bigArrow is
     * hidden for that time.
     */
    AnimatedSprite mAnimatedSpriteArrow;
    /**
     * Hidden between sweeps; playArrowLightSweep shows it, plays it and hides it again.
     */
    AnimatedSprite mAnimatedSpriteArrowLightSweep;
    Image bigArrow;
    /**
     * Parent of both arrow sprites. playGame scales and moves it, so the sprites' positions are
     * local to this layer.
     */
    Entity layerArrow;
    Button btn_start;
    /**
     * Both menu containers start hidden and 100 px off their final x, and slide in 1.9 s into
     * playGame.
     */
    Entity menuEntity;
    Entity menuLeftEntity;
    @Override
    public void onStart()
    {
        ((IActivityListener)WSWAndEngineActivity.getInstance()).showAD();
        // Must run before playGame's 1.9 s timer, which dereferences menuEntity, menuLeftEntity
        // and btn_start.
        loadMenu();
        isShowHeyZapAD = true;
        
        // The wrapper is unwrapped to the engine Entity so that the sprites can be attached to it
        // directly.
        layerArrow = getEntityManager().getEntity("layerArrow").getEntity();
        bigArrow = (Image) getEntityManager().getEntity("bigArrow");
        // Created at (0,0) and hidden. The modifier listener places it and shows it once the
        // flight ends.
        mAnimatedSpriteArrow = new AnimatedSprite(0, 0,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "arrowMore"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
        mAnimatedSpriteArrow.setVisible(false);
        layerArrow.attachChild(mAnimatedSpriteArrow);

        mAnimatedSpriteArrowLightSweep = new AnimatedSprite(0, 0,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "arrowlightsweep"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
        mAnimatedSpriteArrowLightSweep.setVisible(false);
        layerArrow.attachChild(mAnimatedSpriteArrowLightSweep);

        bg = (Image) getEntityManager().getEntity("bg");
        ico = (Image) getEntityManager().getEntity("ico");
        txt = (Image) getEntityManager().getEntity("txt");
        logo = (Image) getEntityManager().getEntity("logo");
        
        // Alpha blending lets the logo's alpha fade below show what lies behind it.
        logo.getEntity().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        
        // The logo stays fully opaque for 4 s, then fades from 1 to 0 over 1 s. It is gone at 5 s,
        // exactly when the timer below starts playGame.
        DelayModifier mDelayModifier = new DelayModifier(4.0f);
        AlphaModifier mAlphaModifier = new AlphaModifier(1.0f, 1, 0);
        SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(mDelayModifier,mAlphaModifier);      
        logo.getEntity().registerEntityModifier(mSequenceEntityModifier);
                
        getScene().registerUpdateHandler(new TimerHandler(5f, new ITimerCallback()     
        {                 
            public void onTimePassed(final TimerHandler pTimerHandler)      
            {   
                
                playGame();
            }
        }));        
    }
    
     /**
      * Null until 1.2 s into playGame, when it is created with a 1.5 s interval. onStop destroys
      * it and resets it to null.
      */
     IntervalTimer timerMain;
    /**
     * Called by timerMain on each interval. The first sweep is played directly when the timer is
     * created, so sweeps begin at 1.2 s after playGame and repeat from then on.
     */
    public void onTick(IntervalTimer timer)
    {
        playArrowLightSweep();   
    }
	/**
	 * Shows the sweep, plays it once at 100 ms per frame, and hides it again after 0.7 s. Each
	 * call registers a new one-shot timer, one per tick, that unregisters itself once it has run.
	 */
	private void playArrowLightSweep()
	{
		mAnimatedSpriteArrowLightSweep.setVisible(true);
        mAnimatedSpriteArrowLightSweep.animate(100,false);
        
		getScene().registerUpdateHandler(new TimerHandler(0.7f, new ITimerCallback()     
        {                 
            public void onTimePassed(final TimerHandler pTimerHandler)      
            {  
            	mAnimatedSpriteArrowLightSweep.setVisible(false);
            	getScene().unregisterUpdateHandler(pTimerHandler);
            }
        }));
	}

    /**
     * Every delay below is measured from this call, and the timers are not listed in time order.
     * The sequence runs: arrow flight 0–0.5 s, icon at 0.6 s, flash 0.7–1.3 s, title and sweep at
     * 1.2 s, menu at 1.9 s.
     */
    void playGame()
    {
        bigArrow.getEntity().setVisible(true);
        // Scaling about (0,0) makes the layer grow from its top-left corner rather than its
        // center.
        layerArrow.setScaleCenter(0 , 0);
        
        // Two-phase flight. Over the first 0.1 s the layer scales from 0.08 to 0.45, and over the
        // next 0.4 s from 0.45 to 1.0. The two move modifiers have the same 0.1 s and 0.4 s
        // durations, so the listener on the second move fires at 0.5 s, just as the scale reaches
        // 1.0.
        ScaleModifier mScaleModifier1 = new ScaleModifier(0.1f,0.08f, 0.45f);
        ScaleModifier mScaleModifier2 = new ScaleModifier(0.4f, 0.45f, 1.0f);
        MoveModifier mMoveModifier1 = new MoveModifier(0.1f,4f, 110, 453, 245);
        MoveModifier mMoveModifier2 = new MoveModifier(0.4f,110, 191, 245, -1,mIEntityModifierListener);  
        
        // Starts at zero scale so that the arrow is not drawn at full size before the modifiers
        // take effect.
        layerArrow.setScale(0,0); 
        layerArrow.registerEntityModifier(new SequenceEntityModifier(mScaleModifier1,mScaleModifier2));
        layerArrow.registerEntityModifier(new SequenceEntityModifier(mMoveModifier1,mMoveModifier2));
        
        SoundManager.play("logoMp3"); 
      
        // At 0.7 s the white overlay fades from 0.15 to 1 over 0.3 s, then back to 0 over 0.3 s,
        // giving a flash that ends at 1.3 s.
        getScene().registerUpdateHandler(new TimerHandler(0.7f, new ITimerCallback()     
        {                 
            public void onTimePassed(final TimerHandler pTimerHandler)      
            {   
                Image mMenuImage = (Image) getEntityManager().getEntity("whitebg");
                mMenuImage.getEntity().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                mMenuImage.getEntity().setVisible(true);
                AlphaModifier mAlphaModifier1 = new AlphaModifier(0.3f,0.15f,1f);  
                AlphaModifier mAlphaModifier2 = new AlphaModifier(0.3f,1f,0.0f );  
                mMenuImage.getEntity().registerEntityModifier(new SequenceEntityModifier(mAlphaModifier1, mAlphaModifier2));
            }
        }));
        
        // The icon appears at 0.6 s, just before the white flash starts.
        getScene().registerUpdateHandler(new TimerHandler(0.6f, new ITimerCallback()     
        {                 
            public void onTimePassed(final TimerHandler pTimerHandler)      
            {   
                ico.getEntity().setVisible(true);
            }
        }));

        // onStop can only destroy the interval timer once this callback has stored it in
        // timerMain.
        getScene().registerUpdateHandler(new TimerHandler(1.2f, new ITimerCallback()     
        {                 
            public void onTimePassed(final TimerHandler pTimerHandler)      
            {   
				timerMain = TimeManager.createIntervalTimer(1.5f,LogoScene.this);
             
                playArrowLightSweep();
            }
        }));
              
        // The title scales 0.2 → 1.2 → 0.75 → 1.0 in three 0.1 s steps. This overshoot bounce
        // finishes at 1.5 s.
        getScene().registerUpdateHandler(new TimerHandler(1.2f, new ITimerCallback()     
        {                 
            public void onTimePassed(final TimerHandler pTimerHandler)      
            {   
                txt.getEntity().setVisible(true);
                txt.getEntity().setPosition(39,213);
                
                ScaleModifier mTxtScaleModifier1 = new ScaleModifier(0.1f,0.2f,1.2f);
                ScaleModifier mTxtScaleModifier2 = new ScaleModifier(0.1f,1.2f,0.75f);
                ScaleModifier mTxtScaleModifier3 = new ScaleModifier(0.1f,0.75f,1.0f);
                txt.getEntity().registerEntityModifier(new SequenceEntityModifier(mTxtScaleModifier1,mTxtScaleModifier2,mTxtScaleModifier3));
            }
        }));
         // The start button is enabled only here, at 1.9 s, so it cannot be pressed during the
         // intro. The button scales 0.2 → 1.1 → 1.0 over 0.3 s. Each side menu waits 0.1 s, then
         // slides from the ±100 x set in loadMenu to x 0.
         getScene().registerUpdateHandler(new TimerHandler(1.9f, new ITimerCallback()     
        {                 
            public void onTimePassed(final TimerHandler pTimerHandler)      
            {   
                menuEntity.setVisible(true);
                menuLeftEntity.setVisible(true);
                
                
                btn_start.getEntity().setVisible(true);
                btn_start.setDisable(false);
                ScaleModifier mScaleModifier1 = new ScaleModifier(0.2f,0.2f,1.1f);
                ScaleModifier mScaleModifier2 = new ScaleModifier(0.1f, 1.1f, 1.0f); 
                btn_start.getEntity().registerEntityModifier(new SequenceEntityModifier(mScaleModifier1,mScaleModifier2));  

                MoveXModifier leftMoveXModifier = new MoveXModifier(0.2f,-100,0);
                menuLeftEntity.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.1f),leftMoveXModifier));

                MoveXModifier rightMoveXModifier = new MoveXModifier(0.2f,100,0);
                menuEntity.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.1f),rightMoveXModifier));
                
            }
        }));
        
        getScene().registerUpdateHandler(new TimerHandler(2.6000001f, new ITimerCallback()     
        {                 
            public void onTimePassed(final TimerHandler pTimerHandler)      
            {   
                mAnimatedSpriteArrow.stopAnimation();
            }
        }));       
        
        getScene().registerUpdateHandler(new TimerHandler(3f, new ITimerCallback()     
        {                 
            public void onTimePassed(final TimerHandler pTimerHandler)      
            {   
            }
        }));        
    }

    @Override
    public void onUpdate(float secondElapsed)
    {
        
    }

    /**
     * Puts the menu in its pre-intro state: both containers hidden and offset, the start button
     * hidden and disabled. It also sets the toggle buttons to match the saved settings.
     */
    private void loadMenu()
    {
        menuEntity = getEntityManager().getEntity("menuEntity").getEntity();
        menuEntity.setPosition(100, 0);
        menuEntity.setVisible(false);
                
        PushButton btn_sound = (PushButton) getEntityManager().getEntity("btn_sound");
        // A pushed button means the feature is off, so the button is pushed when sound is
        // disabled; the same applies to vibration below.
        btn_sound.setPushed(!GameConfig.isPlaySound); 
        
        PushButton btn_shake = (PushButton) getEntityManager().getEntity("btn_shake");
        btn_shake.setPushed(!GameConfig.isVibrate);
         
        Text txt_version = (Text) getEntityManager().getEntity("txt_version");
        txt_version.getEntity().setColor(0,0,0);
        txt_version.setText(WSWAndEngineActivity.getInstance().getString(R.string.version));

        menuLeftEntity = getEntityManager().getEntity("menuLeftEntity").getEntity();
        menuLeftEntity.setPosition(-100, 0);
        menuLeftEntity.setVisible(false);

        btn_start = (Button) getEntityManager().getEntity("btn_start");
        btn_start.getEntity().setVisible(false);
        btn_start.setDisable(true, false);   

    }

    /**
     * Event names come from the menu buttons' configured handlers. A string that matches no branch
     * is ignored.
     */
    @Override
    public void onEvent(final String event)
    { 
        if(event.equals("OnStart"))
        {
            transitScene(ModeSelectScene.class);
        }
        else if(event.equals("OnRank"))
        {
            transitScene(HighScoreScene.class);
        }
        else if(event.equals("OnAchievement"))
        {
            transitScene(AchievementScene.class);            
        }
        else if(event.equals("OnShare"))
        {
            ((IActivityListener)WSWAndEngineActivity.getInstance()).shareGame();
        }        
        else if(event.equals("OnMore"))
        {
            ((IActivityListener)WSWAndEngineActivity.getInstance()).showMoreGame();
        }
        else if(event.equals("OnMessage"))
        {
            ((IActivityListener)WSWAndEngineActivity.getInstance()).writeComment();
        }
        else if(event.equals("OnSound"))
        {
            // Flips the flag, saves it under "isPlaySound", then applies it to audio, so the
            // stored value and the live value stay equal. OnShake follows the same steps for
            // vibration.
            GameConfig.isPlaySound = !GameConfig.isPlaySound;
            new AppConfigRule(WSWAndEngineActivity.getInstance()).changeState("isPlaySound", GameConfig.isPlaySound);	
            AudioManager.enable(GameConfig.isPlaySound);
        }
        else if(event.equals("OnShake"))
        {
            GameConfig.isVibrate = !GameConfig.isVibrate;
            new AppConfigRule(WSWAndEngineActivity.getInstance()).changeState("isVibrate", GameConfig.isVibrate);	
            VibratorManager.enable(GameConfig.isVibrate);
        }
        else if(event.equals("OnAbout"))
        {
            // WSWSystem.AboutUS is run through runOnUiThread, so it runs on the activity's main
            // thread rather than the thread that called onEvent.
            WSWAndEngineActivity.getInstance().runOnUiThread(
                    new Runnable() {
                            public void run() { WSWSystem.AboutUS();}
                    });
        }
    }

    /**
     * With no child scene open, shows the quit confirmation and returns false. Otherwise the child
     * scene handles back and its result is returned.
     */
    @Override
    public boolean onPressBack()
    {
        if(mCurrentChildScene == null)
        {
  String EXIT_TITLE = "Quit Game";
    String EXIT_INFOMESSAGE = "Would you like to quit \"Archer Master\" ?";
    String EXIT_CONFIRM_YES = "Yes";
    String EXIT_CONFIRM_NO = "No";
    
    	WSWAndengineAnalyticsEmbeddedAdsActivity.showQuitGame(EXIT_TITLE,EXIT_INFOMESSAGE,EXIT_CONFIRM_YES,EXIT_CONFIRM_NO);
	    return false;   
        }
        return mCurrentChildScene.onPressBack();
	}
	
	boolean isShowHeyZapAD ;
    /**
     * Only the sweep interval timer needs explicit teardown here. Resetting the field to null lets
     * a later onStop skip it.
     */
    @Override
    public void onStop()
    { 
        if(timerMain !=null)
        {
            TimeManager.destroyTimer(timerMain);
            timerMain = null;
        }   
    }
    
    	/**
    	 * Attached to the second move modifier, so it fires once, when the arrow layer ends its
    	 * flight 0.5 s into playGame.
    	 */
    	IEntityModifier.IEntityModifierListener mIEntityModifierListener = new IEntityModifier.IEntityModifierListener()
	{
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem){}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem)
		{
			// The target point in scene coordinates is (187.5, -35). Subtracting the layer's
			// position converts it to coordinates local to layerArrow, which is the sprite's
			// parent.
			float x = 110 + 77.5f;
			float y = 191 - 226;
				
			mAnimatedSpriteArrow.setPosition(x - layerArrow.getX(), y - layerArrow.getY()); 
			bigArrow.getEntity().setVisible(false);
			mAnimatedSpriteArrow.setVisible(true);
			// Plays once at 100 ms per frame in place of bigArrow. When it finishes, the two swap
			// back.
			mAnimatedSpriteArrow.animate(100, false, new AnimatedSprite.IAnimationListener()
			{
				public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {}
				public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}
				public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {}
				
				public void onAnimationFinished(AnimatedSprite pAnimatedSprite)
				{
		            mAnimatedSpriteArrow.setVisible(false);
		            bigArrow.getEntity().setVisible(true);
				}
				});
			}
		};
}
