package com.sc.SGPhone.AYModel;

import android.content.Context;

import unnamed.ConsSubscribeTask;
import unnamed.SubscribeParser;
import unnamed.SubscribeTaskCallBacks;

public class ConsSubscribeModel
{
	
	Context context;
	public ConsSubscribeModel(Context context){
		this.context=context;
		parser=new SubscribeParser();
	}
	SubscribeParser parser;
	
	public  void getSubscribeData(SubscribeTaskCallBacks taskcallbacks){
		ConsSubscribeTask subscribeTask=new ConsSubscribeTask();
		subscribeTask.setCallBacks(taskcallbacks);
		subscribeTask.loadSubscribe();
	}
	public void putSubscribeData(){
		String data=parser.getPutData();
	   if(data!=null&&(!data.equals(""))){
	    ConsSubscribeTask subscribeTask=new ConsSubscribeTask();
		subscribeTask.setPutListener(new ConsSubscribeModel$MyIBPutSubscribeRequest(this));
		subscribeTask.putSubscribe(data);
	   }
	}

}
