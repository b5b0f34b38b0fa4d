/*
 * Factory that hands out a new UserConsRela on each newObject call.
 */
package com.sc.SGPhone.AYModel;

import unnamed.NewObjectFactory;

class myConsNoNameRelaNewObject implements NewObjectFactory {

    @Override
    public Object newObject() {
        return new UserConsRela();
    }
}
