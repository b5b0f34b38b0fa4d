package com.sc.SGPhone.AYModel;

import unnamed.HttpMethod;
import unnamed.IBIBDataExec;
import unnamed.IBIHttpRequest;

class ConsMeterDataModel$3 implements IBIBDataExec
{

    ConsMeterDataModel$3(ConsMeterDataModel consmeterdatamodel, String s, String s1)
    {
        consMeterDataModel = consmeterdatamodel;
        theDate = s;
        consNo = s1;
    }

    @Override
    public IBIHttpRequest mIBIBDataExec(String... params)
    {
        IBIHttpRequest ibihttprequest = new IBIHttpRequest();
        ibihttprequest.setMethod(HttpMethod.GET);
        ibihttprequest.addParam("session_key", AyUser.getSESSION_KEY());
        ibihttprequest.addParam("thedate", theDate);
        StringBuilder stringbuilder = new StringBuilder((new StringBuilder(String.valueOf("http://203.0.113.10/appv2/services"))).append("/rest/his/meter/").toString()).append(consNo);
        ibihttprequest.setUrl(stringbuilder.toString());
        return ibihttprequest;
    }

    final ConsMeterDataModel consMeterDataModel;
    private final String consNo;
    private final String theDate;
}
