package com.sc.SGPhone.AYModel;

/** ConsElectricModel 里按简单名创建的 ConsElectricModel$ModelNewObjectConsElectric */
class ModelNewObjectConsElectric extends ConsElectricModel$ModelNewObjectConsElectric {
    ModelNewObjectConsElectric() {
        super(null);
    }
}
