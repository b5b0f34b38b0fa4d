/*
 * Drives a DianFeiCircleView from a ValueAnimator that must produce Float values: each frame's
 * value goes to the view's static setProgressAngle, and invalidate then makes the view redraw.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.sc.SGPhone.View.DianFeiCircleView;

public class DianFeiCircleAnimListener implements ValueAnimator.AnimatorUpdateListener{
	
	final DianFeiCircleView circleView;

	public DianFeiCircleAnimListener(DianFeiCircleView dianFeiCircleView){
		this.circleView = dianFeiCircleView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float angle = (Float) animation.getAnimatedValue();
		DianFeiCircleView.setProgressAngle(circleView, angle);
		circleView.invalidate();
	}

}
