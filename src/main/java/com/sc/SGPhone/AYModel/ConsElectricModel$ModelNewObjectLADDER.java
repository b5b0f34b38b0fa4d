package com.sc.SGPhone.AYModel;

import unnamed.NewObjectFactory;

class ConsElectricModel$ModelNewObjectLADDER implements NewObjectFactory {

    final ConsElectricModel this$0;

    @Override
    public Object newObject() {
        return new LadderPriceEntity();
    }

    ConsElectricModel$ModelNewObjectLADDER(ConsElectricModel conselectricmodel) {
        super();
        this.this$0 = conselectricmodel;
    }
}
