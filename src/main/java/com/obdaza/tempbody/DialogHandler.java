/*
 * A Handler on which message code 0 makes the activity's XTAD object show its dialog; other codes
 * get only the base handling.
 */
package com.obdaza.tempbody;

import android.os.Handler;
import android.os.Message;

class DialogHandler extends Handler {
    final StartActivity activity;

    DialogHandler (StartActivity act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what == 0) {
            activity.xtAd.showDialog();
        }
    }

}
