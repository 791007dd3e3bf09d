/*
 * Holds the microphone animation step as a plain int, with four step codes and a setter that logs
 * each change.
 */
package com.quavador.aimicanim;

import com.quavador.lyra.ailog.AILog;

public class MicState{


    int STATE_DEFAULT = 0;
    int STATE_LISTEN = 1;
    int STATE_RECOGNITION = 2;
    int STATE_STOP = 3;

    private int currState = STATE_DEFAULT;

    void updateCurrState(int state){
        this.currState = state;
        // Any code other than LISTEN or RECOGNITION, DEFAULT included, is logged as STATE_STOP.
        AILog.d("MicState", "anim mic state:"+(currState == STATE_LISTEN ? "STATE_LISTEN" : (currState == STATE_RECOGNITION ? "STATE_RECOGNITION" : "STATE_STOP")));
    }

    int getCurrState(){
        return this.currState;
    }
}
