package com.sc.SGPhone.AYModel;

import unnamed.NewObjectFactory;

class CutModel$MyPowerCutNewObject implements NewObjectFactory {
	final CutModel this$0;

	CutModel$MyPowerCutNewObject(CutModel cutModel) {
		this.this$0 = cutModel;
	}

	@Override
	public Object newObject() {
		return new PowerCut();
	}
}
