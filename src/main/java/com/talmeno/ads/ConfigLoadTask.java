/*
 * Runs MoreAppsManager.loadItems on the AsyncTask background thread. ShowLoadingRunnable is posted
 * to the activity before execution and LoadDoneRunnable after the result arrives. Exceptions from
 * loading are printed and swallowed. Because of that, the loading flag is always cleared and
 * HideLoadingRunnable is always posted, even when no items were loaded.
 */
package com.talmeno.ads;

import android.app.ProgressDialog;
import android.os.AsyncTask;

final class ConfigLoadTask extends AsyncTask {
	ProgressDialog progressDialog;
	final MoreAppsManager owner;

	public ConfigLoadTask(MoreAppsManager manager) {
		owner = manager;
	}

	private String loadConfigInBackground() {
		try {
			owner.loadItems(owner.activity);
		} catch (Exception e) {
			e.printStackTrace();
		}

		owner.loading = false;
		owner.activity.runOnUiThread(new HideLoadingRunnable(this));
		return "";
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadConfigInBackground();
	}

	@Override
	public final void onCancelled() {
		cancel(true);
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			owner.activity.runOnUiThread(new LoadDoneRunnable(this));
		} catch (Exception ex) {
		}
	}

	@Override
	protected final void onPreExecute() {
		try {
			owner.activity.runOnUiThread(new ShowLoadingRunnable(this));
		} catch (Exception ex) {
		}
	}
}
