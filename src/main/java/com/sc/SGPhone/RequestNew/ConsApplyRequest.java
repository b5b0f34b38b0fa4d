/*
 * Builds the REST calls of the application flow on top of AyBaseRequest: address lists by level,
 * certificate types, reading one application and submitting it. Each start method calls clear(),
 * sets the path and method and any header or body, then passes start an AyEntityParser. Lookups
 * use a list parser; the others use a single-object parser. The full submit turns a
 * ConsApplySubmitBean into XML, encrypts it and sends it as a PUT body together with a tel header.
 */
package com.sc.SGPhone.RequestNew;

import android.content.Context;

import com.sc.SGPhone.Bean.AyResultBean;
import com.sc.SGPhone.powercut.info.CutAddrInfo;
import com.sc.SGPhone.powercut.info.CutCodeInfo;
import com.sc.SGPhone.powercut.info.CutStreetInfo;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;

import unnamed.Encryptor;
import unnamed.HttpMethod;

/**
 * 业扩相关请求
 */
public class ConsApplyRequest extends AyBaseRequest {

    /** url相关 */
    private final String URL_GET = "newbusi/reqconsinfo/";
    private final String URL_SUBMIT = "newbusi/buyreq/";

    /**
     * Address paths take a level and a code, such as "business/addr/02/510000" for the cities of
     * the default province.
     */
    private final String URL_ADDR = "business/addr/";
    private final String URL_CODE = "business/code/";

    /** 默认省份 */
    private final String PROVINCE_DEFAULT = "510000";

    public ConsApplyRequest(Context context) {

        super(context);
    }

    /**
     * 构造报装申请表单
     * 
     * @param bean
     */
    private String buildXml(ConsApplySubmitBean bean) {

        // Produces <content type="map"> with one text child per bean field, the layout
        // AyEntityParser reads as a single object. Element names follow the bean fields except
        // that contact_name is written as contactname; the children are added in the fixed order
        // below.
        Document doc = DocumentFactory.getInstance().createDocument();

        Element root = doc.addElement("content");
        root.addAttribute("type", "map");

        Element nameElement = root.addElement("cons_name");
        nameElement.addText(bean.cons_name);

        Element province = root.addElement("province");
        province.addText(bean.province);

        Element city = root.addElement("city");
        city.addText(bean.city);

        Element county = root.addElement("county");
        county.addText(bean.county);

        Element townShip = root.addElement("township");
        townShip.addText(bean.township);

        Element addressElement = root.addElement("addr");
        addressElement.addText(bean.addr);

        Element contact_nameElement = root.addElement("contactname");
        contact_nameElement.addText(bean.contact_name);

        Element telElement = root.addElement("mobile");
        telElement.addText(bean.mobile);

        Element cert_type_code = root.addElement("cert_type_code");
        cert_type_code.addText(bean.cert_type_code);

        Element cert_no = root.addElement("cert_no");
        cert_no.addText(bean.cert_no);
      

        root.asXML();
        return doc.asXML();
    }

    /**
     * 获取地址列表
     * 
     * @param type 地址级别
     * @param typeCode 地址级别对应的编码
     * @param onRequestListener 请求回调接口
     */
    public AyNetTask startGetAddrList(String type, String typeCode, AyBaseRequest.OnRequestListener onRequestListener) {

        // clear() runs before the setters, so nothing it resets can undo the URL and method set
        // below.
        clear();
        // Callers in this class pass "02" with a province code for cities and "03" with a city
        // code for counties.
        setResourceUrl(URL_ADDR + type + "/" + typeCode);
        setMethodType(HttpMethod.GET);
        // The true flag makes the parser return a List of CutAddrInfo rather than one object.
        return start(new AyEntityParser(CutAddrInfo.class, true), onRequestListener);
    }

    /**
     * 获取证件类型列表
     * 
     * @param onRequestListener 请求回调接口，加载完毕后回调
     */
    public AyNetTask startGetCertList(AyBaseRequest.OnRequestListener onRequestListener) {

        clear();
        setResourceUrl(URL_CODE + "cert_type_code");
        setMethodType(HttpMethod.GET);
        return start(new AyEntityParser(CutCodeInfo.class, true), onRequestListener);
    }

