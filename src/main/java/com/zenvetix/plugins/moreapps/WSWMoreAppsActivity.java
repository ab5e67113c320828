/*
 * Subclasses supply the layouts, view ids, icon drawables, language, server address and failure
 * text. The list pairs the fixed NAMES with the icons by row position. The icon's resource entry
 * name, not the display name, forms the file to fetch. The download runs on a plain thread, and
 * every view change is posted back with runOnUiThread.
 */
package com.zenvetix.plugins.moreapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The more-games screen: a row for each game (icon, name, remark and a download button). The
 * button downloads the game's package (NAME_LANGUAGE.apk under getDownloadServerUrl()) in a dialog
 * that shows the progress, then hands the file on to be installed, unless the dialog was cancelled;
 * when the download fails the dialog shows getFailedTips().
 */
public abstract class WSWMoreAppsActivity extends Activity {
	/**
	 * Display names, whose order must match the icons array built in onCreate, since both are
	 * indexed by the same row position.
	 */
	private static final String[] NAMES = { "Archer Master", "Riding Hero", "Blade", "Bar Story", "Enemy at the Gates",
			"Chibi War 2" };

	protected abstract String getLanguage();

	protected abstract int getListviewLayout();

	protected abstract int getListviewId();

	protected abstract int getListviewItemLayout();

	protected abstract int getItemMoreId();

	protected abstract int getItemNameId();

	protected abstract int getItemRemarkId();

	protected abstract int getItemIconId();

	public abstract int getBlade();

	public abstract int getBarstory();

	public abstract int getEnemyAtTheGates();

	public abstract int getChibiWar2();

	public abstract int getArcherMaster();

	public abstract int getRidingHero();

	public abstract String getDownloadServerUrl();

	public abstract int getDownloadDialogLayout();

	public abstract int getProgressId();

	public abstract int getTextviewId();

	public abstract String getFailedTips();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		setContentView(getListviewLayout());
		// Icons in the same order as NAMES; getCount takes this array's length, so NAMES needs an
		// entry for each icon.
		final int[] icons = { getArcherMaster(), getRidingHero(), getBlade(), getBarstory(), getEnemyAtTheGates(),
				getChibiWar2() };
		((ListView) findViewById(getListviewId())).setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return icons.length;
			}

			@Override
			public Object getItem(int pPosition) {
				return NAMES[pPosition];
			}

			@Override
			public long getItemId(int pPosition) {
				return pPosition;
			}

			@Override
			public View getView(final int pPosition, View pConvertView, ViewGroup pParent) {
				// A recycled row is reused when the list offers one; the icon, texts and click
				// listener are all set again, so nothing from an earlier row stays.
				View row = pConvertView != null ? pConvertView
						: getLayoutInflater().inflate(getListviewItemLayout(), pParent, false);
				((ImageView) row.findViewById(getItemIconId())).setImageResource(icons[pPosition]);
				((TextView) row.findViewById(getItemNameId())).setText(NAMES[pPosition]);
				((TextView) row.findViewById(getItemRemarkId())).setText("Free download");
				row.findViewById(getItemMoreId()).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View pView) {
						// For example, an icon drawable named blade with language "en" gives the
						// file blade_en.apk.
						download(getResources().getResourceEntryName(icons[pPosition]) + "_" + getLanguage() + ".apk");
					}
				});
				return row;
			}
		});
	}

	/** Fetches the file on its own thread, showing its progress in the download dialog. */
	void download(final String pFileName) {
		View view = getLayoutInflater().inflate(getDownloadDialogLayout(), null);
		final ProgressBar progress = (ProgressBar) view.findViewById(getProgressId());
		final TextView text = (TextView) view.findViewById(getTextviewId());
		text.setText(pFileName);
		// The cancel button only dismisses the dialog and does not stop the thread; the check
		// below then keeps a finished file from opening the installer.
		final AlertDialog dialog = new AlertDialog.Builder(this).setView(view)
				.setNegativeButton(android.R.string.cancel, null).show();
		new Thread() {
			@Override
			public void run() {
				try {
					// This runs on the worker thread because connecting and writing the file
					// block.
					final File file = fetch(getDownloadServerUrl() + "/" + pFileName, pFileName, progress);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Once the dialog has been cancelled, the downloaded file stays on
							// disk but nothing opens it.
							if (!dialog.isShowing())
								return;
							dialog.dismiss();
							Intent intent = new Intent(Intent.ACTION_VIEW);
							// The package-archive MIME type makes the system offer its package
							// installer for the file.
							intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
							startActivity(intent);
						}
					});
				} catch (IOException e) {
					// Only an IOException lands here; the dialog stays open, with the failure text
					// in place of the file name.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							text.setText(getFailedTips());
						}
					});
				}
			}
		}.start();
	}

	private File fetch(String pUrl, String pFileName, final ProgressBar pProgress) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(pUrl).openConnection();
		// Each limit is 5000 ms, one for connecting and one for each read; when one runs out, the
		// IOException it raises ends in the failure text.
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		try {
			// Any final status other than 200 fails the download.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + pUrl);
			// This is -1 when the server sends no length, and the progress then stays at 0.
			final int length = connection.getContentLength();
			// The file goes to app-specific external storage when it is available, otherwise to
			// the internal files directory; a file of the same name is overwritten.
			File dir = getExternalFilesDir(null);
			File file = new File(dir != null ? dir : getFilesDir(), pFileName);
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[4096];
				int total = 0;
				// read returns -1 at the end of the stream; the loop also stops if it returns 0.
				for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
					out.write(buffer, 0, n);
					total += n;
					// Percent of bytes so far: for example, 1048576 of 4194304 gives 25.
					final int done = length > 0 ? total * 100 / length : 0;
					// Each 4096-byte chunk posts one update, and because done is final, each
					// runnable keeps its own value.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							pProgress.setProgress(done);
						}
					});
				}
			} finally {
				// The output is closed even when a read or write fails, and the partial file is
				// left on disk.
				out.close();
			}
			return file;
		} finally {
			// The connection is released on every path, on success and on exception alike.
			connection.disconnect();
		}
	}
}
