package com.dorvanex.ima.utsonmobile.backup;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupHelper;
import android.app.backup.SharedPreferencesBackupHelper;

public class UtsBackupAgent extends BackupAgentHelper {

    /**
     * The key passed to addHelper identifies this helper's data in the backup set. Changing it
     * stops earlier backups from restoring into this helper.
     */
    static final String PREFS_BACKUP_KEY = "utsPrefsBackupKey";
    /**
     * This is the SharedPreferences file name. Only this preferences file is backed up by the
     * helper below.
     */
    public static final String BACKUP_PREFS = "BACKUP_PREFS";

    @Override
    public void onCreate() {
        super.onCreate();
        // A backup Helper must be created and added with an app-defined key so
        // that it can be keyed and stored by the backup manager
        BackupHelper uts = new SharedPreferencesBackupHelper(this, BACKUP_PREFS);
        addHelper(PREFS_BACKUP_KEY, uts);
    }

}
