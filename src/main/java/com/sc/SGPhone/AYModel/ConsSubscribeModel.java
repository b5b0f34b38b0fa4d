/*
 * Loads and uploads subscription data through ConsSubscribeTask, using one SubscribeParser per
 * model instance. getSubscribeData only starts a load with the caller's callbacks.
 * putSubscribeData asks the parser for its pending upload string and sends it only if that string
 * is non-empty. It attaches a listener that shows the outcome as a toast, saves the user through
 * ConsLogoModel on success and then dismisses the progress indicator.
 */
package com.sc.SGPhone.AYModel;

import android.content.Context;

import unnamed.ConsSubscribeTask;
import unnamed.SubscribeParser;
import unnamed.SubscribeTaskCallBacks;
import android.widget.Toast;
import unnamed.IBPutSubscribeRequest;
import unnamed.ProgressHelper;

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
		subscribeTask.setPutListener(new MyIBPutSubscribeRequest());
		subscribeTask.putSubscribe(data);
	   }
	}

	/**
	 * Reads the put result with the same parser that produced the upload string. On failure it
	 * shows the parser's errorMessage when that is non-empty, and otherwise a fixed failure text.
	 * ProgressHelper.dismiss runs after every branch.
	 */
	class MyIBPutSubscribeRequest implements IBPutSubscribeRequest
	{
	    @Override
	    public void mIBPutSubscribeRequest(String s)
	    {
	        if(parser.parsePutResult(s))
	        {
	            (new ConsLogoModel(context)).SaveAyUserToDB();
	            Toast.makeText(context, "\u8BA2\u9605\u6210\u529F\uFF01", Toast.LENGTH_SHORT).show();
	        } else
	        if(parser.errorMessage != null && !parser.errorMessage.equals(""))
	            Toast.makeText(context, parser.errorMessage, Toast.LENGTH_SHORT).show();
	        else
	            Toast.makeText(context, "\u8BA2\u9605\u5931\u8D25\uFF01", Toast.LENGTH_SHORT).show();
	        ProgressHelper.dismiss();
	    }
	}
}
