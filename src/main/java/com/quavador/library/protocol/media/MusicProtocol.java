/*
 * Holds the string vocabulary of the media features in nested holders: audio categories, media
 * kinds, playback states, package names of player apps, the command names that drive playback, and
 * keys for stored settings. Every value is a plain String, so any matching is left to the code
 * that compares them.
 */
package com.quavador.library.protocol.media;

public class MusicProtocol {

    /**
     * Categories of spoken audio content; each value is the lowercase form of its constant name.
     */
    public static final class AudioType {
        public static final String STORY = "story";
        public static final String NEWS = "news";
        public static final String JOKE = "joke";
        public static final String CHILDREN = "children";
    }


    /**
     * Separates radio from music playback; the music value equals the music names in
     * MediaRouteProtocol.
     */
    public static final class MediaObject {
        public static final String RADIO = "radio";
        public static final String MUSIC = "music";
    }

    /**
     * Four playback states, each value the lowercase form of its constant name.
     */
    public static final class PlayState {
        public static final String LOADING = "loading";
        public static final String PLAYING = "playing";
        public static final String PAUSED = "paused";
        public static final String COMPLETED = "completed";
    }


    /**
     * Package names of player apps, one per constant; the first sits under the same com.quavador
     * package space as this library.
     */
    public static class Pkg {
        public static final String PACKAGE_LYRA = "com.quavador.lyra.music";
        public static final String PACKAGE_CHEYUEBAO = "com.hongfans.rearview";
        public static final String PACKAGE_BTMUSIC = "com.bluetooth.music.car";
        public static final String PACKAGE_KUWO = "cn.kuwo.kwmusiccar";
        public static final String PACKAGE_QQMUSIC = "com.tencent.qqmusiccar";
        public static final String PACKAGE_KAOLAFM = "com.edog.car";
        public static final String PACKAGE_XIMALAYA = "com.ximalaya.ting.android.car";
        public static final String PACKAGE_LETING = "com.dui.leting";
    }

    /**
     * Most commands share PLAY's prefix and add one or more segments; the two custom search
     * commands start with "com.custom." instead.
     */
    public static class Command {

        //音乐
        //播放/暂停/停止/切换到下一个/返回上一个
        //单曲循环/列表循环/随机播放/顺序播放/换一个/生活频道
        //故事/新闻列表/相声
        //退出媒体/拉起分类
        //收藏
        public static final String PLAY = "com.ileja.music.play";
        public static final String PAUSE = "com.ileja.music.pause";
        public static final String EXIT_ALL = "com.ileja.music.all.exit";
        public static final String NEXT = "com.ileja.music.next";
        public static final String PREVIOUS = "com.ileja.music.previous";
        /**
         * Each of the four mode commands ends in a mode name after ".model."; CHANGE_MODE reuses
         * that segment with "next" as its last part.
         */
        public static final String CIRCLE = "com.ileja.music.model.circle";
        public static final String SINGLE = "com.ileja.music.model.single";
        public static final String RANDOM = "com.ileja.music.model.random";
        public static final String INORDER = "com.ileja.music.model.inorder";
        public static final String CHANGE_MODE = "com.ileja.music.model.next";
        public static final String CHANGE_MUSIC = "com.ileja.music.change";
        /**
         * The story, joke and children playlist commands use the "usr.action.news." prefix, while
         * NEWS_PLAYLIST stays under the news prefix used by the other news commands.
         */
        public static final String STORY_PLAYLIST = "usr.action.news.play_story";
        /**
         * UN_COLLECT is COLLECT's value with ".deny" appended, so a prefix check for COLLECT would
         * also match UN_COLLECT.
         */
        public static final String COLLECT = "com.ileja.music.collect";
        public static final String UN_COLLECT = "com.ileja.music.collect.deny";
        public static final String JOKE_PLAYLIST = "usr.action.news.play_joke";
        public static final String CHILDREN_PLAYLIST = "usr.action.news.play_children";
        public static final String NEWS_PLAYLIST = "com.ileja.news.playlist";
        public static final String SHOW_PLAYLIST = "com.ileja.music.playlist.get";
        /**
         * Search-and-play has variants for music, radio (an extra ".fm." segment), offline music
         * and the two custom commands.
         */
        public static final String MUSIC_SEARCH_AND_PLAY = "com.ileja.music.searchAndPlay";
        public static final String RADIO_SEARCH_AND_PLAY = "com.ileja.music.fm.searchAndPlay";
        public static final String MUSIC_RESEARCH_SINGER = "com.ileja.music.reSearchSinger";
        public static final String OFFLINE_MUSIC_SEARCH_AND_PLAY = "com.ileja.music.offline.searchAndPlay";
        public static final String RADIO_PLAY_APP = "com.ileja.music.fm.playapp";
        public static final String MUSIC_PLAY_APP = "com.ileja.music.playapp";
        public static final String CUSTOM_MUSIC_SEARCH_AND_PLAY = "com.custom.music.searchAndPlay";
        public static final String CUSTOM_RADIO_SEARCH_AND_PLAY = "com.custom.radio.searchAndPlay";
        /**
         * These play commands choose a source by their final segments: history, mymusic, local,
         * car radio or car music list.
         */
        public static final String MUSIC_PLAY_LATEST = "com.ileja.music.play.history";
        public static final String MUSIC_PLAY_MYMUSIC = "com.ileja.music.play.mymusic";
        public static final String MUSIC_PLAY_LOCAL = "com.ileja.music.play.local";
        public static final String MUSIC_PLAY_CARRADIO = "com.ileja.music.play.car.radio";
        public static final String MUSIC_PLAY_CARMUSIC = "com.ileja.music.play.car.musiclist";

