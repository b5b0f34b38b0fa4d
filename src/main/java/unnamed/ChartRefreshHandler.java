/*
 * Receives animation steps from the chart's refresh thread, stores arg1 as the current step and
 * requests a redraw.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class ChartRefreshHandler extends Handler{
		final ElectricityCurveView chart ;
		ChartRefreshHandler(ElectricityCurveView chart){
			super();
			this.chart  = chart;
		}
		@Override
		public void handleMessage(Message msg) { 
			chart.animStep = msg.arg1;
			chart.postInvalidate();
		}
}
