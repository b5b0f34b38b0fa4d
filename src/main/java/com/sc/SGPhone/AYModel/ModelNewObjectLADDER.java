package com.sc.SGPhone.AYModel;

/** ConsElectricModel 里按简单名创建的 ConsElectricModel$ModelNewObjectLADDER */
class ModelNewObjectLADDER extends ConsElectricModel$ModelNewObjectLADDER {
    ModelNewObjectLADDER() {
        super(null);
    }
}
