/*
 * Shows a spinner dialog titled "Please Wait" for a fixed delay, then closes itself. The delay
 * comes from AppConfig.loadingDelayMs. Neither the back key nor touches outside the dialog can end
 * it early. When the posted runnable dismisses the dialog, the dismiss listener finishes the
 * activity.
 */
package com.midarex.shayarijodeewanabanade.adlib;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import com.midarex.shayarijodeewanabanade.R;
import com.midarex.shayarijodeewanabanade.util.AppConfig;

public class AdLoadingActivity extends Activity {
    int delayMillis = AppConfig.loadingDelayMs;
    ProgressDialog progressDialog;

    /**
     * Left empty so that the back key does nothing while the dialog is up.
     */
    public void onBackPressed() {
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.show_interstitial_ad);
        this.progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        this.progressDialog.setTitle("Please Wait");
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage("Showing Advertisements");
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.show();
        // The Handler is bound to the main thread's looper, so the runnable runs only after
        // onCreate returns. By then the dismiss listener below is already in place, even though it
        // is set after this call.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (AdLoadingActivity.this.progressDialog.isShowing()) {
                    ProgressDialog progressDialog = AdLoadingActivity.this.progressDialog;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            }
        }, this.delayMillis);
        // Dismissing the dialog is the only path to finish() in this class.
        this.progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                AdLoadingActivity.this.finish();
            }
        });
    }
}
