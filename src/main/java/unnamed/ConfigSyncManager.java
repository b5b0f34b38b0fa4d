/*
 * Keeps a configuration cache in step with the server's version list. sync stores the listener and
 * passes the server response to responseHandler. That handler works out which config types are
 * newer on the server, records them in versions, and starts ContentFetchTask downloads that report
 * back to a ContentLoadHandler. When content arrives, ContentLoadHandler parses it and writes each
 * section through priceStore. For each section that saves, it records the new version through
 * configStore, then calls the listener. The fields versions, changedTypes and changedVersions are
 * shared with SyncResponseHandler, which resets them on every response.
 */
package unnamed;

import android.content.Context;

import com.sc.SGPhone.AYModel.AyPropConfig;
import com.sc.SGPhone.Old.Bean.AySaOrg;
import com.sc.SGPhone.AYModel.GeneralEntity;
import com.sc.SGPhone.AYModel.GuideEntity;
import com.sc.SGPhone.AYModel.LadderPriceEntity;
import com.sc.SGPhone.AYModel.PeriodPriceEntity;
import com.sc.SGPhone.AYModel.SaleNetWork;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ConfigSyncManager {

    Context context = null;
    PropConfigDao configStore = null; // 配置文件管理类
    /**
     * Takes each parsed content section; its boolean result decides whether the matching type's
     * version gets recorded in configStore.
     */
    EntityDbWriter priceStore = null;

    /**
     * Maps a config type to the newer server version found in the current response;
     * ContentLoadHandler reads it when recording versions, and SyncResponseHandler fills it before
     * starting any fetch.
     */
    Map<String, String> versions = null;
    /**
     * Comma-separated types to fetch together (every newer type except "agreement"), for example
     * "general,guide" once SyncResponseHandler strips the trailing comma.
     */
    String changedTypes = null;
    /**
     * Local versions for the types in changedTypes, in the same order, for example "3,5".
     */
    String changedVersions = null;
    
    /**
     * Must be set before responseHandler runs: both it and ContentLoadHandler call onDone without
     * a null check.
     */
    SyncListener listener = null;

    public interface SyncListener {
        void onDone();
    }

    public ConfigSyncManager(Context context) {
        super();
        this.context = context;
        this.configStore = new PropConfigDao(context);
        this.priceStore = new EntityDbWriter(context);

        this.versions = new HashMap<String, String>();
        this.changedTypes = "";
        this.changedVersions = "";
    }
    
    public StringCallback responseHandler = new SyncResponseHandler(this);

    /**
     * res is the raw version-list response; onDone fires either right away, when nothing is newer,
     * or later from ContentLoadHandler once a download has been handled.
     */
    public void sync(String res, SyncListener listener) {
        this.listener = listener;
        responseHandler.onResult(res);
    }

    /**
     * 更新配置数据（回调）
     */
    class ContentLoadHandler implements ContentFetchTask.ContentListener {

        /**
         * Runs on the main thread when a ContentFetchTask finishes; one response can carry several
         * sections. Each section is saved on its own, so one failed write does not stop the
         * others. A type's version only advances when its save returned true, so the next sync
         * still sees the old local version and asks again.
         */
        @Override
        public void onContentLoaded(String contentRes) {
            // 解析配置数据
            PriceInfoParser parser = new PriceInfoParser();
            parser.parse(contentRes);
            ArrayList<LadderPriceEntity> ladderPrices = parser.getLadderPrices();
            ArrayList<PeriodPriceEntity> periodPrices = parser.getPeriodPrices();
            String agreement = parser.getAgreement();
            ArrayList<GeneralEntity> genItems = parser.getGeneralItems();
            ArrayList<GuideEntity> guideItems = parser.getGuideItems();
            ArrayList<SaleNetWork> networkItems = parser.getSaleNetworks();
            ArrayList<AySaOrg> aySaOrgItems = parser.getOrgCities();

            // Ladder and period prices share the "elecprice" version, and both must save; because
            // of the short-circuit, period prices are not written at all when the ladder save
            // returns false.
            if (ConfigSyncManager.this.priceStore.saveLadderPrices(ladderPrices)
                    && ConfigSyncManager.this.priceStore.savePeriodPrices(periodPrices)) {
                AyPropConfig pc = new AyPropConfig();
                pc.setAY_PROP_TYPE("elecprice");
                pc.setAY_PROP_VERSION(ConfigSyncManager.this.versions.get("elecprice"));
                ConfigSyncManager.this.configStore.saveConfig(pc);
            }

            if (ConfigSyncManager.this.priceStore.saveAgreement(agreement)) {
                AyPropConfig pc = new AyPropConfig();
                pc.setAY_PROP_TYPE("agreement");
                pc.setAY_PROP_VERSION(ConfigSyncManager.this.versions.get("agreement"));
                ConfigSyncManager.this.configStore.saveConfig(pc);
            }

            /*全局配置更新*/
            if (ConfigSyncManager.this.priceStore.saveGenerals(genItems)) {
                /*版本更新*/
                AyPropConfig pc = new AyPropConfig();
                pc.setAY_PROP_TYPE("general");
                pc.setAY_PROP_VERSION(ConfigSyncManager.this.versions.get("general"));
                ConfigSyncManager.this.configStore.saveConfig(pc);
            }

            /*用户指南配置更新*/
            if (ConfigSyncManager.this.priceStore.saveGuides(guideItems)) {
                /*版本更新*/
                AyPropConfig pc = new AyPropConfig();
                pc.setAY_PROP_TYPE("guide");
                pc.setAY_PROP_VERSION(ConfigSyncManager.this.versions.get("guide"));
                ConfigSyncManager.this.configStore.saveConfig(pc);
            }

            /*网点更新*/
            if (ConfigSyncManager.this.priceStore.saveSaleNetworks(networkItems)) {
                /*版本更新*/
                AyPropConfig pc = new AyPropConfig();
                pc.setAY_PROP_TYPE("netpoint");
                pc.setAY_PROP_VERSION(ConfigSyncManager.this.versions.get("netpoint"));
                ConfigSyncManager.this.configStore.saveConfig(pc);
            }

            /*地市配置更新*/
            if (ConfigSyncManager.this.priceStore.saveSaOrgs(aySaOrgItems)) {
                /*版本更新*/
                AyPropConfig pc = new AyPropConfig();
                pc.setAY_PROP_TYPE("orgcity");
                pc.setAY_PROP_VERSION(ConfigSyncManager.this.versions.get("orgcity"));
                ConfigSyncManager.this.configStore.saveConfig(pc);
            }

            // Reached once per completed fetch, so a sync that starts both the separate agreement
            // fetch and the combined fetch reaches this call twice.
            ConfigSyncManager.this.listener.onDone();
        }
    }
}
