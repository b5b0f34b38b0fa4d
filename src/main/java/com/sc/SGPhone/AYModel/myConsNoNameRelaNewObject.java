package com.sc.SGPhone.AYModel;

/** ConsElectricModel 里按简单名创建的 ConsElectricModel$myConsNoNameRelaNewObject */
class myConsNoNameRelaNewObject extends ConsElectricModel$myConsNoNameRelaNewObject {
    myConsNoNameRelaNewObject() {
        super(null);
    }
}
