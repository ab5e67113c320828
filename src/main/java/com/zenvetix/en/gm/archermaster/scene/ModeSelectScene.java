/*
 * Builds the mode selection menu at runtime from saved per-mode records. loadModeState reads four
 * ModeInfo entries, and createMenuButton turns each one into a bar button with text. Unlocked
 * modes also get a rank button and a best score. Button events are a base mode event, optionally
 * followed by "Help" or "Rank". For every mode event, onEvent stores the chosen mode class in the
 * static GameConfig.mPlayModeScene before switching to the play, help or high score scene.
 */
package com.zenvetix.en.gm.archermaster.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.ButtonConfig;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.archermaster.IActivityListener;
import com.zenvetix.en.gm.archermaster.config.GameConfig;
import com.zenvetix.en.gm.archermaster.entity.ModeInfo;
import com.zenvetix.en.gm.archermaster.rule.ModeInfoRule;

import java.util.ArrayList;

import org.andengine.entity.text.Text;

public class ModeSelectScene extends SceneBase
{
    /**
     * Holds the bars in creation order. A new list is made on each onStart.
     */
    ArrayList<Button> lstBtns;
    
    @Override
    public void onStart()
    {       
    	    ((IActivityListener) WSWAndEngineActivity.getInstance()).showAD();
    	    loadModeState();    	    
    }

    /**
     * Four bars are stacked at x 20 and y 116, 251, 384 and 522, roughly 135 px apart for bars 128
     * px tall.
     */
    private void loadModeState() {
    	    lstBtns = new ArrayList<Button>();
    	    
    	    ModeInfoRule mModeInfoRule = new ModeInfoRule(WSWAndEngineActivity.getInstance());    	    
    	    ModeInfo infoE = mModeInfoRule.getModeInfo("EasyModeScene");
    	    // This event string, and the same string followed by "Help" or "Rank", must each match
    	    // a branch in onEvent.
    	    createMenuButton(20,116,infoE,"OnEasyMode");
    	    
    	    ModeInfo infoA = mModeInfoRule.getModeInfo("AvoidanceModeScene");
    	    createMenuButton(20,251,infoA,"OnAvoidanceMode");    	    
    	    
    	    ModeInfo infoM = mModeInfoRule.getModeInfo("MultiRingModeScene");
    	    createMenuButton(20,384,infoM,"OnMultiRingMode");    	    
    	    
    	    ModeInfo infoH = mModeInfoRule.getModeInfo("BullseyeModeScene");
    	    createMenuButton(20,522,infoH,"OnBullseyeMode");
    }

	/**
	 * Bar appearance and event depend on info.isStart(). Unlocked bars use texture name + "bar"
	 * and may redirect to help; locked bars use name + "unbar" and have no event.
	 */
	private void createMenuButton(float x,float y,ModeInfo info,String onClickName)   
    {
    	    String modeName = info.getStartMessage();   
            ButtonConfig mModeBtn = new ButtonConfig();	
            mModeBtn.setX(x);
            mModeBtn.setY(y);
            mModeBtn.setHeight(128);
            mModeBtn.setWidth(446);
            if(info.isStart())
            {
                mModeBtn.setTextureRegion(info.getModeName() + "bar");
                // When the help flag is set, the bar sends onClickName + "Help", which opens
                // HelpScene instead of starting play.
                if(!info.isShowHelp())
                {
                	mModeBtn.setOnButtonUp(onClickName);            	    
                }
                else
                {
                	mModeBtn.setOnButtonUp(onClickName + "Help");            	    
                }        		    
            }
            else
            {
            	// A locked bar gets no OnButtonUp event and no click sound, so pressing it does
            	// nothing.
            	mModeBtn.setTextureRegion(info.getModeName() + "unbar");
            	mModeBtn.setEnableSound(false);
            }
            
            // The bar is created by the entity manager and attached to the scene's first child.
            Button modeBar = getEntityManager().create(Button.class,mModeBtn);
            lstBtns.add(modeBar);
            getScene().getChild(0).attachChild(modeBar.getEntity());

            // The label is placed at (106,20) relative to the bar. 180 is the Text's maximum
            // character count.
            Text mModeName = new Text(106, 20, WSWAndEngineActivity.getResourceManager().getFont(this,"modeFont"), modeName, 180, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());  
            modeBar.getEntity().attachChild(mModeName); 

            if(info.isStart())
            {
				ButtonConfig mBtnRank = new ButtonConfig();
                // The rank button sits 368 px right of and 50 px below the bar's origin. It sends
                // its bar's event + "Rank" and is attached under the "barRank" entity.
                mBtnRank.setX(368 + x);
                mBtnRank.setY(50 + y);
				mBtnRank.setHeight(79);
				mBtnRank.setWidth(79);
                mBtnRank.setTextureRegion("btn_rank");
                mBtnRank.setOnButtonUp(onClickName + "Rank"); 
				
            	    // The best score goes 30 px below the label, inside the bar.
            	    Text mScore = new Text(106, 50, WSWAndEngineActivity.getResourceManager().getFont(this,"scoreFont"), "Best Score : " + info.getMaxScore(), 180, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());  
            	    modeBar.getEntity().attachChild(mScore); 
            	    
				mBtnRank.create(getEntityManager()).attachTo(getEntityManager().getEntity("barRank"));
            }
            else
            {
            	    // A locked bar shows its unlock condition at y 40 and the required score at y
            	    // 60, with a 100-character text limit.
            	    Text mUnLockTitle = new Text(106, 40, WSWAndEngineActivity.getResourceManager().getFont(this,"scoreFont"), "UnLock:" + info.getStartMessage(), 100, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());  
            	    modeBar.getEntity().attachChild(mUnLockTitle); 

            	    Text mScore = new Text(106, 60, WSWAndEngineActivity.getResourceManager().getFont(this,"scoreFont"), "Score : " + info.getStartScore(), 100, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());  
            	    modeBar.getEntity().attachChild(mScore);             	    

            }
    }

