/*
 * Turns a server XML reply into price, agreement, guide and service-point data, plus
 * organisation-city data, that callers read through getters. parse clears the previous results,
 * checks the root result for "succeed", and then hands each section to a private parser. Each
 * private parser turns child elements into entity objects and appends them to a shared list field.
 * The lists are built once in the constructor and reused, so every parse call replaces what an
 * earlier call produced.
 */
package unnamed;

import com.sc.SGPhone.Old.Bean.AySaOrg;
import com.sc.SGPhone.AYModel.GeneralEntity;
import com.sc.SGPhone.AYModel.GuideEntity;
import com.sc.SGPhone.AYModel.LadderPriceEntity;
import com.sc.SGPhone.AYModel.PeriodPriceEntity;
import com.sc.SGPhone.AYModel.SaleNetWork;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;

public class PriceInfoParser
{

    /**
     * These lists hold the results of the most recent parse and are returned to callers directly.
     */
    ArrayList<LadderPriceEntity> ladderPrices = null;
    ArrayList<PeriodPriceEntity> periodPrices = null;
    String agreement = null;
    ArrayList<GeneralEntity> generalItems = null;
    ArrayList<GuideEntity> guideItems = null;
    ArrayList<SaleNetWork> saleNetworks = null;
    ArrayList<AySaOrg> orgCities = null;

    /**
     * The lists are allocated only here; clearAll empties them instead of replacing them, so a
     * list a caller got earlier is emptied and refilled by the next parse.
     */
    public PriceInfoParser()
    {
        ladderPrices = new ArrayList<LadderPriceEntity>();
        periodPrices = new ArrayList<PeriodPriceEntity>();
        generalItems = new ArrayList<GeneralEntity>();
        guideItems = new ArrayList<GuideEntity>();
        saleNetworks = new ArrayList<SaleNetWork>();
        orgCities = new ArrayList<AySaOrg>();
    }

    /**
     * Appends one ladder entry for each element in the list; a null list adds nothing.
     */
    private void parseLadders(List<Element> eles)
    {
        if (eles != null)
            for (int i = 0; i < eles.size(); i++)
            {
                Element ele = (Element) eles.get(i);
                LadderPriceEntity item = new LadderPriceEntity();
                item.setLADDERNO(XmlUtil.getElementText(ele, "ladderno"));
                item.setADDPRICE(XmlUtil.getElementText(ele, "addprice"));
                item.setLEVEL(XmlUtil.getElementText(ele, "level"));
                ladderPrices.add(item);
            }
    }

    /**
     * The orgcity element carries its own result field, and its cities are read only when that
     * field says "succeed", independent of the root result.
     */
    private void parseOrgCities(Element ele)
    {
        if (ele == null)
            return;

        if (!"succeed".equals(XmlUtil.getElementText(ele, "result")))
            return;

        List<Element> eles = XmlUtil.getChildElements(ele, "orgcitys");
        if (eles != null)
            for (int i = 0; i < eles.size(); i++)
            {
                Element eleTmp = eles.get(i);

                AySaOrg item = new AySaOrg();
                item.setORG_NO(XmlUtil.getElementText(eleTmp, "org_no"));
                item.setATTR4(XmlUtil.getElementText(eleTmp, "attr4"));
                item.setORG_AREA(XmlUtil.getElementText(eleTmp, "org_area"));
                item.setORG_NAME(XmlUtil.getElementText(eleTmp, "org_name"));
                // The use_state field of the reply is stored as the entity's ISDELETE value.
                item.setISDELETE(XmlUtil.getElementText(eleTmp, "use_state"));
                item.setVersion(XmlUtil.getElementText(eleTmp, "version"));

                orgCities.add(item);
            }
    }

    private void parsePeriods(List<Element> eles)
    {
        if (eles != null)
            for (int i = 0; i < eles.size(); i++)
            {
                Element ele = (Element) eles.get(i);
                PeriodPriceEntity item = new PeriodPriceEntity();
                item.setTYPE(XmlUtil.getElementText(ele, "type"));
                item.setMONTHSCOPE(XmlUtil.getElementText(ele, "monthscope"));
                item.setPRICE_F(XmlUtil.getElementText(ele, "price_f"));
                item.setPRICE_G(XmlUtil.getElementText(ele, "price_g"));
                item.setPRICE_P(XmlUtil.getElementText(ele, "price_p"));
                periodPrices.add(item);
            }
    }

    private void parseGenerals(List<Element> eles)
    {
        if (eles != null)
            for (int i = 0; i < eles.size(); i++)
            {
                Element ele = (Element) eles.get(i);
                GeneralEntity item = new GeneralEntity();
                item.setCONTENT(XmlUtil.getElementText(ele, "content"));
                item.setSEQUENCENO(XmlUtil.getElementText(ele, "sequenceno"));
                item.setTITLE(XmlUtil.getElementText(ele, "title"));
                item.setISDELETE(XmlUtil.getElementText(ele, "isdelete"));
                generalItems.add(item);
            }
    }

