/*
 * A backup strategy that answers false for every file it is asked about.
 */
package com.quavador.lyra.ailog.printer.file.backup;

import java.io.File;

public class NeverBackupStrategy implements IBackupStrategy {
    @Override
    public boolean shouldBackup(File file) {
        return false;
    }
}
