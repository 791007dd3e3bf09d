package com.quavador.lyra.ailog.printer.file.backup;

import java.io.File;

/**
 * 日志文件备份策略抽象,用于限定满足什么条件时才备份日志文件
 * <p/>
 * Abstract log file backup strategy to limit when to backup log files.
 */
public interface IBackupStrategy {

    /**
     * 判定给定的完整日志文件是否需要备份
     * <p/>
     * To determine if the given unfinished log file needs to be backup.
     *
     * @param file unfinished file witch already completed at present.
     * @return {@code true} backup the file, {@code false} otherwise.
     */
    boolean shouldBackup(File file);
}
