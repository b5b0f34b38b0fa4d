package com.sc.SGPhone.AYModel;

import com.sc.SGPhone.Old.Bean.AySaOrg;

import unnamed.NewObjectFactory;

class CutModel$mAySaOrgMyNewObject implements NewObjectFactory {
	final CutModel this$0;

	CutModel$mAySaOrgMyNewObject(CutModel cutModel) {
		this.this$0 = cutModel;
	}

	@Override
	public Object newObject() {
		return new AySaOrg();
	}
}
