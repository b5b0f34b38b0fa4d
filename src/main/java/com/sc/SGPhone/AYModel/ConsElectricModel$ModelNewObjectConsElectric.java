package com.sc.SGPhone.AYModel;

import unnamed.NewObjectFactory;

class ConsElectricModel$ModelNewObjectConsElectric implements NewObjectFactory {

    final ConsElectricModel this$0;

    @Override
    public Object newObject() {
        return new ConsElectric();
    }

    ConsElectricModel$ModelNewObjectConsElectric(ConsElectricModel conselectricmodel) {
        super();
        this.this$0 = conselectricmodel;
    }
}
