package com.sc.SGPhone.AYModel;

import android.widget.Toast;

import unnamed.IBPutSubscribeRequest;
import unnamed.ProgressHelper;

class ConsSubscribeModel$MyIBPutSubscribeRequest
    implements IBPutSubscribeRequest
{

    ConsSubscribeModel$MyIBPutSubscribeRequest(ConsSubscribeModel conssubscribemodel)
    {
        consSubscribeModel = conssubscribemodel;
    }

    @Override
    public void mIBPutSubscribeRequest(String s)
    {
        if(consSubscribeModel.parser.parsePutResult(s))
        {
            (new ConsLogoModel(consSubscribeModel.context)).SaveAyUserToDB();
            Toast.makeText(consSubscribeModel.context, "\u8BA2\u9605\u6210\u529F\uFF01", 0).show();
        } else
        if(consSubscribeModel.parser.errorMessage != null && !consSubscribeModel.parser.errorMessage.equals(""))
            Toast.makeText(consSubscribeModel.context, consSubscribeModel.parser.errorMessage, 0).show();
        else
            Toast.makeText(consSubscribeModel.context, "\u8BA2\u9605\u5931\u8D25\uFF01", 0).show();
        ProgressHelper.dismiss();
    }

    final ConsSubscribeModel consSubscribeModel;
}
