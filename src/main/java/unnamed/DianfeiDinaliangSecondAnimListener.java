/*
 * On each tick of an Integer-valued ValueAnimator, stores the value through setLiangDecimal on a
 * DianfeiDinaliangView and rebuilds its dianfei text.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.sc.SGPhone.View.DianfeiDinaliangView;

public class DianfeiDinaliangSecondAnimListener implements ValueAnimator.AnimatorUpdateListener{
	
	final DianfeiDinaliangView dinaliangView;

	public DianfeiDinaliangSecondAnimListener(DianfeiDinaliangView dianliangView){
		this.dinaliangView = dianliangView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		int liangDecimal = (Integer) animator.getAnimatedValue();
		DianfeiDinaliangView.setLiangDecimal(dinaliangView, liangDecimal);
		// This uses the same "%d.%02d" text as the First listener, so either animator refreshes
		// the whole number; liang 3 and fei 40 show as "3.40".
		DianfeiDinaliangView.getDianfeiText(dinaliangView).setText(String.format("%d.%02d", DianfeiDinaliangView.getLiangDecimal(dinaliangView),DianfeiDinaliangView.getFeiDecimal(dinaliangView)));
	}

}
