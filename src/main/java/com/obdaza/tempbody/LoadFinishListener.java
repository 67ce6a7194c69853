/*
 * Receives the XTAD load-finished callback and, only on the first call, posts message 0 to the
 * dialog handler and sets loadFinished, so later calls send nothing.
 */
package com.obdaza.tempbody;

import android.os.Message;

import com.galbelia.ads.youfly.XTAD;

class LoadFinishListener implements XTAD.resultForDown {
    final StartActivity activity;

    LoadFinishListener (StartActivity act) {
        activity = act;
    }

    @Override
    public void loadFinsh() {
        Message msg = activity.dialogHandler.obtainMessage();
        msg.what = 0;
        if (!activity.loadFinished) {
            msg.sendToTarget();
            activity.loadFinished = true;
        }
    }
}
