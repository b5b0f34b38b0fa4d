/*
 * Mutable holder for one ConsPrice row, with CONS_NO, KWH_PRC, PRC_TI_CODE and RANGE_TYPE_CODE all
 * kept as strings. ConsPrcModel builds lists of it from the table, writes them back keyed on
 * CONS_NO, PRC_TI_CODE and RANGE_TYPE_CODE, and parses KWH_PRC as a float only when formatting.
 */
package com.sc.SGPhone.AYModel;

public class ConsPrcInfo
{

    public ConsPrcInfo()
    {
    }

    public String getCONS_NO()
    {
        return CONS_NO;
    }

    public String getKWH_PRC()
    {
        return KWH_PRC;
    }

    public String getPRC_TI_CODE()
    {
        return PRC_TI_CODE;
    }

    public String getRANGE_TYPE_CODE()
    {
        return RANGE_TYPE_CODE;
    }

    public void setCONS_NO(String s)
    {
        CONS_NO = s;
    }

    public void setKWH_PRC(String s)
    {
        KWH_PRC = s;
    }

    public void setPRC_TI_CODE(String s)
    {
        PRC_TI_CODE = s;
    }

    public void setRANGE_TYPE_CODE(String s)
    {
        RANGE_TYPE_CODE = s;
    }

    private String CONS_NO;
    private String KWH_PRC;
    private String PRC_TI_CODE;
    private String RANGE_TYPE_CODE;
}
