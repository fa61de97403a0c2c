package cn.iwgang.countdownview;

import android.content.Context;
import android.util.AttributeSet;

public class TyCountDownView extends CountdownView {
    public TyCountDownView(Context context) {
        super(context);
    }

    public TyCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
