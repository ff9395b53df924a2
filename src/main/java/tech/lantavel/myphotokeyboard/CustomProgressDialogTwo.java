/*
 * Shows the dialog_online layout as a dialog and spins its loading image for as long as it is
 * shown. The style is always R.style.CustomProgressDialog.
 */
package tech.lantavel.myphotokeyboard;

import android.app.Activity;
import android.app.Dialog;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class CustomProgressDialogTwo extends Dialog {
    private ImageView imageView;
    Activity act;

    public CustomProgressDialogTwo(Activity act, int theme) {
        super(act, R.style.CustomProgressDialog);
        setContentView(R.layout.dialog_online);
        getWindow().getAttributes();

        this.act = act;
        // The lookup must come after setContentView so that the image view exists in the dialog's
        // content.
        imageView = (ImageView) findViewById(R.id.imgloading);
    }

    @Override
    public void show() {
        super.show();

        // Spin the loading image endlessly around its center
        RotateAnimation anim = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        // With the linear interpolator, each full turn takes 2200 ms at a constant speed, repeated
        // without end.
        anim.setDuration(2200);
        imageView.setAnimation(anim);
        imageView.startAnimation(anim);
    }

}
