package com.zenvetix.en.gm.archermaster.rule;

import com.zenvetix.en.gm.archermaster.entity.IUpdatePropAction;

import java.util.ArrayList;
import java.util.HashMap;

/** Props of a run that have reached their end, kept by kind to be sent along a new path. */
public class PoolRule {
	private final HashMap<String, ArrayList<IUpdatePropAction>> mFree = new HashMap<String, ArrayList<IUpdatePropAction>>();

	/** A free prop of the kind, or null when there is none. */
	public IUpdatePropAction obtain(String pKind) {
		ArrayList<IUpdatePropAction> free = mFree.get(pKind);
		return free == null || free.isEmpty() ? null : free.remove(free.size() - 1);
	}

	public void recycle(String pKind, IUpdatePropAction pProp) {
		ArrayList<IUpdatePropAction> free = mFree.get(pKind);
		if (free == null) {
			free = new ArrayList<IUpdatePropAction>();
			mFree.put(pKind, free);
		}
		free.add(pProp);
	}
}
