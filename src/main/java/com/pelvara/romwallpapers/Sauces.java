/*
 * Shows a one-time dialog, built from the sauces layout, over an otherwise empty activity.
 * Pressing the dialog's button opens the Start activity. A dismissal that still has the activity
 * attached then disables this activity's own component and finishes it, so it cannot be launched
 * again unless something re-enables it.
 */
package com.pelvara.romwallpapers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

public class Sauces extends Activity {

	FirstDialog fd = new FirstDialog();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		fd.show(getFragmentManager(), "tagFirst");
	}

	public static class FirstDialog extends DialogFragment {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the Builder class for convenient dialog construction
			AlertDialog.Builder builder = new AlertDialog.Builder(
					new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo));
			// Inflated with a null parent because the AlertDialog supplies the container once
			// setView attaches the view.
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.sauces, null);
			builder.setView(view);
			// Add action buttons
			builder.setNeutralButton("I love devs!", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					Intent intent = new Intent();
					intent.setClassName("com.pelvara.romwallpapers", "com.pelvara.romwallpapers.Start");
					startActivity(intent);
					// Dismissing leads into onDismiss below, which disables and finishes this
					// activity after Start has already been launched.
					dialog.dismiss();
				}
			});

			return builder.create();
		}

		@Override
		public void onDismiss(DialogInterface dlg) {
			super.onDismiss(dlg);
			final Sauces callingActivity = (Sauces) getActivity();
			// Null when the dialog went away with its activity, as on a rotation, not by the user.
			if (callingActivity == null) {
				return;
			}
			PackageManager p = callingActivity.getPackageManager();
			// DONT_KILL_APP keeps the running process alive while the component becomes
			// unlaunchable.
			p.setComponentEnabledSetting(new ComponentName("com.pelvara.romwallpapers", "com.pelvara.romwallpapers.Sauces"),
					PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
			callingActivity.finish();
		}
	}
}
