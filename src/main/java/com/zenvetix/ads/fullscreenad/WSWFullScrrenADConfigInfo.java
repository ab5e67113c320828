/*
 * Holds the ad types configured for one screen location and turns them into a play order.
 * initADSequence buckets the types by priority and emits the buckets in ascending order, each
 * randomly shuffled. getEnumADType then pops entries from the front of that order.
 */
package com.zenvetix.ads.fullscreenad;

import com.zenvetix.andengine.util.RandomUtil;

import java.util.ArrayList;
import java.util.TreeMap;

public class WSWFullScrrenADConfigInfo {
	private EnumLocationADType mEnumLocationADType;
	private WSWFullScrrenADLocationConfigInfo[] mWSWFullScrrenADLocationConfigInfos;
	public WSWFullScrrenADConfigInfo(EnumLocationADType mEnumLocationADType, WSWFullScrrenADLocationConfigInfo... pWSWFullScrrenADLocationConfigInfos){
		this.mEnumLocationADType = mEnumLocationADType;
		// The varargs array is kept as passed, without a copy.
		this.mWSWFullScrrenADLocationConfigInfos = pWSWFullScrrenADLocationConfigInfos;
		lstAD = new ArrayList<EnumADType>();
	}
	private ArrayList<EnumADType> lstAD;
	// Groups ad types by priority (ascending) and shuffles the types within each group.
	public void initADSequence(){
		// Clearing first makes each call rebuild the order instead of appending to it.
		lstAD.clear();
		TreeMap<Integer, ArrayList<EnumADType>> treeHs = new TreeMap<Integer, ArrayList<EnumADType>>();
		for(WSWFullScrrenADLocationConfigInfo mWSWFullScrrenADLocationConfigInfo : mWSWFullScrrenADLocationConfigInfos){
			if(!treeHs.containsKey(mWSWFullScrrenADLocationConfigInfo.getmPriority())){
				treeHs.put(mWSWFullScrrenADLocationConfigInfo.getmPriority(), new ArrayList<EnumADType>());
			}
			treeHs.get(mWSWFullScrrenADLocationConfigInfo.getmPriority()).add(mWSWFullScrrenADLocationConfigInfo.getmEnumADType());
		}
		int randomNumber = 0;
		for(Integer key : treeHs.keySet()){
			ArrayList<EnumADType> lst = treeHs.get(key);
			while(lst.size() > 0){
				// Taking and removing a random remaining index shuffles the bucket; e.g.
				// {1:[ExChanger,HeyZap], 2:[HeyZap]} yields ExChanger,HeyZap,HeyZap or
				// HeyZap,ExChanger,HeyZap.
				randomNumber = RandomUtil.getInteger(0, lst.size()-1);
				lstAD.add(lst.get(randomNumber));
				lst.remove(randomNumber);
			}
		}
	}
	public EnumLocationADType getmEnumLocationADType(){
		return mEnumLocationADType;
	}
	public WSWFullScrrenADLocationConfigInfo[] getmWSWFullScrrenADLocationConfigInfo(){
		return mWSWFullScrrenADLocationConfigInfos;
	}
	public EnumADType getEnumADType(){
		// Consumes the head, and returns null once the order is used up or before initADSequence
		// has filled it.
		if(lstAD.size() == 0){
			return null;
		}
		else{
			EnumADType mEnumADType = lstAD.get(0);
			lstAD.remove(0);
			return mEnumADType;
		}
	}
}
