package com.quavador.library.protocol;

/**
 * 语音 SDK 异常返回码
 *
 * <p>语音 SDK 系统错误码以 07 开头
 */

public interface DuiProtocol {
    //上传词表接口
    String TOPIC_UPLOAD_VOCAB = "upload.vocab";
    //语义触发
    String TOPIC_TRIGGER_INTENT = "input.intent";
    //指令来源：服务端下发
    String MSG_TYPE_COMMAND = "command";
    /**
     * These message types sit beside MSG_TYPE_COMMAND; a handler matches the exact lowercase text.
     */
    String MSG_TYPE_API = "api";
    String MSG_TYPE_NATIVE_API = "nativeapi";
    String MSG_TYPE_MESSAGE = "message";

    /**
     * Codes are compared as strings, so leading zeros matter: "071300" never equals "71300".
     */
    interface DuiMsgCode {
        /**
         * Most codes here share the 0713 prefix and differ only in the last two digits.
         */
        String INTERNAL = "071300";             // SDK 内部错误
        String DM_TIMEOUT = "071302";           // 对话管理平台访问超时
        String DM_UNREACHABLE = "071303";       // 对话管理平台不可达
        String TTS_TIMEOUT = "071301";          // 发音人云平台超时
        String ASR_NULL = "071304";             // ASR结果为空
        String NLU_NULL = "071305";             // NLU结果为空
        String WEBAPI_ERR = "071306";           // webapi url异常
        String NATIVEAPI_ERR = "071307";        // nativeapi返回的数据格式错误
        String CHAT = "071308";                 // 重复进行一句话没理解的对话，收到 chat 指令
        String RETRY_MAX = "071309";            // 收到 retry_max，当前指令缺失，且没有二次询问，或超过重试的次数
        String NATIVEAPI_NIL = "071311";        // nativeapi未找到，请检查 ActionName 是否正确
        String EXIT_WORD = "071310";            // 针对asr解析出退出词
        String ASR_OFFLINE = "071312";          // 离线语音唤醒超时
        String PROXY_TIMEOUT = "071313";        // 网络访问超时，MDM云端对请求链接的响应时间
        String PROXY_ERR = "071314";            // 网络访问异常，MDM服务器错误
        String PROXY_EMPTY = "071315";          // MDM服务没有放行该请求
        /**
         * This code uses the 0800 prefix, not the 0713 prefix shared by the other codes here.
         */
        String NATIVE_API_TIMEOUT = "080012";         // nativeapi操作超时
    }
}