        /**
         * Open and exit commands come in pairs per target; the external player pairs switch to a
         * "com.media." prefix followed by a short code.
         */
        public static final String NEWS_LISTEMPTY = "com.ileja.news.playlist.empty";
        public static final String NEWS_EXIT = "com.ileja.news.exit";
        public static final String MUSIC_OPEN = "com.ileja.music.open";
        public static final String MUSIC_EXIT = "com.ileja.music.exit";
        public static final String RADIO_OPEN = "com.ileja.music.fm.open";
        public static final String RADIO_EXIT = "com.ileja.music.fm.exit";
        public static final String BTMUSIC_OPEN = "com.media.btmusic.open";
        public static final String BTMUSIC_EXIT = "com.media.btmusic.exit";
        public static final String KUWO_OPEN = "com.media.kw.open";
        public static final String KUWO_EXIT = "com.media.kw.exit";
        public static final String QQMUSIC_OPEN = "com.media.qq.open";
        public static final String QQMUSIC_EXIT = "com.media.qq.exit";
        public static final String KAOLA_OPEN = "com.media.kaola.open";
        public static final String KAOLA_EXIT = "com.media.kaola.exit";
        public static final String XMLY_OPEN = "com.media.xmly.open";
        public static final String XMLY_EXIT = "com.media.xmly.exit";
        /**
         * The wake commands repeat play, pause, next and previous with a ".wake" suffix, while
         * WAKE_EXIT appends it to NEWS_EXIT's value.
         */
        public static final String WAKE_PLAY = "com.ileja.music.play.wake";
        public static final String WAKE_PAUSE = "com.ileja.music.pause.wake";
        public static final String WAKE_EXIT = "com.ileja.news.exit.wake";
        public static final String WAKE_NEXT = "com.ileja.music.next.wake";
        public static final String WAKE_PREVIOUS = "com.ileja.music.previous.wake";
    }

    /**
     * SP_NAME is the name of the store, and the other constants are entry keys, ranging from tips
     * and package choices to channel.
     */
    public static class AssetKey {

        public static final String SP_NAME = "mediaSp";
        public static final String TIPS = "tips";
        public static final String MUSICPKG = "musicpkg";
        public static final String RADIOPKG = "radiopkg";
        public static final String LOCALPLAYERPKG = "localplayerpkg";
        public static final String KUWOKEY = "kuwoappkey";
        public static final String XMLYKEY = "xmlyappkey";
        public static final String XMLYSECRET = "xmlyappsecret";
        public static final String XMLYPACKID = "xmlypackid";
        public static final String CHANNEL = "channel";
    }
}
