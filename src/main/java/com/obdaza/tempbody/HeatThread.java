/*
 * A background loop that posts message 2 to the activity's measure handler about every 400 ms to
 * advance the frame animation, ending after a post once measurementDone is true.
 */
package com.obdaza.tempbody;

class HeatThread extends Thread {
    final StartActivity activity;

    HeatThread (StartActivity act) {
        activity = act;
    }
    @Override
    public void run() {
        while(true) {
            activity.measureHandler.sendEmptyMessage(2);
            try {
                Thread.sleep(400);
            }catch (InterruptedException e) {
                e.printStackTrace();
            }
            super.run();
            if(activity.measurementDone)
                break;
        }
    }
};