    private void parseGuides(List<Element> eles)
    {
        if (eles != null)
            for (int i = 0; i < eles.size(); i++)
            {
                Element ele = (Element) eles.get(i);
                GuideEntity item = new GuideEntity();
                item.setCONTENT(XmlUtil.getElementText(ele, "content"));
                item.setSEQUENCENO(XmlUtil.getElementText(ele, "sequenceno"));
                item.setTITLE(XmlUtil.getElementText(ele, "title"));
                item.setISDELETE(XmlUtil.getElementText(ele, "isdelete"));
                guideItems.add(item);
            }
    }

    /**
     * Maps each service-point element to a SaleNetWork and also splits its GPS text into separate
     * latitude and longitude fields.
     */
    private void parseNetworks(List<Element> eles)
    {
        if (eles != null)
        {
            for (int i = 0; i < eles.size(); i++)
            {
                Element ele = (Element) eles.get(i);
                SaleNetWork item = new SaleNetWork();
                item.setNETWORK_AREA(XmlUtil.getElementText(ele,
                        "districtcode"));
                item.setNETWORK_ORG(XmlUtil.getElementText(ele, "orgno"));
                item.setNETWORK_NAME(XmlUtil.getElementText(ele, "pointname"));
                item.setNETWORK_GPS(XmlUtil.getElementText(ele, "gpsposition"));
                item.setNETWORK_ID(XmlUtil.getElementText(ele, "pointid"));
                item.setNETWORK_PHONE(XmlUtil.getElementText(ele, "contact"));
                item.setNETWORK_START_TIME(XmlUtil.getElementText(ele,
                        "servicestarttime"));
                item.setNETWORK_END_TIME(XmlUtil.getElementText(ele,
                        "serviceendtime"));
                item.setNETWORK_TYPE(XmlUtil.getElementText(ele, "category"));
                item.setNETWORK_ADDR(XmlUtil.getElementText(ele,
                        "netpointaddress"));

                item.setNETWORK_ISDELETE(XmlUtil.getElementText(ele, "isdelete"));

                // The GPS text is split on a comma, so "30.1,104.2" gives latitude "30.1" and
                // longitude "104.2". With no comma, index 1 throws; the latitude has already been
                // set and the longitude stays unset, and the item is still added.
                try
                {
                    String gps = item.getNETWORK_GPS();
                    if (gps != null)
                    {
                        item.setNETWORK_GPS_LAT(gps.split(",")[0]);
                        item.setNETWORK_GPS_LON(gps.split(",")[1]);
                    }
                }
                catch (Exception ex)
                {
                }

                saleNetworks.add(item);
            }
        }
    }

    /**
     * Empties every list and drops the agreement, so a reply that fails to parse leaves no data
     * from an earlier call behind.
     */
    private void clearAll()
    {
        ladderPrices.clear();
        periodPrices.clear();
        generalItems.clear();
        guideItems.clear();
        saleNetworks.clear();
        orgCities.clear();
        agreement = null;
    }

    /**
     * Returns the live list, which the next parse call will clear and refill.
     */
    public ArrayList<AySaOrg> getOrgCities()
    {
        return orgCities;
    }

    /**
     * Returns true only when the XML parses and the root result is "succeed"; sections that are
     * missing then simply leave their lists empty.
     */
    public boolean parse(String strResult)
    {
        boolean flag = false;
        // Runs before the XML is parsed, so a false return always leaves every list empty and the
        // agreement null.
        clearAll();
        Document doc = XmlUtil.parseDocument(strResult);
        if (doc != null)
        {
            Element root = doc.getRootElement();
            if ("succeed".equals(XmlUtil.getElementText(root, "result")))
            {
                List<Element> elePrices = XmlUtil.getChildElements(root, "elecprice");
                if (elePrices != null)
                {
                    for (int i = 0; i < elePrices.size(); i++)
                    {
                        Element ele = (Element) elePrices.get(i);
                        // Children of the elecprice elements are grouped by element name; any name
                        // other than ladder or period is skipped.
                        if ("ladder".equals(ele.getName()))
                        {
                            parseLadders(ele.elements());
                        }
                        else if ("period".equals(ele.getName()))
                        {
                            parsePeriods(ele.elements());
                        }
                    }
                }
                // The agreement is kept as plain text, not as entities.
                agreement = XmlUtil.getElementText(root, "agreement");

                List<Element> eleGenerals = XmlUtil.getChildElements(root, "general");
                parseGenerals(eleGenerals);

                List<Element> eleGuides = XmlUtil.getChildElements(root, "guide");
                parseGuides(eleGuides);

                List<Element> eleNetworks = XmlUtil.getChildElements(root, "netpoint");
                parseNetworks(eleNetworks);

                parseOrgCities(XmlUtil.getChildElement(root, "orgcity"));

                // Set after every section has been handed to its parser; a section that held no
                // elements does not change the result.
                flag = true;
            }
        }
        return flag;
    }

    public ArrayList<LadderPriceEntity> getLadderPrices()
    {
        return ladderPrices;
    }

    public ArrayList<PeriodPriceEntity> getPeriodPrices()
    {
        return periodPrices;
    }

    public String getAgreement()
    {
        return agreement;
    }

    public ArrayList<GeneralEntity> getGeneralItems()
    {
        return generalItems;
    }

    public ArrayList<GuideEntity> getGuideItems()
    {
        return guideItems;
    }

    public ArrayList<SaleNetWork> getSaleNetworks()
    {
        return saleNetworks;
    }
}
