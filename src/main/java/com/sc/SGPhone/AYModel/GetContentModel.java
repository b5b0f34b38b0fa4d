/*
 * Keeps locally stored content modules and power-cut notices in step with the server.
 * updateContent hands versionBacks to a ContentUpdater. When versionBacks receives the server's
 * module versions, onTaskFinished compares each one with the version stored in VersionDB. It then
 * requests content for every newer module: the agreement on its own request, and the rest in one
 * comma-joined request. Each content response goes to myIBGetContentTask, which saves every
 * category through ContentToDB and, for each category that saves, writes the matching version from
 * updateVersion back to VersionDB. CutRequest runs a separate NoticeRequest, whose parsed cut list
 * is saved through VersionDB.
 */
package com.sc.SGPhone.AYModel;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ContentCallBack;
import unnamed.ContentParser;
import unnamed.ContentRequest;
import unnamed.ContentUpdater;
import unnamed.CutNoticeCallBack;
import unnamed.CutParser;
import unnamed.NoticeRequest;
import unnamed.VersionParser;

public class GetContentModel {
	private static final String AGREMENT_VERSION = "agreement"; //协议内容所对应的module值
	private static final String GENERAL_VERSION = "general";	//常见问题所对应的module值
	private static final String GUIDE_VERSION = "guide";			//指引所对应的module值
	private static final String NETPOINT_VERSION = "netpoint";	//网点信息所对应的module值
	private static final String ELECPRICE_VERSION = "elecprice";//电价对应的module值
	private static final String SA_ORG = "orgcity";				//所有供电所名称
	
	Context context = null;
	VersionDB versionDB = null;
	ContentToDB contentToDB = null;
	/**
	 * Maps each module type to its newer server version. onTaskFinished fills it and
	 * myIBGetContentTask reads it, so a content response should be handled before the next version
	 * check clears the map.
	 */
	Map updateVersion = null;
	/**
	 * Comma-joined module types and their local versions, in matching order, for the combined
	 * request.
	 */
	String ctype = null;
	String version = null;
	
	public GetContentModel(Context context){
		this.context = context;
		this.versionDB = new VersionDB(context);
		this.contentToDB = new ContentToDB(context);
		this.updateVersion = new HashMap();
		ctype = "";
		version = "";
	}
	
	TaskCallBacks versionBacks = new TaskCallBacks() {
		
		@Override
		public void onTaskFinished(String result) {	
			// Reset shared state so that entries from an earlier check don't leak into this
			// check's request or saved versions.
			updateVersion.clear();
			version = "";
			ctype = "";
			
			
			List listAy = VersionParser.parseVersions(result);
			if (listAy == null || listAy.size() == 0) {
				return;
			}
			
			
			for (int i=0; i<listAy.size(); i++) {
				String serverDBVersion = versionDB.getVersionsBD(((AyPropConfig)listAy.get(i)).getAY_PROP_TYPE());
				try {
					// Both versions must parse as long. A null or non-numeric value throws, and
					// the catch skips that entry. Example: server 5 against local 3 marks the
					// module for update; 3 against 3 does not.
					long versionNew = Long.valueOf(((AyPropConfig)listAy.get(i)).getAY_PROP_VERSION());
					long versionBD = Long.valueOf(serverDBVersion);
					if (versionNew > versionBD) {
						updateVersion.put(((AyPropConfig)listAy.get(i)).getAY_PROP_TYPE(), ((AyPropConfig)listAy.get(i)).getAY_PROP_VERSION());
						if (AGREMENT_VERSION.equals(((AyPropConfig)listAy.get(i)).getAY_PROP_TYPE())) {
							ContentRequest getRequest = new ContentRequest();
							getRequest.setCallBack(new myIBGetContentTask());
							// The agreement is fetched right away on its own request, which sends
							// the locally stored version rather than the new one.
							getRequest.request(((AyPropConfig)listAy.get(i)).getAY_PROP_TYPE(), String.valueOf(versionBD));
						} else {
	 						// Other modules are batched. Example: general (local 3) followed by
	 						// netpoint (local 7) gives ctype "general,netpoint," and version
	 						// "3,7,".
	 						ctype += ((AyPropConfig)listAy.get(i)).getAY_PROP_TYPE() + ",";
							version += versionBD + ",";
						}
					} else {
						continue;
					}
				} catch (Exception e) {
					continue;
				}
			}
			
			if (ctype.length() > 0) {
				ContentRequest getRequest = new ContentRequest();
				getRequest.setCallBack(new myIBGetContentTask());
				// Drop the trailing comma. The length check above guarantees at least one entry,
				// so substring never gets a negative end.
				ctype = ctype.toString().substring(0, ctype.length()-1);
				version = version.toString().substring(0, version.length()-1);
				Log.e("", "ctype:" + ctype + " version:" + version);
				getRequest.request(ctype, version);
				Log.e("aOk", String.valueOf(System.currentTimeMillis()));
				
			}
			
		}
	};
	
