/*
 * Gives the music route names. Besides the plain "music" action, there is an "active" action and a
 * message action.
 */
package com.quavador.library.protocol.media;

/**
 * 音乐,FM 透传路由协议
 */

public class MediaRouteProtocol {

    public static final String MODULE_NAME_MUSIC = "music";
    public static final String PROVIDER_NAME_MUSIC = "music";
    public static final String ACTION_NAME_MUSIC = "music";
    public static final String ACTION_NAME_MUSIC_ACTIVE = "musicActive";
    public static final String ACTION_MSG_MUSIC = "musicMsg";


}
