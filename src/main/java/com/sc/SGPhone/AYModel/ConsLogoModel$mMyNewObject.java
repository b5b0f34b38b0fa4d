package com.sc.SGPhone.AYModel;

import unnamed.NewObjectFactory;

class ConsLogoModel$mMyNewObject implements NewObjectFactory {

    final ConsLogoModel this$0;

    @Override
    public Object newObject() {
        return new UserConsRela();
    }

    ConsLogoModel$mMyNewObject(ConsLogoModel conslogomodel) {
        super();
        this.this$0 = conslogomodel;
    }
}
