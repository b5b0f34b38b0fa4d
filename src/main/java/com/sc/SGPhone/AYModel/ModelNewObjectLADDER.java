/*
 * Factory that hands out a new LadderPriceEntity on each newObject call.
 */
package com.sc.SGPhone.AYModel;

import unnamed.NewObjectFactory;

class ModelNewObjectLADDER implements NewObjectFactory {

    @Override
    public Object newObject() {
        return new LadderPriceEntity();
    }
}
