/*
 * Handles the server's version list for a ConfigSyncManager. It first clears the manager's shared
 * state, then parses the response and compares each type's server version with the stored one as
 * numbers. Newer types go into versions. "agreement" is fetched on its own at once, and the rest
 * are gathered into parallel comma lists for a single combined fetch. When nothing needs fetching,
 * the manager's listener is told at once.
 */
package unnamed;

import android.util.Log;

import com.sc.SGPhone.AYModel.AyPropConfig;

import java.util.List;

class SyncResponseHandler implements StringCallback {

    final ConfigSyncManager manager;

    SyncResponseHandler(ConfigSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(String res) {
        this.manager.versions.clear();
        this.manager.changedVersions = "";
        this.manager.changedTypes = "";
        // 获取服务端版本号码
        List<AyPropConfig> types = VersionXmlParser.parseVersions(res);
        // Called without a null check, so ConfigSyncManager.sync must have set the listener.
        if (types == null || types.size() == 0) {
            this.manager.listener.onDone();
            return;
        }
        // 对比服务端与本地版本，较新的进行更新
        for (int i = 0; i < types.size(); i++) {
            String aVersion = this.manager.configStore.queryVersion(types.get(i).getAY_PROP_TYPE());
            // If either version fails to parse, for example when no local version is stored or the
            // value is not a number, the type is skipped for this sync without a message.
            try {
                long remoteVersion = Long.valueOf(types.get(i).getAY_PROP_VERSION());
                long localVersion = Long.valueOf(aVersion);
                // Server "12" against local "10" fetches the type; an equal or lower server
                // version leaves it alone.
                if (remoteVersion > localVersion) {
                    this.manager.versions.put(types.get(i).getAY_PROP_TYPE(), types.get(i).getAY_PROP_VERSION());
                    if ("agreement".equals(types.get(i).getAY_PROP_TYPE())) {
                        ContentFetchTask fetcher = new ContentFetchTask();
                        fetcher.setListener(this.manager.new ContentLoadHandler());
                        // Agreement goes out at once, in its own request, carrying the local
                        // version.
                        fetcher.start(types.get(i).getAY_PROP_TYPE(), String.valueOf(localVersion));
                    } else {
                        ConfigSyncManager configSyncManager = this.manager;
                        // After general (local 3) and guide (local 5), changedTypes is
                        // "general,guide," and changedVersions is "3,5,".
                        configSyncManager.changedTypes = new StringBuilder(String.valueOf(configSyncManager.changedTypes)).append(types.get(i).getAY_PROP_TYPE()).append(",").toString();
                        ConfigSyncManager configSyncManager2 = this.manager;
                        configSyncManager2.changedVersions = new StringBuilder(String.valueOf(configSyncManager2.changedVersions)).append(localVersion).append(",").toString();
                    }
                }
            } catch (Exception e) {
            }
        }
        if (this.manager.changedTypes.length() > 0) {
            ContentFetchTask fetcher2 = new ContentFetchTask();
            fetcher2.setListener(this.manager.new ContentLoadHandler());
            // Drops the trailing comma; the length check above guarantees at least one character,
            // and both lists always gain an entry together.
            this.manager.changedTypes = this.manager.changedTypes.toString().substring(0, this.manager.changedTypes.length() - 1);
            this.manager.changedVersions = this.manager.changedVersions.toString().substring(0, this.manager.changedVersions.length() - 1);
            Log.e("", "ctype:" + this.manager.changedTypes + " version:" + this.manager.changedVersions);
            fetcher2.start(this.manager.changedTypes, this.manager.changedVersions);
            Log.e("aOk", String.valueOf(System.currentTimeMillis()));
            // Returns without onDone, because ContentLoadHandler calls it once the combined fetch
            // has been handled.
            return;
        }
        this.manager.listener.onDone();
    }
}
