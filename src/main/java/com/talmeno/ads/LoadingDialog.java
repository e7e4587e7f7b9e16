/*
 * A spinner ProgressDialog with fixed text; AdControllerTest recognises it by type.
 */
package com.talmeno.ads;

import android.app.Activity;
import android.app.ProgressDialog;

final class LoadingDialog extends ProgressDialog {
	LoadingDialog(Activity activity) {
		super(activity);
		setMessage("Loading...");
	}
}
