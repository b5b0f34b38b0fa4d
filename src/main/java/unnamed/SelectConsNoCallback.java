/*
 * Handles the XML reply of the consNo query on the number-management screen. parse dismisses the
 * progress dialog and checks that the root's result element reads succeed. It then turns each
 * child of the list element into a UserConsRela tagged with the logged-in user number. onResult
 * saves these records, reloads the screen's list from the model and notifies its adapter.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.sc.SGPhone.AYActivicy.ConsLogoAddConsNOActivity;
import com.sc.SGPhone.AYModel.AyUser;
import com.sc.SGPhone.AYModel.ConsLogoModel;
import com.sc.SGPhone.AYModel.UserConsRela;

import org.dom4j.Document;
import org.dom4j.Element;

import java.util.ArrayList;
import java.util.List;

/** 旧版户号查询结果：存入 USER_CONS_RELA，刷新户号列表 */
public class SelectConsNoCallback implements StringCallback {
    final ConsLogoAddConsNOActivity activity;
    /**
     * True when the query follows adding a number, which adds a success toast.
     */
    private final boolean added;

    public SelectConsNoCallback(ConsLogoAddConsNOActivity activity, boolean added) {
        this.activity = activity;
        this.added = added;
    }

    @Override
    public void onResult(String result) {
        ArrayList<UserConsRela> list = parse(activity, result);
        if (list == null)
            return;
        ConsLogoModel model = ConsLogoAddConsNOActivity.getModel(activity);
        model.saveUSER_CONS_RELAData(list);
        // The list is rebuilt from the model after saving, so it shows every stored record, not
        // only the parsed ones.
        ConsLogoAddConsNOActivity.getConsNoList(activity).clear();
        ConsLogoAddConsNOActivity.getConsNoList(activity).addAll(model.getUserConsRela());
        ConsLogoAddConsNOActivity.getListAdapter(activity).notifyDataSetChanged();
        if (added)
            Toast.makeText(activity, "添加户号成功", Toast.LENGTH_SHORT).show();
    }

    /** 户号查询结果转为 USER_CONS_RELA 记录；失败时提示并返回 null */
    static ArrayList<UserConsRela> parse(Activity activity, String result) {
        // Dismissing first means every outcome, failure included, closes the progress dialog.
        ProgressHelper.dismiss();
        Document doc = result == null ? null : XmlUtil.parseDocument(result);
        if (doc == null || !"succeed".equals(XmlUtil.getElementText(doc.getRootElement(), "result"))) {
            // A null or unparseable reply reports a network error. A parsed reply without succeed
            // reports a query failure.
            Toast.makeText(activity, doc == null ? DialogHelper.networkErrorMessage : "查询户号失败", Toast.LENGTH_SHORT).show();
            return null;
        }
        ArrayList<UserConsRela> list = new ArrayList<UserConsRela>();
        Element items = XmlUtil.getChildElement(doc.getRootElement(), "list");
        // A successful reply without a list element yields an empty list, which callers still
        // save.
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
                rela.setCONS_ELEC_ADDR(XmlUtil.getElementText(e, "elecaddr")); // 电表采集类型：C 月采集，E 未采集
                rela.setCONS_AREA(XmlUtil.getElementText(e, "org_area"));
                list.add(rela);
            }
        return list;
    }
}
