/*
 * Records microphone audio to one .amr file and, while recording, reports the recorder's peak
 * amplitude to an optional listener. start builds a MediaRecorder on first use, prepares and
 * starts it, and launches an interval stream that polls the amplitude every 200 ms. stop releases
 * the recorder and clears the recording flag. Clearing the flag ends that stream and makes the
 * next start build a fresh recorder. The recording flag is the shared state that guards each of
 * these steps.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import android.media.MediaRecorder;
import android.text.TextUtils;

import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.voicemsg.audio.SampleRate;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 录音:: .amr
 */

public class AmrVoiceRecorder {

    private MediaRecorder recorder;

    //录音文件路径
    private String filePath;

    //正在录音
    boolean recording = false;

    /**
     * Rejects null or empty paths and any path not ending in lowercase ".amr"; for example
     * "note.AMR" throws, because endsWith is case-sensitive.
     */
    public AmrVoiceRecorder(String filePath) {
        if (TextUtils.isEmpty(filePath) || !filePath.endsWith(".amr")) {
            throw new IllegalArgumentException("The file name is not equal *.amr .");
        }

        this.filePath = filePath;
    }

    public AmrVoiceRecorder setAmplitudeListener(Action1<Integer> amplitudeListener) {
        this.amplitudeListener = amplitudeListener;
        return this;
    }

    /**
     * 每隔 200 毫秒 回调音量
     */
    private Action1<Integer> amplitudeListener;

    /**
     * 开始录音
     */
    public void start() {

        try {

            if (recorder == null) {
                recorder = new MediaRecorder();
                recorder.setAudioChannels(1);
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setAudioChannels(1);
                recorder.setAudioEncodingBitRate(2);
                recorder.setAudioSamplingRate(SampleRate.HZ_8000.getRate());      //采样率 8000
                recorder.setOutputFile(filePath);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            }

            // A second start while already recording does nothing, so no second polling stream is
            // launched.
            if (!recording) {
                recorder.prepare();
                recorder.start();
                recording = true;

                // The first tick comes after 20 ms and the rest follow at the fixed period.
                Observable.interval(20, 200, TimeUnit.MILLISECONDS)//更新音量动作
                        .takeUntil(new Func1<Long, Boolean>() {
                            @Override
                            public Boolean call(Long tick) {
                                // takeUntil still emits the tick that satisfies this predicate
                                // before completing, so one tick can arrive after stop.
                                return !recording;
                            }
                        })
                        .compose(RxTasks.<Object>ioToMainTransformer())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {

                                // Checked again because of that late tick: stop has already set
                                // recorder to null, and notifyAmplitude would otherwise
                                // dereference it.
                                if (recording) {
                                    notifyAmplitude();
                                }
                            }
                        }, PrintStackTraceLogAction.getInstance());
            }

        } catch (IOException e) {
            // prepare() failures are printed and the recorder is released; recording stays false,
            // so a later start() builds a new recorder and tries again.
            e.printStackTrace();
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
        }
    }

    /**
     * 结束录音
     */
    public void stop() {
        // Does nothing unless start succeeded, so calling stop before start, or twice in a row,
        // has no effect.
        if (recording) {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
            recording = false;
        }
    }

    final void notifyAmplitude() {
            // getMaxAmplitude returns the peak since its previous call, so each tick reports the
            // peak of the last period; the recorder must be non-null here.
            int amplitude = recorder.getMaxAmplitude();
            if (amplitudeListener != null) {
                amplitudeListener.call(amplitude);
            }

    }

}
