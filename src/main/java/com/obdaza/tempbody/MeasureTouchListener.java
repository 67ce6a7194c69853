/*
 * Starts and stops a measurement from touches on the measure button. A press resets elapsed,
 * starts vibration, the tick sound, a new HeatThread and a daemon Timer that runs MeasureTimerTask
 * every 50 ms. A release cancels the timer, stops the sound, resets the pointer and the animation
 * and marks the measurement done.
 */
package com.obdaza.tempbody;

import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

class MeasureTouchListener implements View.OnTouchListener {
    final StartActivity activity;

    MeasureTouchListener (StartActivity act) {
    activity = act;
}
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.measureButton.setBackgroundResource(R.drawable.finger_pressed);
            activity.temperatureText.setText("Calculating...");
            activity.elapsed = 0;
            // Vibrates for 5000 ms, the same span MeasureHandler counts before it shows a result.
            activity.vibrator.vibrate(5000);
            activity.loopStreamId = activity.soundPool.play(activity.loopSoundId, 1, 1, 1, 0, 1);
            activity.measurementDone = false;
            activity.heatThread = new HeatThread(activity);
            activity.heatThread.start();

            // A new Timer is made on each press because a cancelled Timer cannot schedule again.
            // It runs as a daemon, so it does not keep the process alive.
            activity.progressTimer = new Timer(true);
            activity.progressTask = new MeasureTimerTask(this);
            activity.progressTimer.schedule(activity.progressTask, 0, 50);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.measureButton.setBackgroundResource(R.drawable.finger_released);
            activity.progressTask.cancel();
            activity.progressTimer.cancel();
            activity.indicatorView.setPadding(0, 10, 0, 0);
            activity.soundPool.stop(activity.loopStreamId);
            activity.frameCount = 0;
            activity.frameView.setBackgroundResource(activity.animationFrames[0]);
            // Set before the elapsed check, so HeatThread stops whether or not the measurement
            // finished.
            activity.measurementDone = true;

            // A finished measurement leaves elapsed at 5000 and keeps its result; an unfinished one
            // resets the count and clears the text.
            if(activity.elapsed != 5000) {
                activity.elapsed = 0;
                activity.temperatureText.setText(null);
                activity.vibrator.cancel();
            }
        }
        // Returning false leaves the event unconsumed, so the button's own touch handling still
        // runs.
        return false;
    }
}
