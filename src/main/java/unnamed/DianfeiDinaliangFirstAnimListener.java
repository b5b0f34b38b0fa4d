/*
 * On each tick of an Integer-valued ValueAnimator, stores the value through setFeiDecimal on a
 * DianfeiDinaliangView and rebuilds its dianfei text from both parts.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.sc.SGPhone.View.DianfeiDinaliangView;

public class DianfeiDinaliangFirstAnimListener implements ValueAnimator.AnimatorUpdateListener{
	
	final DianfeiDinaliangView dinaliangView;

	public DianfeiDinaliangFirstAnimListener(DianfeiDinaliangView dianliangView){
		this.dinaliangView = dianliangView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		int feiDecimal = (Integer) animator.getAnimatedValue();
		DianfeiDinaliangView.setFeiDecimal(dinaliangView, feiDecimal);
		// "%d.%02d" zero-pads the second part, so liang 12 and fei 5 show as "12.05".
		DianfeiDinaliangView.getDianfeiText(dinaliangView).setText(String.format("%d.%02d", DianfeiDinaliangView.getLiangDecimal(dinaliangView),DianfeiDinaliangView.getFeiDecimal(dinaliangView)));
	}

}
