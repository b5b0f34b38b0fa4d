/*
 * Factory that hands out a new PeriodPriceEntity on each newObject call.
 */
package com.sc.SGPhone.AYModel;

import unnamed.NewObjectFactory;

class ModelNewObjectPeriodPriceEntity implements NewObjectFactory {

    @Override
    public Object newObject() {
        return new PeriodPriceEntity();
    }
}
