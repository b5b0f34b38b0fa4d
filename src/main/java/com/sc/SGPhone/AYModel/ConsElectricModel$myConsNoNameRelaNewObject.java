package com.sc.SGPhone.AYModel;

import unnamed.NewObjectFactory;

class ConsElectricModel$myConsNoNameRelaNewObject implements NewObjectFactory {

    final ConsElectricModel this$0;

    @Override
    public Object newObject() {
        return new UserConsRela();
    }

    ConsElectricModel$myConsNoNameRelaNewObject(ConsElectricModel conselectricmodel) {
        super();
        this.this$0 = conselectricmodel;
    }
}
