/*
 * Pairs a spoken trigger word with the command it should run, plus tags for where the pair came
 * from, what kind of command it is and an optional token. The public constructor and the word and
 * command setters trim their input and turn null into "", while source, type and token are stored
 * as given. New pairs start with the customize source, the command type and an empty token.
 * newCommands fans one command out over several words, and isValid needs both word and command to
 * be non-empty.
 */
package com.quavador.integrate.contract.speech;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quavador.lyra.ailog.AILog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 唤醒指令词
 */
public class CommandWord implements Parcelable {

    private static final String TAG = "CommandWord";

    /**
     * 内部提供
     */
    public static final String SOURCE_INTERNAL = "internal";
    /**
     * 来自开发者指定
     */
    public static final String SOURCE_CUSTOMIZE = "customize";

    /**
     * 内置指令类型
     */
    public static final String TYPE_COMMAND = "command";
    /**
     * 原生API
     */
    public static final String TYPE_NATIVE_API = "nativeApi";

    /**
     * 指令词
     */
    private String word;
    /**
     * 指令
     */
    private String command;
    /**
     * 指令词的来源
     */
    private String source;
    /**
     * 指令的类型
     */
    private String type;

    /**
     * 指令的标记
     */
    private String token;


    public CommandWord(String word, String command){
        // Trimming means a word made only of spaces becomes "" and fails isValid.
        this.word = word == null ? "" : word.trim();
        this.command = command == null ? "" : command.trim();

        // These defaults apply only here; the Parcel constructor takes whatever values were
        // written.
        this.source = SOURCE_CUSTOMIZE;
        this.type = TYPE_COMMAND;
        this.token = "";
    }

    /**
     * Reads word, command, source, type and token, matching the order in writeToParcel.
     */
    protected CommandWord(Parcel in) {
        word = in.readString();
        command = in.readString();
        source = in.readString();
        type = in.readString();
        token = in.readString();
    }

    public static final Creator<CommandWord> CREATOR = new Creator<CommandWord>() {
        @Override
        public CommandWord createFromParcel(Parcel in) {
            return new CommandWord(in);
        }

        @Override
        public CommandWord[] newArray(int size) {
            return new CommandWord[size];
        }
    };

    public static boolean isValid(CommandWord commandWord) {
        AILog.d(TAG, "isValid with: commandWord = " + commandWord);
        return commandWord != null && !TextUtils.isEmpty(commandWord.getWord()) && !TextUtils.isEmpty(commandWord.getCommand());
    }

    /**
     * Builds one CommandWord per word, all sharing the same command; for example, command "open"
     * with words "a" and " b " gives two entries with words "a" and "b". Duplicates are kept, and
     * a null word becomes an empty entry that fails isValid.
     */
    public static List<CommandWord> newCommands(String command, String... words) {
        AILog.d(TAG, "newCommand with: command = " + command + ", words = " + Arrays.toString(words));
        List<CommandWord> lstOfCmd = new ArrayList<>();
        for (String word : words) {
            lstOfCmd.add(new CommandWord(word, command));
        }
        return lstOfCmd;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word == null ? "" : word.trim();
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command == null ? "" : command.trim();
    }

    public String getSource() {
        return source;
    }

    /**
     * Stored without trimming or a null check, so it may hold null or text other than the two
     * SOURCE constants.
     */
    public void setSource(String source) {
        this.source = source;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * This is "" for objects built with the public constructor; otherwise it holds whatever was
     * set or parceled.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(word);
        dest.writeString(command);
        dest.writeString(source);
        dest.writeString(type);
        dest.writeString(token);
    }

    @Override
    public String toString() {
        return "CommandWord{" +
                "word='" + word + '\'' +
                ", command='" + command + '\'' +
                ", source='" + source + '\'' +
                ", type='" + type + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
