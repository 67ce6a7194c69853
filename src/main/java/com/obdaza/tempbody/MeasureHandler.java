/*
 * Drives a measurement from two message codes sent to it. Code 1 comes every 50 ms from
 * MeasureTimerTask: it adds 50 to elapsed, moves the pointer and replays the tick each full
 * second. At 5000 it stops the timer, shows the result and runs the back-ad logic. Code 2 comes
 * from HeatThread and steps the frame animation.
 */
package com.obdaza.tempbody;

import android.os.Handler;
import android.os.Message;

import java.text.DecimalFormat;

class MeasureHandler extends Handler {
    final StartActivity activity;

    MeasureHandler (StartActivity act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                activity.elapsed += 50;
                System.out.println("\ufffd\ufffd\u8dfa\ufffd???\ufffd\ufffd\ufffd\ufffd\ufffd???");
                // Ticks below 5000 only animate; the 100th tick reaches 5000 and ends the
                // measurement.
                if (activity.elapsed < 5000) {
                    // every 50ms.
                    activity.movePointer();
                    // sound every second
                    if (activity.elapsed % 1000 == 0) {
                        // elapsed % 1000 is zero at 1000, 2000, 3000 and 4000; the tick at time 0
                        // is played by the touch listener on press.
                        activity.loopStreamId = activity.soundPool.play(activity.loopSoundId, 1, 1, 1, 0, 1);
                    }
                }else {
                    activity.soundPool.stop(activity.loopStreamId);
                    activity.indicatorOffset = 1;
                    // elapsed stays at 5000, so the release keeps the result; the next press resets it.
                    activity.progressTask.cancel();
                    activity.progressTimer.cancel();
                    activity.soundPool.play(activity.resultSoundId, 1, 1, 1, 0, 1);
                    // The value is 36.3 plus a random fraction in [0, 1), shown with one decimal,
                    // so it ranges from 36.3 to 37.3.
                    float result = (float)(36.3 + Math.random());
                    DecimalFormat decimalFormat = new DecimalFormat("##0.0");
                    String tempResult = decimalFormat.format(result);
                    activity.temperatureText.setText("Body temperature is " + tempResult + "℃");
                    // Setting this flag makes HeatThread leave its loop at its next check.
                    activity.measurementDone = true;

                    // show admob back_ad.
                    activity.handleBackAd();
                    // reload backinterstitialAd
                    activity.loadBackInterstitialAd();
                }
                break;
            }
            case 2: {
                    activity.frameCount++;
                    // frameCount is incremented before indexing, so the first message shows index
                    // 0. Once the count passes 11 it is clamped back to 11, so later messages keep
                    // showing the twelfth frame.
                    activity.frameView.setBackgroundResource(activity.animationFrames[activity.frameCount - 1]);
                    if(activity.frameCount > 11) activity.frameCount = 11;
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);

    }
};
