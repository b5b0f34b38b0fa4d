package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.sc.SGPhone.AYActivicy.NewSkinMenuMainActivity;
import com.sc.SGPhone.AYModel.AyUser;
import com.sc.SGPhone.AYModel.ConsElectricModel;
import com.sc.SGPhone.AYModel.ConsLogoModel;
import com.sc.SGPhone.AYModel.UserConsRela;

import org.dom4j.Document;
import org.dom4j.Element;

import java.util.ArrayList;
import java.util.List;

/** 主界面户号查询结果：存入 USER_CONS_RELA，重读户号并刷新 */
public class SelectConsCallback extends SelectConsNoCallback {
	final NewSkinMenuMainActivity main;

	public SelectConsCallback(NewSkinMenuMainActivity main) {
		super(null, false);
		this.main = main;
	}

	@Override
	public void onResult(String result) {
		if (save(main, result)) {
			NewSkinMenuMainActivity.setConsUpdating(main, false);
			CurrentConsNo.setConsNoNameObject(NewSkinMenuMainActivity.getElectricModel(main).getConsNoNameObject());
			NewSkinMenuMainActivity.getConsSpinner(main).refresh();
			NewSkinMenuMainActivity.refresh(main);
		}
	}

	/** 存入户号表并清除“需更新户号”标记；失败时提示 */
	static boolean save(Activity activity, String result) {
		ProgressHelper.dismiss();
		Document doc = result == null ? null : XmlUtil.parseDocument(result);
		if (doc == null || !"succeed".equals(XmlUtil.getElementText(doc.getRootElement(), "result"))) {
			Toast.makeText(activity, doc == null ? DialogHelper.networkErrorMessage : "查询户号失败", Toast.LENGTH_SHORT).show();
			return false;
		}
		ArrayList<UserConsRela> list = new ArrayList<UserConsRela>();
		Element items = XmlUtil.getChildElement(doc.getRootElement(), "list");
		if (items != null)
			for (Element e : (List<Element>) items.elements()) {
				UserConsRela rela = new UserConsRela();
				rela.setUSER_NO(AyUser.getUSER_NO());
				rela.setCONS_NO(XmlUtil.getElementText(e, "consno"));
				rela.setCONS_NAME(XmlUtil.getElementText(e, "consname"));
				rela.setORG_NO(XmlUtil.getElementText(e, "orgno"));
				rela.setKGORGNO(XmlUtil.getElementText(e, "kgorgno"));
				rela.setPREPAYMODE(XmlUtil.getElementText(e, "prepaymode"));
				rela.setREQUEST_STATUS(XmlUtil.getElementText(e, "request_status"));
				rela.setCONS_AREA(XmlUtil.getElementText(e, "org_area"));
				list.add(rela);
			}
		new ConsLogoModel(activity).saveUSER_CONS_RELAData(list);
		activity.getSharedPreferences("aysgphoneupdatecons", 0).edit().putString("consupdate", "0").commit();
		return true;
	}
}
