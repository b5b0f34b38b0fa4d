package com.sc.SGPhone.AYModel;

import com.sc.SGPhone.Old.Bean.CONS_METER_DATA_info;
import unnamed.NewObjectFactory;

class ConsMeterDataModel$myCONS_METER_DATA_infoNewObject
    implements NewObjectFactory
{

    private ConsMeterDataModel$myCONS_METER_DATA_infoNewObject(ConsMeterDataModel consmeterdatamodel)
    {
        consMeterDataModel = consmeterdatamodel;
    }

    @Override
    public Object newObject()
    {
        return new CONS_METER_DATA_info();
    }

    final ConsMeterDataModel consMeterDataModel;
}
