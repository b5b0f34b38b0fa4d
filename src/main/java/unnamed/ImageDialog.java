/*
 * Shows one image, given as a Bitmap or a Drawable, in a dialog that closes when touched outside.
 * The static show methods build a new dialog, keep it in the public instance field and show it. An
 * earlier dialog held there is replaced but not dismissed by them.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.sc.SGPhone.AYActivicy.R;

public class ImageDialog extends Dialog{

	public static ImageDialog instance;
	private ImageView imageView;

	public ImageDialog(Context context, Bitmap bitmap) {
		super(context,R.style.dialog_ay);
		// The content view must be set before findViewById, which would otherwise find no
		// imageView.
		setContentView(R.layout.dialog_alert_img);
		imageView = (ImageView)findViewById(R.id.imageView);
		imageView.setImageBitmap(bitmap);
		setCanceledOnTouchOutside(true);
	}

	public ImageDialog(Context context, Drawable drawable){
		super(context,R.style.dialog_ay);
		setContentView(R.layout.dialog_alert_img);
		imageView = (ImageView)findViewById(R.id.imageView);
		imageView.setImageDrawable(drawable);
		setCanceledOnTouchOutside(true);
	}

	public static void showBitmap(Context context,Bitmap bitmap){
		instance = new ImageDialog(context, bitmap);
		instance.show();
	}

	public static void showDrawable(Context context,Drawable drawable){
		instance = new ImageDialog(context, drawable);
		instance.show();
	}
}
