/*
 * Turns each raw level into one of four display heights and feeds it to the audio visualization's
 * first data slot; refresh stops rendering.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import com.cleveroad.audiovisualization.DbmHandler;

public class VoiceVisualizerRenderer extends DbmHandler<Float> {
    @Override
    protected void onDataReceivedImpl(Float rawData, int index, float[] temp, float[] fft) {
        // The input is divided by 100 and snapped to a step. For example, 65 becomes 0.65, which
        // maps to 0.6; 40 maps to 0; 80 maps to 1.0.
        Float data =rawData/100;
        if (data<=0.5){
           data=0.0f;
        }else if(data>0.5&&data<=0.6){
            data=0.2f;
        }else if(data>0.6&&data<=0.7){
            data=0.6f;
        }else if(data>0.7){
            data=1.0f;
        }
        // Only index 0 of each array is written, and any exception here, such as from an empty
        // array, is swallowed.
        try {
            temp[0] = data;
            fft[0] =  data;
        } catch (Exception e) {
            //just ignore
        }
    }

    /**
     * Any exception thrown while stopping the renderer is swallowed, so the caller never sees a
     * failure.
     */
    public void refresh() {
        try {
            calmDownAndStopRendering();
        } catch (Exception e) {
            //just ignore
        }
    }
}