    /**
     * 获取地区 市列表
     * 
     * @param onRequestListener 请求回调接口，加载完毕后回调
     */
    public AyNetTask startGetCityList(AyBaseRequest.OnRequestListener onRequestListener) {

        return startGetAddrList("02", PROVINCE_DEFAULT, onRequestListener);
    }

    /**
     * 获取指定的缴费单
     * 
     * @param sEB_No 缴费单编号
     * @param onRequestListener 请求回调接口，加载完毕后回调
     */
    public AyNetTask startGetConsApplyInfo(String sEB_No, AyBaseRequest.OnRequestListener onRequestListener) {

        clear();
        setResourceUrl(URL_GET + sEB_No);
        setMethodType(HttpMethod.GET);
        // Without the list flag the parser yields one ConsApplyBean. It is read from a type="map"
        // child named "entity", else one named "consapplybean", else from the root.
        return start(new AyEntityParser(ConsApplyBean.class), onRequestListener);
    }

    /**
     * 获取区县列表
     * 
     * @param cityCode 城市代码
     * @param onRequestListener 请求回调接口，加载完毕后回调
     */
    public AyNetTask startGetCountryList(String cityCode, AyBaseRequest.OnRequestListener onRequestListener) {

        return startGetAddrList("03", cityCode, onRequestListener);
    }

    /**
     * 获取街道列表
     * 
     * @param countyCode 区县代码
     * @param onRequestListener 请求回调接口，加载完毕后回调
     */
    public AyNetTask startGetStreetList(String countyCode, AyBaseRequest.OnRequestListener onRequestListener) {

        clear();
        // Same path form as startGetAddrList with level "04", but the items are parsed as
        // CutStreetInfo instead of CutAddrInfo.
        setResourceUrl(URL_ADDR + "04" + "/" + countyCode);
        setMethodType(HttpMethod.GET);
        return start(new AyEntityParser(CutStreetInfo.class, true), onRequestListener);
    }

    /**
     * 提交报装申请表
     * 
     * @param sCons_No 客户编号
     * @param sTel 手机号码
     * @param onRequestListener 请求回调接口
     */
    public AyNetTask startSubmitApplyInfo(String sCons_No, String sTel, AyBaseRequest.OnRequestListener onRequestListener) {

        clear();
        setResourceUrl(URL_SUBMIT + sCons_No);
        addHeaderParams("tel", sTel);
        setMethodType(HttpMethod.PUT);
        // The body is a single space rather than a form; the phone number travels only in the tel
        // header.
        setBodyParam(" ");

        return start(new AyEntityParser(AyResultBean.class), onRequestListener);
    }

    /**
     * 提交报装申请表
     * 
     * 注意：必须处理 addHeaderParams("tel", sTel); 用户端id，即手机号码；必须处理携带的参数必须是xml格式，且要加密。
     * 
     * @param sEB_No 缴费单编号
     * @param sTel 手机号码
     * @param bean 报装申请表
     * @param onRequestListener 请求回调接口
     */
    public AyNetTask startSubmitApplyInfo(String sEB_No, String sTel, ConsApplySubmitBean bean,
            AyBaseRequest.OnRequestListener onRequestListener) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {

        // The caller's bean has its province overwritten with PROVINCE_DEFAULT before the XML is
        // built, so the caller still sees that change afterwards. The encrypted XML string then
        // becomes the PUT body.
        clear();

        // 设置默认省份代码
        bean.province = PROVINCE_DEFAULT;
        // 生成报装申请表
        String xmlString = buildXml(bean);
        // 加密
        xmlString = Encryptor.encrypt(xmlString, "4K0QCxB2O3Y=");

        // The path carries the bill number, while the tel header carries the phone number; the
        // answer is parsed as one result object.
        setResourceUrl(URL_SUBMIT + sEB_No);

        addHeaderParams("tel", sTel);

        setBodyParam(xmlString);
        setMethodType(HttpMethod.PUT);
        return start(new AyEntityParser(AyResultBean.class), onRequestListener);
    }
}