    /**
     * Each mode branch sets GameConfig.mPlayModeScene first, so the mode choice is already stored
     * when transitScene runs.
     */
    @Override
    public void onEvent(final String event)
    {  
        if(event.equals("OnReturn"))
        {
            transitScene(IndexScene.class);
        }
        else if(event.equals("OnEasyMode"))
        {
        	    GameConfig.mPlayModeScene = EasyModeScene.class;
        	    transitScene(GameConfig.mPlayModeScene);
        }
        else if(event.equals("OnAvoidanceMode"))
        {
        	    GameConfig.mPlayModeScene = AvoidanceModeScene.class;
        	    transitScene(GameConfig.mPlayModeScene);
        }
        else if(event.equals("OnMultiRingMode"))
        {
        	    GameConfig.mPlayModeScene = MultiRingModeScene.class;
        	    transitScene(GameConfig.mPlayModeScene);
        }
        else if(event.equals("OnBullseyeMode"))
        {
        	    GameConfig.mPlayModeScene = BullseyeModeScene.class;
        	    transitScene(GameConfig.mPlayModeScene);
        }

        else if(event.equals("OnEasyModeRank"))
        {
        	    GameConfig.mPlayModeScene = EasyModeScene.class;
        	    transitScene(HighScoreScene.class);
        }
        else if(event.equals("OnAvoidanceModeRank"))
        {
        	    GameConfig.mPlayModeScene = AvoidanceModeScene.class;
        	    transitScene(HighScoreScene.class);
        }
        else if(event.equals("OnMultiRingModeRank"))
        {
        	    GameConfig.mPlayModeScene = MultiRingModeScene.class;
        	    transitScene(HighScoreScene.class);
        }
        else if(event.equals("OnBullseyeModeRank"))
        {
        	    GameConfig.mPlayModeScene = BullseyeModeScene.class;
        	    transitScene(HighScoreScene.class);
        }

        else if(event.equals("OnEasyModeHelp"))
        {
			GameConfig.mPlayModeScene = EasyModeScene.class;
        	    transitScene(HelpScene.class);
        }
        else if(event.equals("OnAvoidanceModeHelp"))
        {
			GameConfig.mPlayModeScene = AvoidanceModeScene.class;
        	    transitScene(HelpScene.class);
        }
        else if(event.equals("OnMultiRingModeHelp"))
        {
			GameConfig.mPlayModeScene = MultiRingModeScene.class;
        	    transitScene(HelpScene.class);
        }
        else if(event.equals("OnBullseyeModeHelp"))
        {
			GameConfig.mPlayModeScene = BullseyeModeScene.class;
        	    transitScene(HelpScene.class);
        }
    }

    /**
     * Back acts like the return button, going to IndexScene, and reports the press as handled.
     */
    @Override
    public boolean onPressBack()
    {
        onEvent("OnReturn");
        return true;
    }
}
