/*
 * A loading dialog built in code: a centred vertical layout with a spinner above a message line
 * and 20dp padding, shown as soon as it is constructed. Touching outside doesn't close it, but
 * Back still cancels it and reaches any listener passed to setCancleListener.
 */
package driver.shengzhebj.com.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载框：创建即显示
 */
public class MProgressDialog extends Dialog {

    private TextView mMessage;

    public MProgressDialog(Context context) {
        super(context);
        // Must run before setContentView, because window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 20dp to pixels; at density 2 this gives 40 px.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        mMessage = new TextView(context);
        // Half the padding separates the spinner from the text.
        mMessage.setPadding(0, padding / 2, 0, 0);
        layout.addView(mMessage);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
        show();
    }

    public void setMessage(String message) {
        mMessage.setText(message);
    }

    public void setCancleListener(DialogInterface.OnCancelListener listener) {
        setOnCancelListener(listener);
    }

    @Override
    public void dismiss() {
        // Acts only while showing, so a second call, or one after a cancel, does nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }
}
