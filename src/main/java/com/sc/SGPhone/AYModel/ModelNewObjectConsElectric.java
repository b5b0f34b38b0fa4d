/*
 * Factory that hands out a new ConsElectric on each newObject call.
 */
package com.sc.SGPhone.AYModel;

import unnamed.NewObjectFactory;

class ModelNewObjectConsElectric implements NewObjectFactory {

    @Override
    public Object newObject() {
        return new ConsElectric();
    }
}
