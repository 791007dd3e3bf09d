/*
 * Carries a set of music query fields as strings. They are filled from a JSON object, from a
 * Parcel, or one at a time through setters, and read back through getters. The JSON constructor
 * copies each known key with optString and keeps the whole object's text in jsonStr, so keys with
 * no field of their own remain available there. The Parcel constructor reads the same thirty
 * fields in declaration order. There is no validation and no shared state, and toString prints
 * every field.
 */
package com.quavador.integrate.contract.business.media;

import android.os.Parcel;

import com.quavador.lyra.ailog.AILog;

import org.json.JSONObject;

/**
 * 用来获取播放音乐的相关信息
 **/
public class MusicSearchKey {

    /**
     * Used only by the log line in the JSON constructor.
     */
    private static final String TAG = "MusicSearchKey";
    /*
     * （至少要对所有的页面)
     */
    private String version;
    private String playList;
    private String operation;
    private String object;
    /*
     * 开放域   （必要的）
     */
    private String musicStyle;
    private String songStructure;
    private String songName;
    private String songNum;
    private String singerName;
    private String singerSex;
    private String pace;
    private String progress;
    private String instrument;
    private String years; // 年代
    private String board;
    /*
     * 时效
     */
    private String date;
    private String duration;
    /*
     * 用户画象
     */
    private String age;
    private String crowd;

    /*
     * 标签库
     */
    private String musicScene;
    private String musicType;
    private String musicSource;
    private String musicAppName;
    private String language;
    private String repeatTimes;
    private String theme;
    private String themeSongType;
    private String album;
    // 泛化字段，解析听歌未命中的词
    private String unknownWord;

    /**
     * The text of the whole JSON object given to the constructor, including keys the other fields
     * don't cover. It stays null after the no-argument constructor or a null JSON object.
     */
    private String jsonStr;

    /**
     * Every field starts as null, and callers fill them through the setters.
     */
    public MusicSearchKey() {
    }

    public MusicSearchKey(JSONObject duiData) {
        // Logged before the null check, so a null argument is logged too.
        AILog.i(TAG, "MusicSearchKey create");
        // A null argument leaves every field null. With an object, a missing key gives an empty
        // string, so code that tests for null sees different results in these two cases. For
        // example, {"songName":"a"} gives songName "a", singerName "" and jsonStr holding that
        // text.
        if (duiData != null) {
            this.version = duiData.optString("version");
            this.playList = duiData.optString("playList");
            this.operation = duiData.optString("operation");
            this.object = duiData.optString("object");
            this.musicStyle = duiData.optString("musicStyle");
            this.songStructure = duiData.optString("songStructure");
            this.songName = duiData.optString("songName");
            this.songNum = duiData.optString("songNum");
            this.singerName = duiData.optString("singerName");
            this.singerSex = duiData.optString("singerSex");
            this.pace = duiData.optString("pace");
            this.progress = duiData.optString("progress");
            this.instrument = duiData.optString("instrument");
            this.years = duiData.optString("years");
            this.board = duiData.optString("board");
            this.date = duiData.optString("date");
            this.duration = duiData.optString("duration");
            this.age = duiData.optString("age");
            this.crowd = duiData.optString("crowd");
            this.musicScene = duiData.optString("musicScene");
            this.musicType = duiData.optString("musicType");
            this.musicSource = duiData.optString("musicSource");
            this.musicAppName = duiData.optString("musicAppName");
            this.language = duiData.optString("language");
            this.repeatTimes = duiData.optString("repeatTimes");
            this.theme = duiData.optString("theme");
            this.themeSongType = duiData.optString("themeSongType");
            this.album = duiData.optString("album");
            this.unknownWord = duiData.optString("unknownWord");

            // A snapshot of the object's text at construction time; later changes to the
            // JSONObject don't reach it.
            this.jsonStr = duiData.toString();
        }
    }

    /**
     * Each readString consumes the next string, so the writer must write these thirty values in
     * exactly this order, with jsonStr last. One missing or extra value shifts every field after
     * it.
     */
    protected MusicSearchKey(Parcel in) {
        this.version = in.readString();
        this.playList = in.readString();
        this.operation = in.readString();
        this.object = in.readString();
        this.musicStyle = in.readString();
        this.songStructure = in.readString();
        this.songName = in.readString();
        this.songNum = in.readString();
        this.singerName = in.readString();
        this.singerSex = in.readString();
        this.pace = in.readString();
        this.progress = in.readString();
        this.instrument = in.readString();
        this.years = in.readString();
        this.board = in.readString();
        this.date = in.readString();
        this.duration = in.readString();
        this.age = in.readString();
        this.crowd = in.readString();
        this.musicScene = in.readString();
        this.musicType = in.readString();
        this.musicSource = in.readString();
        this.musicAppName = in.readString();
        this.language = in.readString();
        this.repeatTimes = in.readString();
        this.theme = in.readString();
        this.themeSongType = in.readString();
        this.album = in.readString();
        this.unknownWord = in.readString();
        this.jsonStr = in.readString();
    }

