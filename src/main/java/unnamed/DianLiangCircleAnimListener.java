/*
 * Drives a DianLiangCircleView from a ValueAnimator that must produce Float values: each frame's
 * value goes to the view's static setNeedleAngle, and invalidate then makes the view redraw.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.sc.SGPhone.View.DianLiangCircleView;

public class DianLiangCircleAnimListener implements ValueAnimator.AnimatorUpdateListener{
	
	final DianLiangCircleView circleView;

	public DianLiangCircleAnimListener(DianLiangCircleView dianLiangCircleView){
		this.circleView = dianLiangCircleView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float angle = (Float) animation.getAnimatedValue();
		DianLiangCircleView.setNeedleAngle(this.circleView, angle);
		circleView.invalidate();
	}

}
