package com.sc.SGPhone.AYModel;

/** ConsElectricModel 里按简单名创建的 ConsElectricModel$ModelNewObjectPeriodPriceEntity */
class ModelNewObjectPeriodPriceEntity extends ConsElectricModel$ModelNewObjectPeriodPriceEntity {
    ModelNewObjectPeriodPriceEntity() {
        super(null);
    }
}
