package com.sc.SGPhone.AYModel;

import unnamed.HttpMethod;
import unnamed.IBIBDataExec;
import unnamed.IBIHttpRequest;

class ConsPrcModel$1 implements IBIBDataExec
{

    ConsPrcModel$1(ConsPrcModel consprcmodel, String s)
    {
        consPrcModel = consprcmodel;
        consNo = s;
    }

    @Override
    public IBIHttpRequest mIBIBDataExec(String... params)
    {
        IBIHttpRequest ibihttprequest = new IBIHttpRequest();
        ibihttprequest.setMethod(HttpMethod.GET);
        ibihttprequest.addParam("session_key", AyUser.getSESSION_KEY());
        StringBuilder stringbuilder = new StringBuilder((new StringBuilder(String.valueOf("http://203.0.113.10/appv2/services/rest/"))).append("consprc/").toString()).append(consNo);
        ibihttprequest.setUrl(stringbuilder.toString());
        return ibihttprequest;
    }

    final ConsPrcModel consPrcModel;
    private final String consNo;
}