	class myIBGetContentTask implements ContentCallBack{

		@Override
		public void mIBGetContentTask(String data) {
			ContentParser parser = new ContentParser();
			parser.parse(data);
			
			ArrayList ladderPriceList = parser.getLadderPriceList();
			ArrayList periodPriceList = parser.getPeriodPriceList();
			String agreement = parser.getAgreement();
			ArrayList generalList = parser.getGeneralList();
			ArrayList guideList = parser.getGuideList();
			ArrayList saleNetWorkList = parser.getSaleNetWorkList();
			ArrayList saOrgList = parser.getSaOrgList();
			
			// Prices count as updated only if both saves succeed. Because of &&, the period save
			// is not attempted when the ladder save fails.
			if(contentToDB.saveLadderPrice(ladderPriceList) && contentToDB.savePeriodPrice(periodPriceList)){
				AyPropConfig ayPropConfigPriceList = new AyPropConfig();
				ayPropConfigPriceList.setAY_PROP_TYPE(ELECPRICE_VERSION);
				// The version comes from updateVersion; the map returns null for a module that was
				// not newer in the last check.
				ayPropConfigPriceList.setAY_PROP_VERSION((String) updateVersion.get(ELECPRICE_VERSION));
				versionDB.setVersion(ayPropConfigPriceList);
			}
			
			if(contentToDB.saveAgreement(agreement)){
				AyPropConfig ayPropConfigAgreement = new AyPropConfig();
				ayPropConfigAgreement.setAY_PROP_TYPE(AGREMENT_VERSION);
				ayPropConfigAgreement.setAY_PROP_VERSION((String) updateVersion.get(AGREMENT_VERSION));
				versionDB.setVersion(ayPropConfigAgreement);
			}
			
			if(contentToDB.saveGeneral(generalList)){
				AyPropConfig ayPropConfigGeneral = new AyPropConfig();
				ayPropConfigGeneral.setAY_PROP_TYPE(GENERAL_VERSION);
				ayPropConfigGeneral.setAY_PROP_VERSION((String) updateVersion.get(GENERAL_VERSION));
				versionDB.setVersion(ayPropConfigGeneral);
			}
			
			if(contentToDB.saveGuide(guideList)){
				AyPropConfig ayPropConfigGuide = new AyPropConfig();
				ayPropConfigGuide.setAY_PROP_TYPE(GUIDE_VERSION);
				ayPropConfigGuide.setAY_PROP_VERSION((String) updateVersion.get(GUIDE_VERSION));
				versionDB.setVersion(ayPropConfigGuide);
			}
			
			
			if(contentToDB.saveSaleNetWork(saleNetWorkList)){
				AyPropConfig ayPropConfigSaleNetWork = new AyPropConfig();
				ayPropConfigSaleNetWork.setAY_PROP_TYPE(NETPOINT_VERSION);
				ayPropConfigSaleNetWork.setAY_PROP_VERSION((String) updateVersion.get(NETPOINT_VERSION));
				versionDB.setVersion(ayPropConfigSaleNetWork);
			}
			
			if(contentToDB.saveSaOrg(saOrgList)){
				AyPropConfig ayPropConfigSaOrg = new AyPropConfig();
				ayPropConfigSaOrg.setAY_PROP_TYPE(SA_ORG);
				ayPropConfigSaOrg.setAY_PROP_VERSION((String) updateVersion.get(SA_ORG));
				versionDB.setVersion(ayPropConfigSaOrg);
			}
			
		}
	}
	
	public void CutRequest() {
		NoticeRequest meterALL = new NoticeRequest();
		meterALL.setCallBack(new myIBNoticeRequestmeterALL());
		meterALL.execute();
	}
	
	class myIBNoticeRequestmeterALL implements CutNoticeCallBack {
		@Override
		public void mIBNoticeRequestmeterALL(String result) {
			CutParser cutParser = new CutParser();
			
			cutParser.parse(result);
			ArrayList cutList = cutParser.getCutList();

			// Save only when the parser produced a list; a null list leaves the stored cut data
			// untouched.
			if (cutList != null) {
				versionDB.SaveCutData(cutList);
			}
		}
		
	}
	
	public void updateContent() {
		// versionBacks receives the version result, and its onTaskFinished then issues the content
		// requests.
		ContentUpdater contentUpdate = new ContentUpdater(context, versionBacks);
		contentUpdate.execute();
	}
}
