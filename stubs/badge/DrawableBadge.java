// Stands in for a "drawable badge" library (not served): an icon with a round count badge in its
// top-right corner; counts above the maximum show as "max+".
package badge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class DrawableBadge {
    private final Builder builder;

    private DrawableBadge(Builder builder) {
        this.builder = builder;
    }

    public Drawable get(int count) {
        Context context = builder.context;
        Drawable icon = ContextCompat.getDrawable(context, builder.drawableResId).mutate();
        int width = Math.max(icon.getIntrinsicWidth(), 1);
        int height = Math.max(icon.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, width, height);
        icon.draw(canvas);

        if (count > 0) {
            float size = builder.badgeSizeRes != 0
                    ? context.getResources().getDimension(builder.badgeSizeRes) : Math.min(width, height) / 2f;
            float radius = Math.min(size, Math.min(width, height)) / 2f;
            float cx = width - radius;
            float cy = radius;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(ContextCompat.getColor(context, builder.badgeColorRes));
            canvas.drawCircle(cx, cy, radius, paint);
            if (builder.showBorder) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(builder.badgeBorderSizeRes != 0
                        ? context.getResources().getDimension(builder.badgeBorderSizeRes) : 1f);
                paint.setColor(ContextCompat.getColor(context, builder.badgeBorderColorRes));
                canvas.drawCircle(cx, cy, radius, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            String text = count > builder.maximumCounter ? builder.maximumCounter + "+" : String.valueOf(count);
            paint.setColor(ContextCompat.getColor(context, builder.textColorRes));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(radius * (text.length() > 2 ? 0.8f : 1.1f));
            canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2f, paint);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static class Builder {
        private final Context context;
        private int drawableResId;
        private int badgeColorRes;
        private int badgeSizeRes;
        private int textColorRes;
        private boolean showBorder;
        private int badgeBorderColorRes;
        private int badgeBorderSizeRes;
        private int maximumCounter = 99;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder drawableResId(int drawableRes) {
            this.drawableResId = drawableRes;
            return this;
        }

        public Builder badgeColor(int colorRes) {
            this.badgeColorRes = colorRes;
            return this;
        }

        public Builder badgeSize(int dimenRes) {
            this.badgeSizeRes = dimenRes;
            return this;
        }

        public Builder textColor(int colorRes) {
            this.textColorRes = colorRes;
            return this;
        }

        public Builder showBorder(boolean showBorder) {
            this.showBorder = showBorder;
            return this;
        }

        public Builder badgeBorderColor(int colorRes) {
            this.badgeBorderColorRes = colorRes;
            return this;
        }

        public Builder badgeBorderSize(int dimenRes) {
            this.badgeBorderSizeRes = dimenRes;
            return this;
        }

        public Builder maximumCounter(int maximum) {
            this.maximumCounter = maximum;
            return this;
        }

        public DrawableBadge build() {
            return new DrawableBadge(this);
        }
    }
}
