package com.zenvetix.en.gm.archermaster.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.archermaster.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** The score service: its address, its answers, and whether the phone is online. */
public class NetRule {

	/** The service's address (service_data_path), to which the request's parameters are added. */
	public static String GetServicePath() {
		return WSWAndEngineActivity.getInstance().getString(R.string.service_data_path);
	}

	/** The body of the answer to a GET of the given address. */
	public static String GetServiceData(String pUrl) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(pUrl).openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + pUrl);
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n = in.read(buffer); n > 0; n = in.read(buffer))
				out.write(buffer, 0, n);
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	public static boolean VolidateConnectInternetState() {
		ConnectivityManager manager = (ConnectivityManager) WSWAndEngineActivity.getInstance().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
