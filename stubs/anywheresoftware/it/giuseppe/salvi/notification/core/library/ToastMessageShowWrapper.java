// Stand-in for the toast-message library used by the game, written for this project from the way
// common.java calls it. It is not the real library: it keeps the styling settings and shows a
// plain android.widget.Toast with the text, duration and gravity.
package anywheresoftware.it.giuseppe.salvi.notification.core.library;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;
import anywheresoftware.b4a.BA;

/** A styled toast builder: create(text) gives a message, the with... setters chain, Show() shows it. */
public class ToastMessageShowWrapper {
    private Context context;
    private String text = "";
    private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    private int animation = android.R.style.Animation_Toast;
    private float textSize = 14f;
    private int duration = 2000;
    private int textColor = 0xFFFFFFFF;
    private boolean dither;
    private int cornerRadius;
    private int dividerPadding;
    private int textPadding;
    private int dividerHeight;
    private String dividerColor;
    private boolean dividerToTitle;
    private int strokeWidth;
    private int strokeColor;
    private int backgroundColor = 0xFF000000;

    public void Initialize(BA ba, String eventName) {
        context = ba.context;
    }

    /** A new message with this text, the same context and a copy of the current settings. */
    public ToastMessageShowWrapper create(String text) {
        ToastMessageShowWrapper message = new ToastMessageShowWrapper();
        message.context = context;
        message.text = text;
        message.gravity = gravity;
        message.animation = animation;
        message.textSize = textSize;
        message.duration = duration;
        message.textColor = textColor;
        message.dither = dither;
        message.cornerRadius = cornerRadius;
        message.dividerPadding = dividerPadding;
        message.textPadding = textPadding;
        message.dividerHeight = dividerHeight;
        message.dividerColor = dividerColor;
        message.dividerToTitle = dividerToTitle;
        message.strokeWidth = strokeWidth;
        message.strokeColor = strokeColor;
        message.backgroundColor = backgroundColor;
        return message;
    }

    public int getGravity() {
        return gravity;
    }

    public int getAnimation() {
        return animation;
    }

    public float getTextSize() {
        return textSize;
    }

    /** Duration in milliseconds. */
    public int getDuration() {
        return duration;
    }

    public ToastMessageShowWrapper withGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public ToastMessageShowWrapper withTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public ToastMessageShowWrapper withAnimation(int animation) {
        this.animation = animation;
        return this;
    }

    public ToastMessageShowWrapper withTextSize(int size) {
        this.textSize = size;
        return this;
    }

    public ToastMessageShowWrapper withDuration(int milliseconds) {
        this.duration = milliseconds;
        return this;
    }

    public ToastMessageShowWrapper withDither(boolean dither) {
        this.dither = dither;
        return this;
    }

    public ToastMessageShowWrapper withCornerRadius(int radius) {
        this.cornerRadius = radius;
        return this;
    }

    public ToastMessageShowWrapper withDividerPadding(int padding) {
        this.dividerPadding = padding;
        return this;
    }

    public ToastMessageShowWrapper withTextPadding(int padding) {
        this.textPadding = padding;
        return this;
    }

    public ToastMessageShowWrapper withDividerHeight(int height) {
        this.dividerHeight = height;
        return this;
    }

    public ToastMessageShowWrapper withDividerColor(String color) {
        this.dividerColor = color;
        return this;
    }

    public ToastMessageShowWrapper withDividerToTitle(boolean toTitle) {
        this.dividerToTitle = toTitle;
        return this;
    }

    public ToastMessageShowWrapper withStroke(int width, int color) {
        this.strokeWidth = width;
        this.strokeColor = color;
        return this;
    }

    public ToastMessageShowWrapper withBackGroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    /** Shows the text as an Android toast: long above 2000 ms, short otherwise. */
    public void Show() {
        if (context == null) {
            throw new IllegalStateException("ToastMessageShowWrapper not initialized.");
        }
        Toast toast = Toast.makeText(context, text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
