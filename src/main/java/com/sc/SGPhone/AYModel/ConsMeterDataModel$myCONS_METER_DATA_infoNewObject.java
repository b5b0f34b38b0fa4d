package com.sc.SGPhone.AYModel;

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
