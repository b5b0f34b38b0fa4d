package com.sc.SGPhone.AYModel;

import unnamed.NewObjectFactory;

class ConsElectricModel$ModelNewObjectPeriodPriceEntity implements NewObjectFactory {

    final ConsElectricModel this$0;

    @Override
    public Object newObject() {
        return new PeriodPriceEntity();
    }

    ConsElectricModel$ModelNewObjectPeriodPriceEntity(ConsElectricModel conselectricmodel) {
        super();
        this.this$0 = conselectricmodel;
    }
}
