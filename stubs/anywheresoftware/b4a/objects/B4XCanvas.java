// A small stand-in for the compiler runtime's canvas class, written from this app's calls.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Draws on a bitmap that is shown as the background of one view. Coordinates are in pixels.
 */
public class B4XCanvas {
	private View view;
	private Bitmap bitmap;
	private Canvas canvas;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public B4XCanvas() {
	}

	/** Makes a bitmap of the view's current size (at least 1 x 1) and shows it as its background. */
	public void Initialize(B4XViewWrapper view) {
		this.view = (View) view.getObject();
		bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		this.view.setBackground(new BitmapDrawable(this.view.getContext().getResources(), bitmap));
	}

	/** Makes the rectangle transparent. */
	public void ClearRect(float left, float top, float right, float bottom) {
		Paint clear = new Paint();
		clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		canvas.drawRect(left, top, right, bottom, clear);
	}

	public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		paint.setStrokeWidth(strokeWidth);
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
		paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		paint.setColor(color);
		paint.setStrokeWidth(strokeWidth);
		canvas.drawCircle(x, y, radius, paint);
	}

	/** Redraws the view so that the drawing shows. */
	public void Invalidate() {
		view.invalidate();
	}
}
