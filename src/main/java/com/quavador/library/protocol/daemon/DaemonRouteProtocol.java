/*
 * Every member is marked deprecated; it keeps a current and an older provider name, plus the dds
 * and rpc action names.
 */
package com.quavador.library.protocol.daemon;

/**
 * 透传路由协议
 */
@Deprecated
public class DaemonRouteProtocol {
    @Deprecated
    public static final String PROVIDER="daemon";
    @Deprecated
    public static final String PROVIDER_DEPRECATED="voice";
    @Deprecated
    public static  final String ACTION_DDS ="dds";
    @Deprecated
    public static  final String ACTION_RPC ="rpc";

}
