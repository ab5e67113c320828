/*
 * Loads the asset XML once with a pull parser and flattens each start tag's attributes into one
 * map keyed "owner.attribute", where owner is that tag's name attribute; getFloat rebuilds the
 * same key to look a value up.
 */
package com.zenvetix.en.gm.archermaster.config;

import android.util.Xml;

import com.zenvetix.andengine.WSWAndEngineActivity;

import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * The numbers of the game's settings file (assets): each element's attributes, under its name
 * attribute, e.g. getFloat("EasyModeScene", "ringWidth").
 */
public class GameConfigXMLRule {
	private final HashMap<String, Float> mValues = new HashMap<String, Float>();

	public void load(String pFileName) {
		try {
			InputStream in = WSWAndEngineActivity.getInstance().getAssets().open(pFileName);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG)
					continue;
				// A tag with no name attribute gets a null owner, so its keys begin with "null.".
				String owner = parser.getAttributeValue(null, "name");
				for (int i = 0; i < parser.getAttributeCount(); i++)
					if (!parser.getAttributeName(i).equals("name"))
						mValues.put(owner + "." + parser.getAttributeName(i), Float.valueOf(parser.getAttributeValue(i)));
			}
			in.close();
		} catch (Exception e) {
			// Any read, parse or number error comes out as an IllegalStateException that names the
			// file.
			throw new IllegalStateException(pFileName + ": " + e.getMessage(), e);
		}
	}

	public float getFloat(String pOwner, String pKey) {
		// A key that was never loaded gives null, which throws NullPointerException when it is
		// unboxed to float.
		return mValues.get(pOwner + "." + pKey);
	}
}
