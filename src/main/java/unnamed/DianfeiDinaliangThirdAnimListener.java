/*
 * On each tick of an Integer-valued ValueAnimator, passes the value to setLiangInt on a
 * DianfeiDinaliangView and then re-sets the view's dianliang text with a "%d" format.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.sc.SGPhone.View.DianfeiDinaliangView;

public class DianfeiDinaliangThirdAnimListener implements ValueAnimator.AnimatorUpdateListener{
	
	final DianfeiDinaliangView dinaliangView;

	public DianfeiDinaliangThirdAnimListener(DianfeiDinaliangView dianliangView){
		this.dinaliangView = dianliangView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		int liangInt = (Integer) animator.getAnimatedValue();
		DianfeiDinaliangView.setLiangInt(dinaliangView, liangInt);
		DianfeiDinaliangView.getDianliangText(dinaliangView).setText(String.format("%d", DianfeiDinaliangView.getFeiInt(dinaliangView)));
	}

}
