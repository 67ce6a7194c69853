/*
 * A TimerTask that posts message code 1 to the activity's measure handler each time it runs, so
 * every timer period becomes one measurement tick.
 */
package com.obdaza.tempbody;

import android.os.Message;

import java.util.TimerTask;

class MeasureTimerTask extends TimerTask {
    final MeasureTouchListener listener;
    MeasureTimerTask (MeasureTouchListener mtl){
        listener = mtl;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        listener.activity.measureHandler.sendMessage(message);
    }
}
