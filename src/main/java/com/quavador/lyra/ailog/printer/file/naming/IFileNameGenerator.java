package com.quavador.lyra.ailog.printer.file.naming;

/**
 * 日志文件名称生成器。
 * <p/>
 * File Naming interface.
 */
public interface IFileNameGenerator {

    /**
     * 指定日志文件名称是否可更改输出
     * <p/>
     * To confirm whether the log file naming can be changeable. <br>
     * 这对于是否允许更改文件名称以确定是否需要备份是必要的<br>
     * Which is necessary to decide whether backup files according to their original filenames.
     *
     * @return {@code true} changeable for the same tag , {@code false} for one specified tag.
     */
    boolean isFileNameChangeable();

    /**
     * 通过对应的参数生成相应日志文件名称
     * <p/>
     * To generate filename by the given parameters.
     *
     * @param logLevel   the Log level.
     * @param timeSpanMs the timeSpanMs determined.
     * @return the filename generated.
     */
    String generateFileName(int logLevel, long timeSpanMs);
}
