package com.landedor.usefulthings.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.landedor.usefulthings.R;
import com.landedor.usefulthings.dao.IDao;

public class RateUsDialogFactory {

	/**
	 * Yes opens the address named by pUrlId and never asks again, No never asks again, Later only
	 * closes the dialog. "Never ask again" is pNeverAskKey stored true through the dao; the caller
	 * checks it before showing the dialog.
	 */
	public static AlertDialog createRateUsDialog(final Activity pActivity, int pAppNameId, int pIconId, final int pUrlId, final IDao pDao, final String pNeverAskKey) {
		final String appName = pActivity.getString(pAppNameId);
		AlertDialog.Builder builder = new AlertDialog.Builder(pActivity);
		builder.setIcon(pIconId)
				.setTitle(pActivity.getString(R.string.rateUsTitle, appName))
				.setMessage(pActivity.getString(R.string.rateUsMsg, appName))
				.setPositiveButton(pActivity.getString(R.string.yes), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface pDialog, int pWhich) {
						pDao.setBoolValue(pNeverAskKey, true);
						pActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pActivity.getString(pUrlId))));
					}
				})
				.setNegativeButton(pActivity.getString(R.string.no), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface pDialog, int pWhich) {
						pDao.setBoolValue(pNeverAskKey, true);
					}
				})
				.setNeutralButton(pActivity.getString(R.string.askLater), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface pDialog, int pWhich) {
						pDialog.dismiss();
					}
				});
		return builder.create();
	}

}
