/*
 * Mutable bean of 21 String properties, each exposed through a plain getter and setter. The class
 * does no validation, parsing or derivation, so any numeric content stays text and callers must
 * convert it themselves.
 */
package com.sc.SGPhone.AYModel;

public class ConsReadElectric
{

    /**
     * Leaves every field null until its setter is called.
     */
    public ConsReadElectric()
    {
    }

    /**
     * Each getter returns the stored reference unchanged, or null if the matching setter was never
     * called or was given null.
     */
    public String getCONS_NO()
    {
        return CONS_NO;
    }

    public String getF_ELECTRIC()
    {
        return F_ELECTRIC;
    }

    public String getG_ELECTRIC()
    {
        return G_ELECTRIC;
    }

    public String getH_READ_DATE()
    {
        return H_READ_DATE;
    }

    public String getH_READ_TXT()
    {
        return H_READ_TXT;
    }

    public String getH_READ_TXT_F()
    {
        return H_READ_TXT_F;
    }

    public String getH_READ_TXT_G()
    {
        return H_READ_TXT_G;
    }

    public String getH_READ_TXT_J()
    {
        return H_READ_TXT_J;
    }

    public String getH_READ_TXT_P()
    {
        return H_READ_TXT_P;
    }

    public String getID()
    {
        return ID;
    }

    public String getISCALC()
    {
        return ISCALC;
    }

    public String getJ_ELECTRIC()
    {
        return J_ELECTRIC;
    }

    public String getP_ELECTRIC()
    {
        return P_ELECTRIC;
    }

    public String getREAD_DATE()
    {
        return READ_DATE;
    }

    public String getREAD_TXT()
    {
        return READ_TXT;
    }

    public String getREAD_TXT_F()
    {
        return READ_TXT_F;
    }

    public String getREAD_TXT_G()
    {
        return READ_TXT_G;
    }

    public String getREAD_TXT_J()
    {
        return READ_TXT_J;
    }

    public String getREAD_TXT_P()
    {
        return READ_TXT_P;
    }

    public String getSUM_ELECTRIC()
    {
        return SUM_ELECTRIC;
    }

    public String getTYPE_CODE()
    {
        return TYPE_CODE;
    }

    /**
     * Each setter stores its argument as given, without trimming or checks, so null and empty
     * strings are both kept as they are.
     */
    public void setCONS_NO(String s)
    {
        CONS_NO = s;
    }

    public void setF_ELECTRIC(String s)
    {
        F_ELECTRIC = s;
    }

    public void setG_ELECTRIC(String s)
    {
        G_ELECTRIC = s;
    }

    public void setH_READ_DATE(String s)
    {
        H_READ_DATE = s;
    }

    public void setH_READ_TXT(String s)
    {
        H_READ_TXT = s;
    }

    public void setH_READ_TXT_F(String s)
    {
        H_READ_TXT_F = s;
    }

    public void setH_READ_TXT_G(String s)
    {
        H_READ_TXT_G = s;
    }

    public void setH_READ_TXT_J(String s)
    {
        H_READ_TXT_J = s;
    }

    public void setH_READ_TXT_P(String s)
    {
        H_READ_TXT_P = s;
    }

    public void setID(String s)
    {
        ID = s;
    }

    public void setISCALC(String s)
    {
        ISCALC = s;
    }

    public void setJ_ELECTRIC(String s)
    {
        J_ELECTRIC = s;
    }

    public void setP_ELECTRIC(String s)
    {
        P_ELECTRIC = s;
    }

    public void setREAD_DATE(String s)
    {
        READ_DATE = s;
    }

    public void setREAD_TXT(String s)
    {
        READ_TXT = s;
    }

    public void setREAD_TXT_F(String s)
    {
        READ_TXT_F = s;
    }

    public void setREAD_TXT_G(String s)
    {
        READ_TXT_G = s;
    }

    public void setREAD_TXT_J(String s)
    {
        READ_TXT_J = s;
    }

    public void setREAD_TXT_P(String s)
    {
        READ_TXT_P = s;
    }

    public void setSUM_ELECTRIC(String s)
    {
        SUM_ELECTRIC = s;
    }

    public void setTYPE_CODE(String s)
    {
        TYPE_CODE = s;
    }

    /**
     * Each field is read only through its own getter; no method touches more than one field.
     */
    private String CONS_NO;
    /**
     * The F, G, J and P suffixes recur across the _ELECTRIC, READ_TXT_ and H_READ_TXT_ groups.
     * Nothing in the class ties these groups together or checks SUM_ELECTRIC against the others.
     */
    private String F_ELECTRIC;
    private String G_ELECTRIC;
    private String H_READ_DATE;
    private String H_READ_TXT;
    private String H_READ_TXT_F;
    private String H_READ_TXT_G;
    private String H_READ_TXT_J;
    private String H_READ_TXT_P;
    private String ID;
    private String ISCALC;
    private String J_ELECTRIC;
    private String P_ELECTRIC;
    private String READ_DATE;
    private String READ_TXT;
    private String READ_TXT_F;
    private String READ_TXT_G;
    private String READ_TXT_J;
    private String READ_TXT_P;
    private String SUM_ELECTRIC;
    private String TYPE_CODE;
}