    /**
     * Getters return the stored values directly; after the no-argument constructor they return
     * null until set.
     */
    public String getVersion() {
        return version;
    }

    public String getPlayList() {
        return playList;
    }

    public String getOperation() {
        return operation;
    }

    public String getObject() {
        return object;
    }

    public String getMusicStyle() {
        return musicStyle;
    }

    public String getSongStructure() {
        return songStructure;
    }

    public String getSongName() {
        return songName;
    }

    public String getSongNum() {
        return songNum;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getSingerSex() {
        return singerSex;
    }

    public String getPace() {
        return pace;
    }

    public String getProgress() {
        return progress;
    }

    public String getInstrument() {
        return instrument;
    }

    public String getYears() {
        return years;
    }

    public String getBoard() {
        return board;
    }

    public String getDate() {
        return date;
    }

    public String getDuration() {
        return duration;
    }

    public String getAge() {
        return age;
    }

    public String getCrowd() {
        return crowd;
    }

    public String getMusicScene() {
        return musicScene;
    }

    public String getMusicType() {
        return musicType;
    }

    public String getMusicSource() {
        return musicSource;
    }

    public String getMusicAppName() {
        return musicAppName;
    }

    public String getLanguage() {
        return language;
    }

    public String getRepeatTimes() {
        return repeatTimes;
    }

    public String getTheme() {
        return theme;
    }

    public String getThemeSongType() {
        return themeSongType;
    }

    public String getAlbum() {
        return album;
    }

    public String getUnknownWord() {
        return unknownWord;
    }

    /**
     * Returns the stored text without reparsing it. The setters don't update it, so after
     * setSongName this text and getSongName can disagree.
     */
    public String getJsonStr() {
        return jsonStr;
    }

    /**
     * Setters accept any value, null included, and don't touch jsonStr.
     */
    public void setVersion(String version) {
        this.version = version;
    }

    public void setPlayList(String playList) {
        this.playList = playList;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setMusicStyle(String musicStyle) {
        this.musicStyle = musicStyle;
    }

    public void setSongStructure(String songStructure) {
        this.songStructure = songStructure;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setSongNum(String songNum) {
        this.songNum = songNum;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public void setSingerSex(String singerSex) {
        this.singerSex = singerSex;
    }

    public void setPace(String pace) {
        this.pace = pace;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCrowd(String crowd) {
        this.crowd = crowd;
    }

    public void setMusicScene(String musicScene) {
        this.musicScene = musicScene;
    }

    public void setMusicType(String musicType) {
        this.musicType = musicType;
    }

    public void setMusicSource(String musicSource) {
        this.musicSource = musicSource;
    }

    public void setMusicAppName(String musicAppName) {
        this.musicAppName = musicAppName;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setRepeatTimes(String repeatTimes) {
        this.repeatTimes = repeatTimes;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setThemeSongType(String themeSongType) {
        this.themeSongType = themeSongType;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setUnknownWord(String unknownWord) {
        this.unknownWord = unknownWord;
    }

    /**
     * Replaces only the stored text; no field is parsed out of it.
     */
    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    /**
     * Concatenates every field in declaration order, and a null field prints as 'null' inside
     * quotes. Because jsonStr is included, the JSON content appears a second time. For example,
     * songName "a" prints as songName='a'.
     */
    @Override
    public String toString() {
        return "MusicSearchKey{" +
                "version='" + version + '\'' +
                ", playList='" + playList + '\'' +
                ", operation='" + operation + '\'' +
                ", object='" + object + '\'' +
                ", musicStyle='" + musicStyle + '\'' +
                ", songStructure='" + songStructure + '\'' +
                ", songName='" + songName + '\'' +
                ", songNum='" + songNum + '\'' +
                ", singerName='" + singerName + '\'' +
                ", singerSex='" + singerSex + '\'' +
                ", pace='" + pace + '\'' +
                ", progress='" + progress + '\'' +
                ", instrument='" + instrument + '\'' +
                ", years='" + years + '\'' +
                ", board='" + board + '\'' +
                ", date='" + date + '\'' +
                ", duration='" + duration + '\'' +
                ", age='" + age + '\'' +
                ", crowd='" + crowd + '\'' +
                ", musicScene='" + musicScene + '\'' +
                ", musicType='" + musicType + '\'' +
                ", musicSource='" + musicSource + '\'' +
                ", musicAppName='" + musicAppName + '\'' +
                ", language='" + language + '\'' +
                ", repeatTimes='" + repeatTimes + '\'' +
                ", theme='" + theme + '\'' +
                ", themeSongType='" + themeSongType + '\'' +
                ", album='" + album + '\'' +
                ", unknownWord='" + unknownWord + '\'' +
                ", jsonStr='" + jsonStr + '\'' +
                '}';
    }

}
