/*
 * Handles clicks for CPWebViewActivity. Only its close button triggers queryOpenPayOnline, which
 * gets the open-payment fields that activity holds; any other view is ignored.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final CPWebViewActivity activity;
	
    BackClickListener(CPWebViewActivity webViewActivity)
    {
        super();
        activity = webViewActivity;
    }

    @Override
	public final void onClick(View view)
	{
		if(view.getId() == activity.closeButton.getId())
		{
	            activity.queryOpenPayOnline(activity.saveId, activity.merchantId, activity.openOrderId, 
	            		activity.openTime, activity.cardNo);
		}
	}
}
