/*
 * Reads a balance reply from XML and keeps its money, customer number and a time string built from
 * the account id, and returns the reply's status. The values are kept in fields and read through
 * getters after parseRemand.
 */
package unnamed;

import java.util.Date;

import org.dom4j.Document;
import org.dom4j.Element;

public class RemandParser
{
    private String money = "";
    private String consNo = "";
    private String date = "";
    private String acctId;

    public String getMoney()
    {
        return money;
    }

    public String parseRemand(String strResult)
    {
        String status = null;

        Document doc = XmlUtil.parseDocument(strResult);

        // An XML string that does not parse gives "", while a reply whose result is not "succeed"
        // gives null, and the fields then keep their earlier values.
        if (doc == null)
            return "";

        Element root = doc.getRootElement();
        if ("succeed".equals(XmlUtil.getElementText(root, "result")))
        {
            Element eleRemand = root.element("remand");

            money = XmlUtil.getElementText(eleRemand, "money");
            consNo = XmlUtil.getElementText(eleRemand, "consno");
            acctId = XmlUtil.getElementText(eleRemand, "acct_id");

            Date common = new Date();

            try
            {
                // When the account id starts with "920", the fourteen characters after the first
                // are used as a full year-month-day-hour-minute-second string. Otherwise twelve
                // characters with a two-digit year are taken and "20" is put in front.
                if (acctId.startsWith("920"))
                {
                    date = acctId.substring(1, 15);
                }
                else
                {
                    date = "20" + acctId.substring(1, 13);
                }

                // Inserts separators so the fourteen digits become "yyyy-MM-dd HH:mm:ss". If the
                // id is null or too short, the exception is swallowed and date keeps whatever
                // value it had before.
                date = date.substring(0, 4) + '-' + date.substring(4, 6) + '-' + date.substring(6, 8) + ' '
                        + date.substring(8, 10) + ':' + date.substring(10, 12) + ':' + date.substring(12, 14);
            }
            catch (Exception ex)
            {

            }

            // The status is read only when a remand element exists, so otherwise null is returned
            // even on success.
            if (eleRemand != null)
            {
                status = XmlUtil.getElementText(eleRemand, "status");
            }

        }
        return status;
    }

    public String getConsNo()
    {
        return consNo;
    }

    public String getDate()
    {
        return date;
    }
}
