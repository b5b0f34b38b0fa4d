package com.sc.SGPhone.AYModel;

import java.util.ArrayList;

import unnamed.IBIBDataExecute;
import unnamed.MyIBIBTaskDataConsPrc;

class ConsPrcModel$2 implements IBIBDataExecute
{

    ConsPrcModel$2(ConsPrcModel consprcmodel)
    {
        consPrcModel = consprcmodel;
    }

    @Override
    public void mIBIBDataExecute(String s)
    {
        MyIBIBTaskDataConsPrc myibibtaskdataconsprc = new MyIBIBTaskDataConsPrc();
        if(myibibtaskdataconsprc.parse(s))
        {
            ArrayList arraylist = myibibtaskdataconsprc.getList();
            consPrcModel.SaveConsPrice(arraylist);
        }
    }

    final ConsPrcModel consPrcModel;
}
