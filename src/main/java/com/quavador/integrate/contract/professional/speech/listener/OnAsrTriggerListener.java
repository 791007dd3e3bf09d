package com.quavador.integrate.contract.professional.speech.listener;

/**
 * asr 触发结果回调监听
 */
public interface OnAsrTriggerListener {

    /**
     * 实时音量回调
     * @param idRequest
     * @param rms
     */
    void onRmsChanged(String idRequest, float rms);


    /**
     * 录音开始
     * @param idRequest
     */
    void onAsrBeginning(String idRequest);

    /**
     * 录音结束，录音文件写入完成
     * @param idRequest
     */
    void onFileEncodeCompleted(String idRequest);

    /**
     * 识别引擎开始工作
     * @param idRequest
     */
    void onAsrEnd(String idRequest);

    /**
     * 识别引擎工作异常
     * @param error
     * @param idRequest
     */
    void onAsrError(String error, String idRequest);

    /**
     * 识别过程结果
     * @param result
     * @param idRequest
     */
    void onPartialResults(String result, String idRequest);

    /**
     * 识别结束结果
     * @param result
     * @param idRequest
     */
    void onFinalResults(String result, String idRequest);

}
