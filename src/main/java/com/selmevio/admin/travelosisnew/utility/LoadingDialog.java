package com.selmevio.admin.travelosisnew.utility;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One loading dialog at a time, kept here so that a later callback can close it without a reference.
 */
public class LoadingDialog {

    private static ProgressDialog progressDialog;

    public static void showLoadingDialog(Context context, String message) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void cancelLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
