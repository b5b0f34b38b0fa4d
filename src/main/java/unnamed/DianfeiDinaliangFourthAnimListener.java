/*
 * On each tick of an Integer-valued ValueAnimator, stores the value through setFeiInt on a
 * DianfeiDinaliangView and replaces its dianliang text with getFeiInt formatted by "%d", without
 * padding or decimals.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.sc.SGPhone.View.DianfeiDinaliangView;

public class DianfeiDinaliangFourthAnimListener implements ValueAnimator.AnimatorUpdateListener{
	
	final DianfeiDinaliangView dinaliangView;

	public DianfeiDinaliangFourthAnimListener(DianfeiDinaliangView dianliangView){
		this.dinaliangView = dianliangView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		int feiInt = (Integer) animator.getAnimatedValue();
		DianfeiDinaliangView.setFeiInt(dinaliangView, feiInt);
		DianfeiDinaliangView.getDianliangText(dinaliangView).setText(String.format("%d", DianfeiDinaliangView.getFeiInt(dinaliangView)));
	}

}
