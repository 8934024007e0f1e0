package valretro.in.org.cris.com.valretro;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteException;

import net.sqlcipher.database.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the database that ships with the app as assets/databases/NAME (or NAME.zip holding it as
 * its first entry). On first use the asset is copied to the app's database folder, and the copy is
 * opened with the given key, so rows written later stay in it. The copy carries the helper's
 * version: a copy older than the forced-upgrade version is replaced by a fresh one from the assets,
 * any other older copy goes through onUpgrade.
 */
public abstract class SQLiteAssetHelper {

    private static final String ASSET_DB_FOLDER = "databases/";

    private final Context mContext;
    private final String mName;
    private final SQLiteDatabase.CursorFactory mFactory;
    private final int mNewVersion;
    private int mForcedUpgradeVersion = 0;
    private SQLiteDatabase mDatabase;

    public SQLiteAssetHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        mContext = context;
        mName = name;
        mFactory = factory;
        mNewVersion = version;
    }

    /**
     * Replaces the copy with the asset's database whenever the copy is older than the current
     * version, instead of calling onUpgrade.
     */
    public void setForcedUpgrade() {
        mForcedUpgradeVersion = mNewVersion;
    }

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public synchronized SQLiteDatabase getWritableDatabase(String key) {
        if (mDatabase != null && mDatabase.isOpen())
            return mDatabase;
        File file = mContext.getDatabasePath(mName);
        if (!file.exists())
            copyDatabaseFromAssets(file);
        SQLiteDatabase db = open(file, key);
        int version = db.getVersion();
        if (version != 0 && version < mForcedUpgradeVersion) {
            db.close();
            copyDatabaseFromAssets(file);
            db = open(file, key);
            version = 0;
        }
        // A copy fresh from the assets has version 0 and is taken as current.
        if (version < mNewVersion) {
            if (version != 0)
                onUpgrade(db, version, mNewVersion);
            db.setVersion(mNewVersion);
        }
        mDatabase = db;
        return db;
    }

    /** The asset database is read and written through the same connection. */
    public synchronized SQLiteDatabase getReadableDatabase(String key) {
        return getWritableDatabase(key);
    }

    private SQLiteDatabase open(File file, String key) {
        return SQLiteDatabase.openDatabase(file.getPath(), key, mFactory, SQLiteDatabase.OPEN_READWRITE);
    }

    private void copyDatabaseFromAssets(File target) {
        AssetManager assets = mContext.getAssets();
        String path = ASSET_DB_FOLDER + mName;
        try {
            InputStream in;
            try {
                in = assets.open(path);
            } catch (IOException notPlain) {
                in = Utils.getFileFromZip(assets.open(path + ".zip"));
                if (in == null)
                    throw new IOException(path + ".zip is empty");
            }
            target.getParentFile().mkdirs();
            Utils.writeExtractedFileToDisk(in, new FileOutputStream(target));
        } catch (IOException e) {
            target.delete();
            throw new SQLiteException("Missing database " + path + " in the assets: " + e.getMessage());
        }
    }
}
